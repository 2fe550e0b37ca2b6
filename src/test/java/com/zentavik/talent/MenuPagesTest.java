/*
 * Drives the toolbar menu and each page it opens, the same way the other screens reach them.
 * openMenu navigates to the videos destination, clicks its toolbar menu icon and takes the newest
 * dialog as the MenuDialog. tapInMenu taps one entry and waits for the menu to close. Each test
 * then uses waitForPage until the expected fragment is shown and its server content has arrived.
 * The contact-us helpers type into fields, read TextInputLayout errors and pick a country from a
 * picker dialog. Every test calls launch first, and the assertions rely on the sample texts and
 * list sizes the stub server sends.
 */
package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.dialog.JuryDetailsDialog;
import app.dialog.MenuDialog;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.TermsDialog;
import app.resource.session.UserSession;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zentavik.talent.core.guidelines.GuidelinesFragment;
import com.zentavik.talent.core.menu.contactus.ContactUsFragment;
import com.zentavik.talent.core.menu.howtoshoot.HowToShootFragment;
import com.zentavik.talent.core.menu.jalrilor.JalriLorFragment;
import com.zentavik.talent.core.menu.jury.JuryFragment;
import com.zentavik.talent.core.menu.program.ProgramFragment;
import com.zentavik.talent.core.menu.rules.RulesFragment;
import com.zentavik.talent.core.menu.tormevio.TormeVioFragment;

import java.util.function.BooleanSupplier;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The toolbar menu and every page it opens, joined as the toolbar icons of the other
 * screens join them (a MenuDialog whose entries navigate with the go* actions).
 */
public class MenuPagesTest extends AppTest {

    // ---------------------------------------------------------------- the menu, as the screens open it

    /** Opens the toolbar menu from the videos tab's menu icon. */
    private MenuDialog openMenu() {
        // The navigation is posted to the UI thread, so the toolbar icon may not exist yet when
        // this returns; the wait below covers that gap before the click.
        activity().runOnUiThread(() -> nav().navigate(R.id.fragZalveVo));
        waitFor("the videos tab", () -> view(R.id.ivToolbarMenu) != null);
        view(R.id.ivToolbarMenu).performClick();
        // The click is expected to have shown the menu, so the newest dialog is the MenuDialog; if
        // some other dialog was shown last, the cast throws a ClassCastException.
        MenuDialog menu = (MenuDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor("the menu", menu::isShowing);
        return menu;
    }

    /** Taps a menu entry; the menu closes first. */
    private void tapInMenu(int id) {
        MenuDialog menu = openMenu();
        menu.findViewById(id).performClick();
        // Waiting for the close ensures the next check looks at the page the entry opened, not at
        // the screen behind the menu.
        waitFor("the menu to close", () -> !menu.isShowing());
    }

    private void waitForPage(Class<? extends Fragment> page, String what, BooleanSupplier ready) {
        // The && makes ready run only once the right fragment is shown, so its view lookups never
        // see another page's views.
        waitFor(what, () -> page.isInstance(shown()) && ready.getAsBoolean());
    }

    private int rows(int recyclerId) {
        RecyclerView rv = view(recyclerId);
        // A list with no adapter yet counts as zero rows, so waits can poll before the page has
        // set its adapter.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String textIn(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextInputEditText) view(id)).setText(text);
    }

    private String error(int tilId) {
        CharSequence e = ((TextInputLayout) view(tilId)).getError();
        // null means the layout shows no error; the tests compare against null after a valid
        // value.
        return e == null ? null : e.toString();
    }

    private void openContactUs() {
        launch(true);
        tapInMenu(R.id.tvContactUs);
        // The form counts as ready only when the subject field is visible and both the send button
        // and the name field are enabled.
        waitForPage(ContactUsFragment.class, "the contact fields from the server",
            () -> view(R.id.tilSubject).getVisibility() == View.VISIBLE && view(R.id.btnSend).isEnabled()
                && view(R.id.etName).isEnabled());
    }

    /**
     * position is the adapter row to tap; name is the text the country field must show after the
     * pick.
     */
    private void pickCountry(int position, String name) {
        // The picker lists the countries the server has sent by the time it opens: until they are
        // there, close it and open it again.
        waitFor("the country picker", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.countriesRV) != null) {
                // A bound view holder at that position means the row exists and can be clicked, so
                // the wait ends here.
                if (((RecyclerView) shown.findViewById(R.id.countriesRV)).findViewHolderForAdapterPosition(position) != null) return true;
                // The picker is dismissed before it is reopened, so the next latest dialog is the
                // fresh one with the newer country list.
                shown.dismiss();
            }
            // On the first check no picker exists yet, so this click is what opens it.
            view(R.id.etCountry).performClick();
            return false;
        });
        // Once the wait has passed, the newest dialog is the picker that holds the bound row.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((RecyclerView) picker.findViewById(R.id.countriesRV)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // A pick must both fill the field and close the picker; checking only one would pass too
        // early.
        waitFor("the picked country", () -> name.equals(text(R.id.etCountry)) && !picker.isShowing());
    }

    // ---------------------------------------------------------------- one test per page

    @Test
    public void programShowsThePageOfTheCurrentLocale() {
        launch(true);
        tapInMenu(R.id.tvProgram);
        waitForPage(ProgramFragment.class, "the program", () -> "The program".equals(text(R.id.tvTitle)));
        // The page body must start with the program sample text the server sends for the current
        // locale.
        assertTrue(text(R.id.tvInfoDescription).startsWith("The program: This text is sample content"));
        // Once the text has loaded, the scroll view is shown and the progress bar is gone.
        assertEquals(View.VISIBLE, view(R.id.sv).getVisibility());
        assertEquals(View.GONE, view(R.id.pb).getVisibility());
    }

    @Test
    public void rulesShowTheTextAndOpenARuleOnATap() {
        launch(true);
        tapInMenu(R.id.tvRules);
        // The server's rules list has one entry; the row must also be bound, or the row lookup
        // below would return null.
        waitForPage(RulesFragment.class, "the rules", () -> "Rules".equals(text(R.id.tvTitle)) && rows(R.id.rvRules) == 1
            && ((RecyclerView) view(R.id.rvRules)).findViewHolderForAdapterPosition(0) != null);
        View row = ((RecyclerView) view(R.id.rvRules)).findViewHolderForAdapterPosition(0).itemView;
        TextView title = row.findViewById(R.id.title);
        TextView description = row.findViewById(R.id.description);
        assertEquals("Who can join", title.getText().toString());
        // The description stays collapsed until its title is tapped; the tap expands it on the
        // spot, with no wait.
        assertEquals(View.GONE, description.getVisibility());
        title.performClick();
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("Anyone aged 16 or over.", description.getText().toString());
    }

    @Test
    public void rulesHideTheSpinnerWhenTheFetchFails() {
        launch(true);
        waitFor("the first screen", () -> shown() != null);
        // The parent fragment manager is kept so the navigation can be committed by hand, without
        // a turn of the looper.
        androidx.fragment.app.FragmentManager pages = shown().getParentFragmentManager();
        androidx.navigation.NavController nav = nav();
        // The page is made at once, with no turn of the main loop, and its fetch fails before any
        // answer arrives.
        nav.navigate(R.id.goRulesFragment);
        // executePendingTransactions commits the navigation at once, so the new page and its view
        // exist before any fetch answer could arrive.
        pages.executePendingTransactions();
        // After a navigation, the primary navigation fragment is the page that was just opened.
        RulesFragment rules = (RulesFragment) pages.getPrimaryNavigationFragment();
        View spinner = rules.requireView().findViewById(R.id.pb);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Posting false to the rules fetch result stands in for the failed fetch; setValue
        // delivers to active observers at once, so the checks below need no wait.
        new androidx.lifecycle.ViewModelProvider(rules).get(app.menu.rules.RulesVM.class).getFetchResult().setValue(false);
        assertEquals(View.GONE, spinner.getVisibility());
        // The failure is reported as a toast with the lost-connection string.
        assertEquals(rules.getString(R.string.network_connection_lost), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void juryListsTheMembersAndATapShowsOne() {
        launch(true);
        tapInMenu(R.id.tvJury);
        // The server sends three jury members; position 1 must be bound before its row is read.
        waitForPage(JuryFragment.class, "the jury", () -> rows(R.id.rvJuryList) == 3
            && ((RecyclerView) view(R.id.rvJuryList)).findViewHolderForAdapterPosition(1) != null);
        assertEquals("Meet the jury", text(R.id.tvTitle));
        View second = ((RecyclerView) view(R.id.rvJuryList)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Adel Sharif", ((TextView) second.findViewById(R.id.tvJuryName)).getText().toString());
        // The member's button opens a JuryDetailsDialog that repeats that member's name and both
        // description texts.
        second.findViewById(R.id.btJury).performClick();
        waitFor("the jury details", () -> ShadowDialog.getLatestDialog() instanceof JuryDetailsDialog
            && ShadowDialog.getLatestDialog().isShowing());
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Adel Sharif", textIn(details, R.id.juryDialogName));
        assertEquals("Producer", textIn(details, R.id.juryDialogDescription1));
        assertEquals("Adel Sharif has judged many contests.", textIn(details, R.id.juryDialogDescription2));
    }

    @Test
    public void howToVoteShowsTheVideoPreviewAndTheSteps() {
        launch(true);
        tapInMenu(R.id.tvTormeVio);
        // The page has three vote steps, and it is ready when its title is set.
        waitForPage(TormeVioFragment.class, "how to vote", () -> "How to vote".equals(text(R.id.tvTitle)) && rows(R.id.rvVoteInfo) == 3);
        assertEquals(View.VISIBLE, view(R.id.videoLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.pb).getVisibility());
        // The back icon pops this page, so afterwards some other fragment is shown.
        view(R.id.ivBack).performClick();
        waitFor("back to the screen before", () -> !(shown() instanceof TormeVioFragment));
    }

    @Test
    public void howToJoinAndHowToShootOpenFromTheMenu() {
        launch(true);
        tapInMenu(R.id.tvJalriLor);
        waitForPage(JalriLorFragment.class, "how to join", () -> "How to join".equals(text(R.id.tvTitle)) && rows(R.id.rvJoinInfo) == 3);
        assertEquals(View.VISIBLE, view(R.id.videoLayout).getVisibility());
        // A second menu tap works from this page too, because openMenu first navigates to the
        // videos destination.
        tapInMenu(R.id.tvHowToShoot);
        waitForPage(HowToShootFragment.class, "how to shoot",
            () -> "https://guides.example/video-guidelines".equals(shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl()));
    }

    @Test
    public void videoGuidelinesLoadThePageTheServerNames() {
        launch(true);
        // The guidelines page is opened by its navigation action, not from the menu.
        nav().navigate(R.id.goGuidelinesFragment);
        waitForPage(GuidelinesFragment.class, "the guidelines page",
            () -> "https://guides.example/video-guidelines".equals(shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl()));
        view(R.id.close).performClick();
        waitFor("the page to close", () -> !(shown() instanceof GuidelinesFragment));
    }

    @Test
    public void termsAndPrivacyShowTheirPages() {
        launch(true);
        tapInMenu(R.id.tvTerms);
        waitFor("the terms", () -> ShadowDialog.getLatestDialog() instanceof TermsDialog
            && "Terms and conditions".equals(textIn(ShadowDialog.getLatestDialog(), R.id.tvTitle)));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(textIn(terms, R.id.tvTerms).contains("Terms and conditions: This text"));
        // The fab closes the terms dialog at once, so the check right after needs no wait.
        terms.findViewById(R.id.fab).performClick();
        assertFalse(terms.isShowing());
        tapInMenu(R.id.tvPrivacy);
        waitFor("the privacy policy", () -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog
            && "Privacy policy".equals(textIn(ShadowDialog.getLatestDialog(), R.id.tvTitle)));
        // The privacy dialog shows its body in a view with the same tvTerms id as the terms
        // dialog.
        assertTrue(textIn(ShadowDialog.getLatestDialog(), R.id.tvTerms).contains("Privacy policy: This text"));
    }

    @Test
    public void contactUsSendsTheFormAndGoesBack() {
        openContactUs();
        // The server's field set for this form hides the fax field.
        assertEquals(View.GONE, view(R.id.tilFax).getVisibility());
        type(R.id.etName, "Sam Tester");
        type(R.id.etEmail, "sam@example.com");
        type(R.id.etPhone, "+971501234567");
        // Row 1 of the server's country list is expected to be Egypt.
        pickCountry(1, "Egypt");
        type(R.id.etSubject, "Tickets");
        type(R.id.etMessage, "Where can I buy tickets?");
        view(R.id.btnSend).performClick();
        // The send counts as done only when the success toast appears.
        waitFor("the answer of the server", () -> "Successfully submitted".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the page leaves by itself.
        waitFor("back to the screen before", () -> !(shown() instanceof ContactUsFragment));
    }

    @Test
    public void socialIconsOpenTheLinksOfTheConfig() {
        launch(true);
        // The social icons have nothing to open until the config has filled the session's social
        // accounts.
        waitFor("the config", () -> UserSession.getSocialAccounts() != null);
        // A browser on the device: it opens https links.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // Registering an activity that handles https views lets the link intent resolve; without
        // it the app shows its no-browser toast, as the last test shows.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(activity().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity().getPackageManager()).addIntentFilterForActivity(browser, links);
        MenuDialog menu = openMenu();
        menu.findViewById(R.id.ivFacebook).performClick();
        // The application shadow records the activity intent started by the icon, and the test
        // reads that intent's data.
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Uri.parse("https://facebook.example/talent"), started.getData());
        // Opening a link leaves the menu open.
        assertTrue("the menu stays open", menu.isShowing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void contactUsShowsTheServerFieldErrorsOn422() {
        openContactUs();
        type(R.id.etName, "Sam Tester");
        type(R.id.etEmail, "sam@example.com");
        // Row 0 of the server's country list is expected to be the United Arab Emirates.
        pickCountry(0, "United Arab Emirates");
        // The subject is left empty, so the server's answer is expected to carry a field error for
        // it.
        type(R.id.etMessage, "No subject here");
        view(R.id.btnSend).performClick();
        // Send is enabled again once the request has finished, which stops the wait from matching
        // a half-done state.
        waitFor("the field errors", () -> error(R.id.tilSubject) != null && view(R.id.btnSend).isEnabled());
        assertEquals("The subject field is required.", error(R.id.tilSubject));
        assertTrue("the form stays", shown() instanceof ContactUsFragment);
    }

    @Test
    public void contactUsChecksTheFieldsAsTheyAreTyped() {
        openContactUs();
        type(R.id.etEmail, "not an email");
        // The checks run as the text is set, so the error shows with no wait.
        assertEquals("This field contains errors", error(R.id.tilEmail));
        type(R.id.etEmail, "sam@example.com");
        assertEquals(null, error(R.id.tilEmail));
        type(R.id.etName, "S");
        assertEquals("This field contains errors", error(R.id.tilName));
        type(R.id.etPhone, "12ab");
        assertEquals("This field contains errors", error(R.id.tilPhone));
        // Setting a letter and then clearing the field makes the last change an empty one, which
        // shows the error on the subject.
        type(R.id.etSubject, "x");
        type(R.id.etSubject, "");
        assertEquals("This field contains errors", error(R.id.tilSubject));
    }

    @Test
    public void aSocialLinkWithNoBrowserTellsTheUser() {
        launch(true);
        waitFor("the config", () -> UserSession.getSocialAccounts() != null);
        // No browser is registered in this test, so the link resolves to no activity and the app
        // shows its toast.
        openMenu().findViewById(R.id.ivTwitter).performClick();
        assertEquals("Please install a browser", ShadowToast.getTextOfLatestToast());
    }
}
