/*
 * Tests the own profile end to end: the photo, editing it, the password, deleting the account, the
 * own video with its upload, and the favourite tracks. The helpers talk to the stub server
 * directly over HttpURLConnection to register, sign in and read state. They put the token and user
 * into the static UserSession before launch(true), so the app starts already signed in. Each test
 * then drives the views, answers activities started for a result, and checks the result both in
 * the UI and by asking the server again. settle moves the main looper clock forward so views get
 * laid out. Tests that change the account use a freshly registered user.
 */
package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zentavik.talent.core.profile.ProfileFragment;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;
import com.zentavik.talent.core.profile.videos.UploadVideoFragment;
import com.zentavik.talent.core.profile.videos.uploadservice.UploadService;
import com.zentavik.talent.core.videofullscreen.FullScreenVideoFragment;
import com.zentavik.talent.core.signIn.SignInFragment;
import com.zentavik.talent.models.LoginResponse;
import com.zentavik.talent.models.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The own profile, its photo, editing it, the password, deleting the account, the own
 * video and its upload, and the favourite tracks, each through the app against the stub server.
 * Tests that change the account run as a user registered for the test, so the demo user stays as
 * the seed has it.
 */
public class OwnProfileTest extends AppTest {

    /**
     * Java fields in camel case map to JSON keys with underscores, such as full_name, which is how
     * the server's bodies name them.
     */
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * A static counter is added to the email and phone, so two registrations in the same
     * nanosecond still differ.
     */
    private static int users;

    /** Sends a request to the stub server with the session's token; returns the answer's code and body. */
    static String[] call(String method, String path, String json) throws Exception {
        // Every call goes to the fixed local stub server; path is given with no leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod(method);
        String token = UserSession.getToken();
        // With no token the request goes out anonymously; signInAsNewUser clears the token on
        // purpose before it registers.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            // doOutput must be set before getOutputStream, or HttpURLConnection refuses to write a
            // body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        // For codes 400 and up, getInputStream throws, so the body is read from the error stream
        // instead.
        java.io.InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        // A missing stream gives an empty body rather than a null.
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        // The code comes back as a string, so callers compare it with "200".
        return new String[]{String.valueOf(code), body};
    }

    /** Registers a new user through the server and signs the app in as that user. */
    protected String signInAsNewUser() throws Exception {
        // nanoTime together with the counter keeps the email unique across runs and across tests.
        String email = "d" + System.nanoTime() + "-" + (++users) + "@example.com";
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", "secret123");
        user.addProperty("full_name", "Test Singer");
        user.addProperty("stage_name", "singer" + System.nanoTime());
        // The remainder is 0 to 8999999, and adding 1000000 always gives seven digits; for example
        // 12345678 % 9000000 = 3345678, plus 1000000 = 4345678, so the phone is 0504345678.
        user.addProperty("phone_number", "050" + (1000000 + (System.nanoTime() / 1000 + users) % 9000000));
        user.addProperty("dob", "1999-05-05");
        user.addProperty("gender", "female");
        user.addProperty("terms", true);
        // Clearing the token keeps a previous test's session out of the register request.
        UserSession.setToken(null);
        String[] answer = call("POST", "en/api/auth/register", user.toString());
        // The body is the assertion message, so a failed registration shows what the server
        // answered.
        assertEquals(answer[1], "200", answer[0]);
        LoginResponse login = GSON.fromJson(answer[1], LoginResponse.class);
        // Token and user are set before launch, so the app starts signed in as the new user.
        UserSession.setToken(login.getToken());
        UserSession.setUser(login.getUser());
        return email;
    }

    /** The server's view of the signed-in user. */
    static JsonObject me() throws Exception {
        // Only the body is parsed and the code is ignored; an error answer is parsed as if it were
        // the user.
        return GSON.fromJson(call("GET", "api/user/me", null)[1], JsonObject.class);
    }

    /** Signs the app in as a seed user, through the server. */
    protected void signInAs(String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/en/api/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The form body is encoded by hand, escaping @ as %40; seed users all have the password
        // secret123.
        c.getOutputStream().write(("email=" + email.replace("@", "%40") + "&password=secret123").getBytes());
        // getInputStream throws on an error code, so a failed sign-in fails the test here.
        LoginResponse login = GSON.fromJson(new InputStreamReader(c.getInputStream()), LoginResponse.class);
        UserSession.setToken(login.getToken());
        UserSession.setUser(login.getUser());
    }

    protected void grantMediaPermissions() {
        Application app = ApplicationProvider.getApplicationContext();
        // The granted permissions let the camera and gallery flows go on without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        // The condition is true on its first check, so this only gives waitFor's own handling one
        // pass after the text changes.
        waitFor("the text", () -> true);
    }

    /** A view of the dialog shown last. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The unchecked cast takes its type from the caller's target; the wrong type fails with a
        // ClassCastException where the value is used.
        return (T) dialog.findViewById(id);
    }

    /** Answers the activity the app started last for a result, as the picked item would. */
    protected Intent answerNextPick(Intent data) {
        ShadowActivity shadow = shadowOf(activity());
        // getNextStartedActivityForResult removes the intent it returns, so the next call sees the
        // activity started after it.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", started);
        // The result goes back with RESULT_OK and the started intent, which carries the request
        // the app made.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        waitFor("the result", () -> true);
        // The started intent is returned so a caller can check what was asked for.
        return started.intent;
    }

    /** The answer code of a sign-in with these credentials. */
    static int login(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/en/api/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("email=" + email.replace("@", "%40") + "&password=" + password).getBytes());
        // Only the code is returned: the tests expect 200 for valid credentials and 403 for
        // refused ones.
        return c.getResponseCode();
    }

    /** Lets the main looper run with its clock moving, so that views are laid out. */
    protected void settle() {
        // idleFor moves the clock 100 ms and runs the tasks that fall due, including posted layout
        // work and delayed callbacks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    protected void openEditProfile() {
        openProfile();
        // The edit button is shown only to a signed-in user; a guest never sees it.
        waitFor("the edit button", () -> visible(ViewIds.btEdit));
        click(ViewIds.btEdit);
        waitFor("edit profile", () -> shown() instanceof EditProfileFragment);
        // Settling after the page appears lays out the form before the tests type into it.
        settle();
    }

    protected void openProfile() {
        // The navigation runs inside onActivity, on the activity's thread.
        scenario.onActivity(a -> nav().navigate(R.id.fragProfile));
        waitFor("the profile", () -> shown() instanceof ProfileFragment);
    }

    @Test
    public void profileShowsTheUserFromTheServerAndBothTabs() throws Exception {
        signIn();
        // Only the token, as after a restart: the profile asks api/user/me for the user, then
        // renews the token, which expires within six hours.
        UserSession.setUser(new User());
        // The old token is kept so the wait below can tell when it has been replaced.
        String token = UserSession.getToken();
        launch(true);
        openProfile();
        waitFor("the user's name", () -> "Demo User".equals(text(ViewIds.tvUserName)));
        waitFor("a new token", () -> !token.equals(UserSession.getToken()));
        assertTrue(visible(ViewIds.btEdit));
        // The seeded demo user has id 7 on the server.
        assertEquals(Integer.valueOf(7), UserSession.getUser().getId());
        TabLayout tabs = view(ViewIds.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // The title is read from the server, so the check follows whatever the seed holds.
        String title = GSON.fromJson(call("GET", "api/video", null)[1], JsonObject.class).get("title").getAsString();
        waitFor("the own video", () -> visible(ViewIds.rv) && title.equals(text(ViewIds.tvVideoTitle)));
        tabs.getTabAt(1).select();
        // The tab shows at most one page of 10 tracks, hence Math.min: a total of 14 gives 10
        // rows, a total of 3 gives 3.
        int favourites = GSON.fromJson(call("GET", "api/tracks/favorite?page=1", null)[1], JsonObject.class).get("total").getAsInt();
        assertTrue(favourites > 0);
        waitFor("the favourite tracks", () -> {
            RecyclerView list = view(ViewIds.tracksRV);
            return list.isShown() && list.getAdapter().getItemCount() == Math.min(favourites, 10);
        });
    }

    @Test
    public void guestIsSentToSignInFromTheProfile() {
        launch(true);
        openProfile();
        // A guest sees neither the edit button nor the avatar.
        assertTrue(!visible(ViewIds.btEdit) && !visible(ViewIds.ivAvatar));
        ((TabLayout) view(ViewIds.tabLayout)).getTabAt(1).select();
        waitFor("the favourites tab", () -> visible(ViewIds.btnChoseTrack));
        // As a guest, choosing a track sends the user to sign in.
        click(ViewIds.btnChoseTrack);
        waitFor("sign in", () -> shown() instanceof SignInFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePhotoIsCroppedSquareAndUploaded() throws Exception {
        signInAsNewUser();
        grantMediaPermissions();
        launch(true);
        openProfile();
        waitFor("the avatar", () -> visible(ViewIds.ivAvatar) && visible(ViewIds.ivPlus));
        click(ViewIds.ivAvatar);
        ((View) inDialog(ViewIds.tvGallery)).performClick();
        File picked = new File(activity().getCacheDir(), "picked.png");
        // A 120 by 60 image is twice as wide as it is tall, so a square crop has to change it.
        Bitmap wide = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerNextPick(new Intent().setData(Uri.fromFile(picked)));
        // Answering the gallery pick makes the app start the cropper for a result.
        ShadowActivity.IntentForResult crop = shadowOf(activity()).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup runs the cropper through its lifecycle, and the test expects it to finish with
        // RESULT_OK on its own.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result intent is handed back to the app as if the cropper had returned it.
        shadowOf(activity()).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor("the uploaded avatar", () -> {
            try {
                // After the upload the server's avatar becomes a JSON object; a failed request
                // counts as not yet uploaded.
                return me().get("avatar").isJsonObject();
            } catch (Exception e) {
                return false;
            }
        });
        // The upload is over when its progress bar and the plus badge are hidden.
        waitFor("the new avatar", () -> visible(ViewIds.ivAvatar) && !visible(ViewIds.imageUploadPB) && !visible(ViewIds.ivPlus));
    }

    @Test
    public void editProfileSavesTheFormAndGoesBackWithTheSavedUser() throws Exception {
        signInAsNewUser();
        launch(true);
        openEditProfile();
        assertEquals("Test Singer", text(ViewIds.etFullName));
        String phone = text(ViewIds.etPhone);
        // The phone field is filled from the session's user.
        assertEquals(UserSession.getUser().getPhoneNumber(), phone);
        type(ViewIds.etFullName, "Renamed Singer");
        type(ViewIds.etText, "I sing jazz.");
        click(ViewIds.btnSave);
        waitFor("the profile again", () -> shown() instanceof ProfileFragment);
        waitFor("the new name", () -> "Renamed Singer".equals(text(ViewIds.tvUserName)));
        assertEquals("Renamed Singer", UserSession.getUser().getFullName());
        JsonObject me = me();
        assertEquals("Renamed Singer", me.get("full_name").getAsString());
        assertEquals("I sing jazz.", me.get("about").getAsString());
        // The fields the form did not change must keep their registered values on the server.
        assertEquals(phone, me.get("phone_number").getAsString());
        assertEquals("1999-05-05", me.get("dob").getAsString());
    }

    @Test
    public void editProfileShowsItsOwnAndTheServersFieldErrors() throws Exception {
        signInAsNewUser();
        launch(true);
        openEditProfile();
        type(ViewIds.etFullName, "a");
        click(ViewIds.btnSave);
        TextInputLayout fullName = view(ViewIds.tilFullName);
        // The short name is refused before any request, so the server still has the old name.
        assertEquals(activity().getString(R.string.error_field_contains_errors), String.valueOf(fullName.getError()));
        assertEquals("Test Singer", me().get("full_name").getAsString());
        type(ViewIds.etFullName, "Second Singer");
        // Typing a valid name clears the field's error.
        assertEquals(null, fullName.getError());
        // The demo user's stage name is taken: the server answers 422 for that field.
        type(ViewIds.etTechnicalName, "demo");
        click(ViewIds.btnSave);
        TextInputLayout stageName = view(ViewIds.tilTechnicalName);
        waitFor("the server's error", () -> "The stage name has already been taken.".equals(String.valueOf(stageName.getError())));
        // After the server refuses, the form is unlocked again and save is still shown.
        assertTrue(view(ViewIds.etFullName).isEnabled() && visible(ViewIds.btnSave));
        assertTrue(shown() instanceof EditProfileFragment);
        assertEquals("Test Singer", me().get("full_name").getAsString());
        // An expired session: the server answers 401, and the form is unlocked with its message.
        UserSession.setToken("expired");
        // A fresh stage name means only the session can make the server refuse.
        type(ViewIds.etTechnicalName, "third" + System.nanoTime());
        click(ViewIds.btnSave);
        waitFor("the server error", () -> activity().getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view(ViewIds.etFullName).isEnabled() && visible(ViewIds.btnSave));
    }

    @Test
    public void changePasswordShowsAWrongCurrentPasswordThenChangesIt() throws Exception {
        String email = signInAsNewUser();
        launch(true);
        openEditProfile();
        click(ViewIds.btnChangePassword);
        ((EditText) inDialog(ViewIds.etCurrentPassword)).setText("wrong-one");
        ((EditText) inDialog(ViewIds.etNewPassword)).setText("newsecret1");
        ((View) inDialog(ViewIds.btnSave)).performClick();
        TextInputLayout current = inDialog(ViewIds.tilCurrentPassword);
        waitFor("the server's message", () -> "The current password is incorrect.".equals(String.valueOf(current.getError())));
        // The wrong attempt changed nothing: the old password still signs in.
        assertEquals(200, login(email, "secret123"));
        ((EditText) inDialog(ViewIds.etCurrentPassword)).setText("secret123");
        ((View) inDialog(ViewIds.btnSave)).performClick();
        waitFor("the changed message", () -> activity().getString(R.string.password_changed).equals(ShadowToast.getTextOfLatestToast()));
        // After the change the old password is refused with 403 and the new one works.
        assertEquals(403, login(email, "secret123"));
        assertEquals(200, login(email, "newsecret1"));
    }

    @Test
    public void deletingTheAccountRemovesItAndSignsOut() throws Exception {
        String email = signInAsNewUser();
        launch(true);
        openEditProfile();
        click(ViewIds.btnDeleteAccount);
        ((View) inDialog(ViewIds.btnYes)).performClick();
        // Deleting signs out, which clears the token.
        waitFor("signed out", () -> UserSession.getToken() == null);
        // The session's user is replaced by one with no id.
        assertEquals(null, UserSession.getUser().getId());
        assertEquals(403, login(email, "secret123"));
    }

    @Test
    public void passwordChangeAndDeletionRefusedByTheServerShowAnErrorAndKeepTheAccount() throws Exception {
        String email = signInAsNewUser();
        launch(true);
        openEditProfile();
        // The session's token is revoked on the server, which then answers both dialogs with 401.
        assertEquals("200", call("POST", "en/api/auth/logout", "{}")[0]);
        click(ViewIds.btnChangePassword);
        ((EditText) inDialog(ViewIds.etCurrentPassword)).setText("secret123");
        ((EditText) inDialog(ViewIds.etNewPassword)).setText("newsecret1");
        ((View) inDialog(ViewIds.btnSave)).performClick();
        String serverError = activity().getString(R.string.server_error);
        waitFor("the server error", () -> serverError.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog stays open, with save shown and the field still editable.
        assertTrue(((View) inDialog(ViewIds.btnSave)).isShown() && ((View) inDialog(ViewIds.etNewPassword)).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        // Resetting the toasts keeps the next wait from matching the earlier server-error toast.
        ShadowToast.reset();
        click(ViewIds.btnDeleteAccount);
        ((View) inDialog(ViewIds.btnYes)).performClick();
        waitFor("the server error", () -> serverError.equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(UserSession.getToken());
        // The refused deletion left the account working.
        assertEquals(200, login(email, "secret123"));
    }

    @Test
    public void ownVideoShowsItsStatusTheDaysLeftAndPlaysFullScreen() throws Exception {
        signIn();
        launch(true);
        openProfile();
        JsonObject video = GSON.fromJson(call("GET", "api/video", null)[1], JsonObject.class);
        // The seeded video is pending (status 0) and has no YouTube id.
        assertEquals(0, video.get("status").getAsInt());
        assertTrue(video.get("youtube").isJsonNull());
        waitFor("the own video", () -> visible(ViewIds.rv) && video.get("title").getAsString().equals(text(ViewIds.tvVideoTitle)));
        assertEquals(activity().getString(R.string.video_pending), text(ViewIds.tvVideoStatus));
        // The days are counted from today to the server's voting start; for example, today the
        // 10th and a start on the 25th give 15.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(GSON.fromJson(call("GET", "api/config/voting-start", null)[1], JsonObject.class).get("voting_start").getAsString()));
        waitFor("the days left", () -> (days + " " + activity().getString(R.string.video_days_left)).equals(text(ViewIds.tvTitleVoting)));
        // A voting start that has passed leaves no days.
        scenario.onActivity(a -> androidx.lifecycle.ViewModelProviders.of(a).get(app.profile.videos.VideosVM.class).getVotingStart()
            .setValue(new com.zentavik.talent.models.VotingStartModel(LocalDate.now().minusDays(2).toString())));
        // A start that has already passed shows 0 days, not a negative count.
        waitFor("no days left", () -> ("0 " + activity().getString(R.string.video_days_left)).equals(text(ViewIds.tvTitleVoting)));
        click(ViewIds.viewVideo);
        waitFor("the full-screen player", () -> shown() instanceof FullScreenVideoFragment);
        // The full-screen player is opened with KeyVmType 2.
        assertEquals(2, shown().getArguments().getInt("KeyVmType"));
    }

    @Test
    public void acceptedVideoShowsItsStatusDialogAndPlaysOnYouTube() throws Exception {
        // This seed user owns an accepted video.
        signInAs("huda@example.com");
        launch(true);
        openProfile();
        waitFor("the accepted video", () -> visible(ViewIds.rv) && activity().getString(R.string.video_accepted).equals(text(ViewIds.tvVideoStatus)));
        click(ViewIds.tvVideoStatus);
        TextView title = inDialog(ViewIds.tvStatusTitle);
        assertEquals(activity().getString(R.string.your_video_is_accepted), title.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        click(ViewIds.viewVideo);
        // The YouTube player's class is matched by its simple name only.
        waitFor("the YouTube player", () -> shown().getClass().getSimpleName().equals("FullScreenYouTubeFragment"));
        // The player gets the video's YouTube id as its KeyYouTubeID argument.
        assertEquals("ytdemo00005", shown().getArguments().getString("KeyYouTubeID"));
    }

    @Test
    public void withoutAVideoTheTabOffersTheGuidelines() throws Exception {
        signInAsNewUser();
        launch(true);
        openProfile();
        waitFor("the guidelines button", () -> visible(ViewIds.btGudielines));
        // With no video, neither the upload button nor the video row is shown.
        assertTrue(!visible(ViewIds.btUpload) && !visible(ViewIds.rv));
        click(ViewIds.btGudielines);
        waitFor("the guidelines", () -> shown().getClass().getSimpleName().equals("GuidelinesFragment"));
    }

    /** Picks a video of the given size on the upload screen, as the gallery gives it: content with a display name. */
    protected byte[] pickVideo(int size) throws Exception {
        grantMediaPermissions();
        // The mp4 mapping lets the app find the picked file's MIME type from its name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        click(ViewIds.btnAdd);
        ((View) inDialog(ViewIds.tvChoose)).performClick();
        byte[] bytes = new byte[size];
        // A fixed seed makes the bytes the same on every run.
        new Random(7).nextBytes(bytes);
        Uri gallery = Uri.parse("content://gallery.example/external/video/media/4711");
        // Reading the content address returns exactly these bytes.
        shadowOf(activity().getContentResolver()).registerInputStream(gallery, new java.io.ByteArrayInputStream(bytes));
        // The cursor answers every column with the display name, and moveToFirst always succeeds.
        shadowOf(activity().getContentResolver()).setCursor(gallery, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "VID_4711.mp4"; }
            @Override public void close() { }
        });
        answerNextPick(new Intent().setData(gallery));
        // The picked video shows up in the player view.
        waitFor("the video", () -> visible(ViewIds.exoPlayerView));
        return bytes;
    }

    protected void openUpload() {
        openProfile();
        waitFor("the upload button", () -> visible(ViewIds.btUpload));
        click(ViewIds.btUpload);
        waitFor("the upload screen", () -> shown() instanceof UploadVideoFragment);
        settle();
    }

    @Test
    public void uploadSendsTheVideoInChunksAndCreatesThePost() throws Exception {
        signInAs("tamer@example.com");
        launch(true);
        openUpload();
        // 1536 * 1024 = 1572864 bytes, and the file saved on the server must have this length.
        byte[] clip = pickVideo(1536 * 1024);
        type(ViewIds.etVideoTitle, "My song");
        type(ViewIds.etVideoDesc, "Sung live.");
        click(ViewIds.tvSingAcapella);
        click(ViewIds.btnUpload);
        // The start toast appears right after the click, before the upload has run.
        assertEquals(activity().getString(R.string.video_upload_started), ShadowToast.getTextOfLatestToast());
        waitFor("the profile", () -> shown() instanceof ProfileFragment);
        Application app = ApplicationProvider.getApplicationContext();
        // The app asked for UploadService; Robolectric only records that intent, so the test
        // creates the service and runs its command itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        waitFor("the new post", () -> {
            try {
                return GSON.fromJson(call("GET", "api/video", null)[1], JsonObject.class).get("title").getAsString().equals("My song");
            } catch (Exception e) {
                return false;
            }
        });
        JsonObject video = GSON.fromJson(call("GET", "api/video", null)[1], JsonObject.class);
        assertEquals("Sung live.", video.get("description").getAsString());
        assertEquals(0, video.get("status").getAsInt());
        // Singing a cappella leaves the post with track_id 0.
        assertEquals(0, video.get("track_id").getAsInt());
        HttpURLConnection file = (HttpURLConnection) new URL(video.getAsJsonObject("video_file").get("path").getAsString()).openConnection();
        // The file's length on the server must equal the picked bytes.
        assertEquals(clip.length, file.getInputStream().readAllBytes().length);
        // The flag defaults to true, so a missing flag still counts as an upload in progress.
        waitFor("the upload flag cleared", () -> !o0.y.AppUtils.preferences(app).getBoolean("uploadinprogress", true));
    }

    @Test
    public void uploadRefusesAShortTitleAndDescription() throws Exception {
        signInAs("faris@example.com");
        launch(true);
        openUpload();
        click(ViewIds.btnUpload);
        // Upload with no video picked is refused with the select-video toast.
        assertEquals(activity().getString(R.string.please_select_video_track), ShadowToast.getTextOfLatestToast());
        pickVideo(1024);
        type(ViewIds.etVideoTitle, "a");
        type(ViewIds.etVideoDesc, "b");
        click(ViewIds.btnUpload);
        // A one-letter title is refused, and no upload service is started.
        assertEquals(activity().getString(R.string.video_upload_title_error_message), String.valueOf(((TextInputLayout) view(ViewIds.tilVideoTitle)).getError()));
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(null, shadowOf(app).getNextStartedService());
        // Two letters pass the title check; the one-letter description is then refused in its
        // turn.
        type(ViewIds.etVideoTitle, "ab");
        click(ViewIds.btnUpload);
        assertEquals(activity().getString(R.string.video_upload_desc_error_message), String.valueOf(((TextInputLayout) view(ViewIds.tilVideoDesc)).getError()));
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void favouriteTracksAreListedRemovedAndMoreCanBeChosen() throws Exception {
        signInAsNewUser();
        // The favourites are added on the server before launch, so the tab starts with two.
        call("POST", "api/tracks/favorite/3", null);
        call("POST", "api/tracks/favorite/4", null);
        launch(true);
        openProfile();
        ((TabLayout) view(ViewIds.tabLayout)).getTabAt(1).select();
        RecyclerView list = view(ViewIds.tracksRV);
        waitFor("two favourites", () -> list.isShown() && list.getAdapter().getItemCount() == 2);
        settle();
        // Removing a row while another plays stops that one too: a single tap plays it again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.btnPlay).performClick();
        // Row 1 is playing when row 0 is removed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.btnRemove).performClick();
        waitFor("one favourite left", () -> list.getAdapter().getItemCount() == 1);
        settle();
        // After the removal the row that was playing sits at position 0, and one tap plays it
        // again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.btnPlay).performClick();
        assertTrue(((app.favorite.video.TrackAdapter) list.getAdapter()).tracks.get(0).isPlaying());
        waitFor("the server's list", () -> {
            try {
                return GSON.fromJson(call("GET", "api/tracks/favorite?page=1", null)[1], JsonObject.class).get("total").getAsInt() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        click(ViewIds.btnChoseTrack);
        waitFor("the track chooser", () -> shown() instanceof ChooseTrackFragment);
        // The chooser opens in favourite-tracks mode.
        assertEquals(ChooseTrackFragment.FragmentType.FAVORITE_TRACKS, shown().getArguments().getSerializable("AdapterType"));
    }

    @Test
    public void aFavouritesPageTheServerRefusesShowsTheServerError() throws Exception {
        signInAsNewUser();
        // 11 favourites fill one page of 10, so one track is left for a second page.
        for (int track = 1; track <= 11; track++) call("POST", "api/tracks/favorite/" + track, null);
        launch(true);
        openProfile();
        ((TabLayout) view(ViewIds.tabLayout)).getTabAt(1).select();
        RecyclerView list = view(ViewIds.tracksRV);
        waitFor("the first page", () -> list.isShown() && list.getAdapter().getItemCount() == 10);
        // The session ends on the server, so the second page is refused.
        call("POST", "api/auth/logout", "{}");
        settle();
        // Scrolling far down triggers the request for the second page.
        list.scrollBy(0, 100000);
        waitFor("the server error", () -> activity().getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
