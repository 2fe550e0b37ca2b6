/*
 * Drives sign-in, password reset, the participate screen, the step-by-step sign-up, track choice
 * and logout under Robolectric, against the local stub server. A test opens a screen with open(),
 * which launches the app and follows one of its navigation actions. It then types, clicks, and
 * waits on UserSession, toasts, TextInputLayout errors or the shown fragment. The server is shared
 * across runs, so values that must be unique, such as emails, stage names and phone numbers, are
 * built from RUN and an increasing serial. status() and body() call the same server directly to
 * check what the app stored or ended there.
 */
package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LogoutConfirmationDialog;
import app.profile.LogoutAction;
import app.resource.ViewIds;
import app.resource.session.UserSession;
import app.signup.DatePickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.zentavik.talent.core.activity.MainActivity;
import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;
import com.zentavik.talent.core.signIn.SignInFragment;
import com.zentavik.talent.core.signUp.SignUpAboutAndGenderFragment;
import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;
import com.zentavik.talent.core.signUp.SignUpCountryFragment;
import com.zentavik.talent.core.signUp.SignUpDobFragment;
import com.zentavik.talent.core.signUp.SignUpEmailFragment;
import com.zentavik.talent.core.signUp.SignUpFullNameFragment;
import com.zentavik.talent.core.signUp.SignUpPasswordFragment;
import com.zentavik.talent.core.signUp.SignUpPhoneFragment;
import com.zentavik.talent.core.signUp.SignUpSingFragment;
import com.zentavik.talent.core.signUp.SignUpStageNameFragment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign in, forgotten password, sign-up and log out, through the app, against the server of stubs/. */
public class SignInAndSignUpTest extends AppTest {

    /**
     * The last six digits of the start time in milliseconds; for example 1234567890123 % 1000000
     * is 890123, so values built from it differ from run to run on the shared server.
     */
    private static final long RUN = System.currentTimeMillis() % 1000000;
    /**
     * Static, so each fillUpToSing call in the same JVM gets a new n even though JUnit makes a new
     * instance for every test.
     */
    private static int serial;

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private boolean toasted(String text) {
        // Only the newest toast is compared, so an earlier matching toast does not count.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private String error(int tilId) {
        CharSequence error = ((TextInputLayout) view(tilId)).getError();
        // Null means no error is shown, which lets tests assertNull once a field becomes valid.
        return error == null ? null : error.toString();
    }

    private String string(int res) {
        return activity().getString(res);
    }

    /** Starts the app and opens one of its screens as the app's own navigation does. */
    private void open(int action, Class<?> screen) {
        launch(false);
        // Navigation has to run on the UI thread; the wait then checks the screen's class because
        // the switch is not immediate.
        activity().runOnUiThread(() -> nav().navigate(action));
        waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()));
    }

    /** Answers of the server, read as the app's client would with the given token. */
    private static int status(String path, String token) throws Exception {
        // Each call opens a fresh connection to the stub server the app talks to.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        // With a null token no Authorization header is sent.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        return c.getResponseCode();
    }

    private static String body(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // The \A delimiter only matches at the start of the input, so next() returns the whole
        // body as one token. An empty body yields no token and gives the empty string.
        // getInputStream throws on an error status, so body() is only used where success is
        // expected.
        try (Scanner s = new Scanner(new InputStreamReader(c.getInputStream())).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    // ---------------------------------------------------------------- sign in

    @Test
    public void signInSavesTheSessionAndRestartsSignedIn() {
        open(R.id.goSignInFragment, SignInFragment.class);
        type(ViewIds.etLogin, "demo@example.com");
        type(ViewIds.etPass, "secret123");
        // btParticipate is clicked here as the sign-in form's submit button.
        click(ViewIds.btParticipate);
        waitFor("the token", () -> UserSession.getToken() != null);
        assertEquals("demo@example.com", UserSession.getUser().getEmail());
        // A successful sign-in starts MainActivity again; the intent is only recorded, so the test
        // checks its component.
        Intent restart = shadowOf(activity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted app opens signed in: on home.
        scenario.close();
        launch(true);
        waitFor("home", () -> nav().getCurrentDestination().getId() == R.id.fragHome);
    }

    @Test
    public void signInWithAWrongPasswordShowsTheServerMessage() {
        open(R.id.goSignInFragment, SignInFragment.class);
        type(ViewIds.etLogin, "demo@example.com");
        type(ViewIds.etPass, "wrong-password");
        click(ViewIds.btParticipate);
        // The server's own message is shown as a toast.
        waitFor("the server's message", () -> toasted("These credentials do not match our records."));
        assertNull(UserSession.getToken());
        // The submit button is visible again, so the form can be used after the failure.
        assertEquals(View.VISIBLE, view(ViewIds.btParticipate).getVisibility());
    }

    @Test
    public void signInChecksBothFieldsBeforeAnyRequest() {
        open(R.id.goSignInFragment, SignInFragment.class);
        type(ViewIds.etLogin, "not-an-email");
        type(ViewIds.etPass, "123");
        click(ViewIds.btParticipate);
        // A malformed email and a three-character password are both flagged in one click, and the
        // button stays visible because no request is made.
        assertEquals(string(R.string.error_field_contains_errors), error(ViewIds.tilLogin));
        assertEquals(string(R.string.error_field_contains_errors), error(ViewIds.tilPass));
        assertEquals(View.VISIBLE, view(ViewIds.btParticipate).getVisibility());
        type(ViewIds.etLogin, "demo@example.com");
        // A valid email clears that field's error as soon as it is typed, without another click.
        assertNull(error(ViewIds.tilLogin));
    }

    // ---------------------------------------------------------------- forgotten password

    @Test
    public void forgotPasswordSendsTheEmailAndGoesBack() {
        open(R.id.goSignInFragment, SignInFragment.class);
        click(ViewIds.tvForgotPass);
        waitFor("the reset screen", () -> shown() instanceof ForgotPasswordFragment);
        type(ViewIds.etEmail, "demo@example.com");
        click(ViewIds.btReset);
        waitFor("the confirmation", () -> toasted(string(R.string.email_with_instructions_has_been_sent)));
        // After the confirmation toast the screen goes back to sign in by itself.
        waitFor("sign in again", () -> shown() instanceof SignInFragment);
    }

    @Test
    public void forgotPasswordUnlocksTheFormAfterAFailure() {
        // The reset screen is opened directly through its global action instead of from sign in.
        open(R.id.action_global_forgotPassFragment2, ForgotPasswordFragment.class);
        type(ViewIds.etEmail, "nobody@example.com");
        click(ViewIds.btReset);
        // An email the server does not know ends in the generic server_error toast.
        waitFor("the error", () -> toasted(string(R.string.server_error)));
        // After the failure the field is enabled again and the button shows, so the user can
        // retry.
        assertTrue(view(ViewIds.etEmail).isEnabled());
        assertEquals(View.VISIBLE, view(ViewIds.btReset).getVisibility());
        assertTrue(shown() instanceof ForgotPasswordFragment);
    }

    // ---------------------------------------------------------------- participate

    @Test
    public void participateOpensSignInAndTheSignUpSteps() {
        open(R.id.goAuthScreen, com.zentavik.talent.core.participate.ParticipateFragment.class);
        click(ViewIds.btParticipate);
        waitFor("the sign-in screen", () -> shown() instanceof SignInFragment);
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("participate again", () -> shown() instanceof com.zentavik.talent.core.participate.ParticipateFragment);
        click(ViewIds.btRegister);
        waitFor("the first sign-up step", () -> shown() instanceof SignUpFullNameFragment);
        // Register lands on the first step inside the nested sign-up graph, which the parent of
        // the current destination confirms.
        assertEquals(R.id.signupGraph, nav().getCurrentDestination().getParent().getId());
    }

    // ---------------------------------------------------------------- register step by step

    private void next(Class<?> step) {
        click(ViewIds.btNext);
        // Waits by class because each step's Next goes to one fixed next step.
        waitFor(step.getSimpleName(), () -> step.isInstance(shown()));
    }

    /** Goes through the steps up to the sing step with fresh values; returns the email. */
    private String fillUpToSing(String stageName) {
        open(R.id.action_global_signupGraph, SignUpFullNameFragment.class);
        type(ViewIds.etFullName, "New Singer");
        next(SignUpDobFragment.class);
        // Clicking the birthday field opens the picker; the chosen date is then handed straight to
        // the listener.
        click(ViewIds.etBirthday);
        SignUpDobFragment dob = (SignUpDobFragment) shown();
        // The month is zero-based as in DatePickerDialog, so month index 0 becomes month 01 in the
        // dob the register test later reads back from the server.
        new DatePickListener(dob).onDateSet(null, 2000, 0, 15);
        next(SignUpStageNameFragment.class);
        type(ViewIds.etTechnicalName, stageName);
        SignUpStageNameFragment stage = (SignUpStageNameFragment) shown();
        // The stage name only reaches the view model after its availability check, so the wait
        // compares the view model's value rather than the field's text.
        waitFor("the stage name check", () -> stageName.equals(stage.getVm().getFirstName().getValue()));
        next(SignUpAboutAndGenderFragment.class);
        type(ViewIds.etText, "I sing every day.");
        click(ViewIds.btFemale);
        next(SignUpEmailFragment.class);
        // serial is incremented before use, so the first call gets n = 1; with RUN 890123 the
        // email starts singer890123x1.
        int n = ++serial;
        String email = "singer" + RUN + "x" + n + "@example.com";
        type(ViewIds.etEmail, email);
        SignUpEmailFragment emailStep = (SignUpEmailFragment) shown();
        waitFor("the email check", () -> email.equals(emailStep.getVm().getEmail().getValue()));
        next(SignUpPhoneFragment.class);
        SignUpPhoneFragment phone = (SignUpPhoneFragment) shown();
        type(ViewIds.etCode, "+971");
        // RUN * 10 + n is padded to eight digits: RUN 890123 and n 1 give 8901231, padded to
        // 08901231, so the number is 0508901231.
        String number = "05" + String.format("%08d", RUN * 10 + n);
        type(ViewIds.etPhone, number);
        waitFor("the phone check", () -> number.equals(phone.getVm().getPhone().getValue()));
        next(SignUpCountryFragment.class);
        // The countries list is found on the activity itself, and the wait covers its adapter
        // loading asynchronously.
        ListView countries = activity().findViewById(R.id.lvCountries);
        waitFor("the countries", () -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        // performItemClick with a null view still calls the list's item listener for position 0,
        // picking the first country, which the server later holds as country 1.
        countries.performItemClick(null, 0, 0);
        next(SignUpSingFragment.class);
        return email;
    }

    @Test
    public void registerStepByStepSavesTheUserSignedIn() throws Exception {
        String email = fillUpToSing("Star " + RUN);
        click(ViewIds.btChooseTrack);
        waitFor("the tracks", () -> shown() instanceof SignUpChooseTrackFragment);
        RecyclerView tracks = view(ViewIds.tracksRV);
        waitFor("the list", () -> tracks.getAdapter().getItemCount() > 1);
        // Laying out at a fixed 1080 by 1920 size makes the RecyclerView bind its rows, so the
        // holder at position 0 exists.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 1920);
        tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.btnSelectMulti).performClick();
        click(ViewIds.btnSave);
        waitFor("the sing step", () -> shown() instanceof SignUpSingFragment);
        // Once a track is chosen the button text turns to change_selection.
        assertEquals(string(R.string.change_selection), text(ViewIds.btChooseTrack));
        next(SignUpPasswordFragment.class);
        // Register right after typing: the typed password counts, with no wait.
        type(ViewIds.etPassword, "secret99");
        click(ViewIds.btRegister);
        // Both waits are needed: the token is stored first, then the app moves on to home.
        waitFor("the token", () -> UserSession.getToken() != null);
        waitFor("home", () -> nav().getCurrentDestination().getId() == R.id.fragHome);
        assertEquals(email, UserSession.getUser().getEmail());
        assertEquals("Star " + RUN, UserSession.getUser().getStageName());
        // The profile read back with the new token must hold every value entered. The JSON is
        // compared as text, so the server's spacing after colons matters, and tracks_list [1] is
        // the first track chosen.
        String me = body("api/user/me", UserSession.getToken());
        assertTrue(me, me.contains("\"stage_name\": \"Star " + RUN + "\"") && me.contains("\"dob\": \"2000-01-15\"")
            && me.contains("\"gender\": \"female\"") && me.contains("\"country\": \"1\"") && me.contains("\"tracks_list\": [1]"));
    }

    @Test
    public void registerRefusedByTheServerShowsTheErrorAndTheButton() throws Exception {
        String email = fillUpToSing("Late " + RUN);
        // Choosing a cappella skips the track list and goes on to the password step.
        click(ViewIds.tvSingAcapella);
        waitFor("the password step", () -> shown() instanceof SignUpPasswordFragment);
        // Someone else registers the email meanwhile: the server refuses this sign-up.
        String other = "{\"email\": \"" + email + "\", \"password\": \"secret99\", \"full_name\": \"Other\", \"stage_name\": \"" + email + "\"}";
        // The first element of the returned array is compared as the status text.
        assertEquals("200", OwnProfileTest.call("POST", "en/api/auth/register", other)[0]);
        type(ViewIds.etPassword, "secret99");
        click(ViewIds.btRegister);
        waitFor("the error", () -> toasted(string(R.string.server_error)));
        // After the refusal the register button is visible again and no token is stored.
        assertEquals(View.VISIBLE, view(ViewIds.btRegister).getVisibility());
        assertNull(UserSession.getToken());
    }

    @Test
    public void singStepNeedsATrackOrACappella() {
        fillUpToSing("Solo " + RUN);
        // With neither a track nor a cappella chosen, Next shows the toast without waiting and
        // stays on the step.
        click(ViewIds.btNext);
        assertTrue(toasted(string(R.string.please_select_audio_track_or_acapella)));
        assertTrue(shown() instanceof SignUpSingFragment);
        click(ViewIds.tvSingAcapella);
        waitFor("the password step", () -> shown() instanceof SignUpPasswordFragment);
    }

    @Test
    public void signUpStepsRefuseTakenValuesAndAMissingCountry() {
        open(R.id.action_global_signupGraph, SignUpFullNameFragment.class);
        // An empty full name is refused with the field error.
        click(ViewIds.btNext);
        assertEquals(string(R.string.error_field_contains_errors), error(ViewIds.tilFullName));
        type(ViewIds.etFullName, "Some One");
        next(SignUpDobFragment.class);
        click(ViewIds.btNext);
        assertEquals(string(R.string.error_field_contains_errors), error(ViewIds.tilBirthday));
        // Month index 4 here; any valid date clears the birthday error so Next works.
        new DatePickListener((SignUpDobFragment) shown()).onDateSet(null, 1999, 4, 2);
        next(SignUpStageNameFragment.class);
        // The stage-name field shows no error before anything is typed.
        assertNull(error(ViewIds.tilTechnicalName));
        type(ViewIds.etTechnicalName, "demo");
        // The server reports this name as taken, and the error shows once its answer arrives.
        waitFor("name_is_taken", () -> string(R.string.name_is_taken).equals(error(ViewIds.tilTechnicalName)));
        click(ViewIds.btNext);
        // Next is refused while the taken-name error stands.
        assertTrue(shown() instanceof SignUpStageNameFragment);
        type(ViewIds.etTechnicalName, "Fresh " + RUN);
        // Waiting for both no error and the view-model value makes sure the answer for the new
        // name has arrived, not just that the old error was cleared.
        waitFor("a free name", () -> error(ViewIds.tilTechnicalName) == null
            && ("Fresh " + RUN).equals(((SignUpStageNameFragment) shown()).getVm().getFirstName().getValue()));
        next(SignUpAboutAndGenderFragment.class);
        next(SignUpEmailFragment.class);
        assertNull(error(ViewIds.tilEmail));
        type(ViewIds.etEmail, "demo@example.com");
        // The email already held by the sign-in account is reported as taken.
        waitFor("email_is_taken", () -> string(R.string.email_is_taken).equals(error(ViewIds.tilEmail)));
        click(ViewIds.btNext);
        assertTrue(shown() instanceof SignUpEmailFragment);
        type(ViewIds.etEmail, "fresh" + RUN + "@example.com");
        waitFor("a free email", () -> ("fresh" + RUN + "@example.com").equals(((SignUpEmailFragment) shown()).getVm().getEmail().getValue()));
        next(SignUpPhoneFragment.class);
        type(ViewIds.etCode, "+971");
        type(ViewIds.etPhone, "0501110099");
        // The server already holds this phone number, so its check sets phone_is_taken.
        waitFor("phone_is_taken", () -> string(R.string.phone_is_taken).equals(error(ViewIds.tilPhone)));
        // 0507 followed by RUN padded to six digits gives a ten-digit number free on the server
        // for this run.
        type(ViewIds.etPhone, "0507" + String.format("%06d", RUN));
        waitFor("a free phone", () -> error(ViewIds.tilPhone) == null
            && ("0507" + String.format("%06d", RUN)).equals(((SignUpPhoneFragment) shown()).getVm().getPhone().getValue()));
        next(SignUpCountryFragment.class);
        click(ViewIds.btNext);
        // Next with no country chosen shows the toast and stays on the step.
        assertTrue(toasted(string(R.string.please_select_country)));
        assertTrue(shown() instanceof SignUpCountryFragment);
    }

    // ---------------------------------------------------------------- the track list shared with the favourites

    @Test
    public void trackStepListsEachTrackOnceAndSearchesFromPageOne() {
        open(R.id.action_global_signupGraph, SignUpFullNameFragment.class);
        android.os.Bundle args = new android.os.Bundle();
        // The step gets the FAVORITE_TRACKS adapter type as a Serializable argument.
        args.putSerializable("AdapterType", SignUpChooseTrackFragment.FragmentType.FAVORITE_TRACKS);
        activity().runOnUiThread(() -> nav().navigate(R.id.fragSignUpChoose, args));
        waitFor("the track step", () -> shown() instanceof SignUpChooseTrackFragment);
        SignUpChooseTrackFragment step = (SignUpChooseTrackFragment) shown();
        // Ten or more tracks means the first page has arrived.
        waitFor("the first page", () -> step.getTracksAdapter().tracks.size() >= 10);
        // A further second of looper time lets any late or repeated page load land before the
        // uniqueness check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Equal sizes mean no track id appears twice in the adapter.
        assertEquals(step.getTracksAdapter().tracks.size(), step.getTracksAdapter().tracks.stream().map(t -> t.getId()).distinct().count());
        ((android.widget.SearchView) view(ViewIds.searchView)).setQuery("moon", false);
        waitFor("the search", () -> step.getTracksAdapter().tracks.size() == 1 && "Silver Moon".equals(step.getTracksAdapter().tracks.get(0).getTitle()));
    }

    @Test
    public void chooseTracksTogglesAFavouriteOnTheServer() throws Exception {
        signIn();
        String token = UserSession.getToken();
        // The server is shared by the runs: the test flips the second track's mark, whichever it is.
        boolean before = body("api/tracks/favorite", token).contains("\"track_id\": 2,");
        launch(false);
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("AdapterType", ChooseTrackFragment.FragmentType.FAVORITE_TRACKS);
        activity().runOnUiThread(() -> nav().navigate(R.id.goChooseTracks, args));
        waitFor("the track list", () -> shown() instanceof ChooseTrackFragment);
        RecyclerView tracks = view(ViewIds.tracksRV);
        waitFor("the tracks", () -> tracks.getAdapter().getItemCount() > 1);
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 1920);
        // Position 1 is the second track, the one whose mark the check reads as track_id 2.
        tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.btnSelectMulti).performClick();
        // body() throws checked exceptions, which the condition lambda cannot, so they are
        // rethrown unchecked.
        waitFor("the favourite saved", () -> {
            try {
                // The wait ends once the server's mark for track 2 is the opposite of what it was
                // before.
                return body("api/tracks/favorite", token).contains("\"track_id\": 2,") != before;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    // ---------------------------------------------------------------- log out

    @Test
    public void logoutClearsTheSessionAndTellsTheServer() throws Exception {
        signIn();
        String token = UserSession.getToken();
        // Before logout the token is accepted for the user's profile with 200.
        assertEquals(200, status("api/user/me", token));
        launch(false);
        MainActivity activity = activity();
        // The dialog is built and shown on the UI thread with a LogoutAction bound to this
        // activity, and the looper is then idled so it appears.
        activity.runOnUiThread(() -> new LogoutConfirmationDialog(activity, R.style.FullScreenDialogStyle, new LogoutAction(activity)).show());
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the most recently shown dialog, the logout confirmation.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.btnYes).performClick();
        waitFor("the session cleared", () -> UserSession.getToken() == null);
        // The user object remains, but its email is cleared.
        assertNull(UserSession.getUser().getEmail());
        assertFalse(dialog.isShowing());
        // The old token is now refused with 401, so logout also ended it on the server.
        assertEquals(401, status("api/user/me", token));
        // Logout records a MainActivity restart just as sign-in does.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted app opens signed out: on the welcome slides, not home.
        scenario.close();
        launch(true);
        waitFor("the signed-out start", () -> nav().getCurrentDestination().getId() == R.id.fragWelcome);
    }
}
