/*
 * Runs the real app end to end against the stub server. Each test launches MainActivity with or
 * without the teaser, often after signing in, and waits on the main looper until the expected
 * fragment and data appear. Some checks read the server itself through server() with the session
 * token, to prove that the app's calls changed stored state. Others push crafted values into live
 * view models or adapters to reach cases the seed data lacks, such as a date with no end or an
 * undated notification. Link clicks are made resolvable by registering a fake browser with the
 * shadow package manager.
 */
package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.google.android.material.textfield.TextInputLayout;
import com.zentavik.talent.core.home.HomeFragment;
import com.zentavik.talent.core.teaser.TeaserFragment;
import com.zentavik.talent.core.welcome.WelcomeFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The teaser, home, feed, notifications and settings, each through the app as MainActivity starts it, against the server of stubs/. */
public class HomeFeedAndNotificationsTest extends AppTest {

    @Test
    public void teaserIsTheStartScreenAndCountsDown() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        // Waiting past 00 lets the countdown's first tick fill the days field, which must then be
        // positive.
        waitFor("the countdown", () -> !text(ViewIds.tvDays).equals("00"));
        assertTrue(Integer.parseInt(text(ViewIds.tvDays)) > 0);
    }

    @Test
    public void teaserSubscribesAValidEmail() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        ((EditText) view(ViewIds.etFullName)).setText("Test Fan");
        ((EditText) view(ViewIds.etEmail)).setText("fan@example.com");
        view(ViewIds.btnSend).performClick();
        // Success is detected by the latest toast matching the subscribed string, and the email
        // field is enabled again afterwards.
        waitFor("the subscribed toast", () -> activity().getString(R.string.subscribed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view(ViewIds.etEmail).isEnabled());
    }

    @Test
    public void teaserRefusesAnInvalidEmail() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        ((EditText) view(ViewIds.etEmail)).setText("not-an-email");
        view(ViewIds.btnSend).performClick();
        TextInputLayout til = view(ViewIds.tilEmail);
        // A bad email puts the generic contains-errors text on the layout. String.valueOf turns a
        // missing error into the text null, which fails the comparison.
        assertEquals(activity().getString(R.string.error_field_contains_errors), String.valueOf(til.getError()));
        assertTrue(view(ViewIds.etEmail).isEnabled());
        ((EditText) view(ViewIds.etEmail)).setText("fan@example.com");
        // The error clears as soon as the text changes to a valid address, with no further click.
        assertNull(til.getError());
    }

    @Test
    public void countdownEndGoesToWelcomeAndStaysThere() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        Bundle args = new Bundle();
        // The teaser is opened again with its end only 1.5 s ahead, passed as countDownTimeMillis.
        args.putLong("countDownTimeMillis", System.currentTimeMillis() + 1500);
        activity().runOnUiThread(() -> nav().navigate(R.id.fragTeaser, args));
        // The timer runs on the looper's clock: let 2 s of it pass.
        waitFor("the welcome screen", () -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return shown() instanceof WelcomeFragment;
        });
        // Reaching the end stores isCountDownStage true, the same key that launch(true) writes, so
        // later starts skip the teaser.
        assertTrue(o0.y.AppUtils.preferences(activity()).getBoolean("isCountDownStage", false));
    }

    @Test
    public void welcomeShowsTheSlidesAndVoteGoesHome() {
        launch(true);
        waitFor("the welcome screen", () -> shown() instanceof WelcomeFragment);
        waitFor("the slides", () -> {
            ViewPager pager = view(ViewIds.pager);
            return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
        });
        // The vote click waits for the config to fill the session's banner, which home then shows.
        waitFor("the config", () -> UserSession.getBannerMessageEn() != null);
        view(ViewIds.btVote).performClick();
        waitFor("home", () -> shown() instanceof HomeFragment);
        RecyclerView dates = view(ViewIds.rvDates);
        // Three dates come from the server; the first row's title and range are read only after
        // its holder has been laid out.
        waitFor("the important dates", () -> dates.getAdapter().getItemCount() == 3);
        waitFor("the how-to-vote card", () -> text(ViewIds.tvMeetTitle).equals("How to vote"));
        assertEquals("Voting is open! Support your favourite talent.", text(ViewIds.tvBanner));
        waitFor("the first date row", () -> dates.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Registration", ((android.widget.TextView) dates.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvUploadVideo)).getText().toString());
        assertEquals("January 1 - February 28", ((android.widget.TextView) dates.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvDate)).getText().toString());
    }

    /** Signed in, home's feed button opens the feed with all its posts. */
    private RecyclerView openFeed() throws Exception {
        // Signing in first means the activity starts with a token.
        signIn();
        launch(true);
        waitFor("home", () -> shown() instanceof HomeFragment);
        view(R.id.btFeed).performClick();
        waitFor("the feed", () -> shown() instanceof com.zentavik.talent.core.feed.FeedFragment);
        RecyclerView rv = view(ViewIds.rv);
        // Eight is the whole feed over all sources.
        waitFor("the posts", () -> rv.getAdapter().getItemCount() == 8);
        return rv;
    }

    @Test
    public void feedFromHomeFiltersRefreshesAndOpensAPost() throws Exception {
        RecyclerView rv = openFeed();
        // The first tap on the filter leaves two posts and shows its label. A second tap at the
        // end brings back all eight, so the view toggles the filter.
        view(R.id.layoutInstagram).performClick();
        waitFor("the Instagram posts", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals(android.view.View.VISIBLE, view(R.id.tvInstagram).getVisibility());
        // A refresh must keep the filter: there are still two posts afterwards.
        swipeToRefresh(view(ViewIds.swipeRefreshLayout));
        waitFor("the refreshed posts", () -> rv.getAdapter().getItemCount() == 2);
        waitFor("the first row", () -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Instagram post 1: rehearsals are going great!",
            ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvTitle)).getText().toString());
        // The fake browser is registered for this exact link, so the row's click starts an
        // activity that the shadow records instead of finding no handler.
        android.content.Intent browse = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://instagram.example/talent/posts/1"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "Browser";
        Shadows.shadowOf(activity().getPackageManager()).addResolveInfoForIntent(browse, browser);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(browse.getData(), Shadows.shadowOf(activity()).getNextStartedActivity().getData());
        view(R.id.layoutInstagram).performClick();
        waitFor("all posts again", () -> rv.getAdapter().getItemCount() == 8);
    }

    /** What a pull on the list does: the layout calls its refresh listener. */
    private static void swipeToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        // mListener is the private field in which SwipeRefreshLayout keeps its listener. Calling
        // it runs the same onRefresh a pull would. A renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void notificationsListReadOneAndAllReadOnLeaving() throws Exception {
        signIn();
        launch(true);
        waitFor("home", () -> shown() instanceof HomeFragment);
        // The server's unread count is read first. The badge is awaited only when it is above
        // zero, since a zero count shows no badge.
        int unread = server("api/user/notifications/counter").getAsJsonObject().get("new_").getAsInt();
        if (unread > 0) waitFor("the badge", () -> text(ViewIds.tvToolbarNotificationsCounter).equals(String.valueOf(unread)));
        view(ViewIds.ivToolbarNotifications).performClick();
        waitFor("the notifications", () -> shown() instanceof com.zentavik.talent.core.notifications.NotificationsFragment);
        RecyclerView rv = view(ViewIds.recyclerView);
        waitFor("the list", () -> rv.getAdapter().getItemCount() == 3);
        swipeToRefresh(view(ViewIds.swipeRefreshLayout));
        waitFor("the first row", () -> rv.findViewHolderForAdapterPosition(0) != null);
        // The id is taken before the tap, so the check below proves that the same notification,
        // still first, was marked read.
        String firstId = server("api/user/notifications").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the first one read on the server", () -> !firstNotification().get("is_new").getAsBoolean());
        assertEquals(firstId, firstNotification().get("id").getAsString());
        // Leaving the screen marks every notification read on the server, and the badge then
        // hides.
        view(ViewIds.ivBack).performClick();
        waitFor("home again", () -> shown() instanceof HomeFragment);
        waitFor("all read on the server", () -> server("api/user/notifications/counter").getAsJsonObject().get("new_").getAsInt() == 0);
        assertEquals(android.view.View.GONE, view(ViewIds.tvToolbarNotificationsCounter).getVisibility());
    }

    private com.google.gson.JsonObject firstNotification() {
        return server("api/user/notifications").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** What the server holds now for the signed-in user. */
    private static com.google.gson.JsonElement server(String path) {
        // Uses the token that signIn stored. An error status makes getInputStream throw
        // IOException, which is rethrown unchecked to fail the test.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:18080/" + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + UserSession.getToken());
            return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream()));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void settingsSwitchesTheLanguageThroughTheReloadDialog() {
        // No sign-in is needed; settings is reached by navigating from the welcome screen.
        launch(true);
        waitFor("the welcome screen", () -> shown() instanceof WelcomeFragment);
        // As the menu's Settings entry does.
        activity().runOnUiThread(() -> nav().navigate(R.id.goSettingsFragment));
        waitFor("settings", () -> shown() instanceof com.zentavik.talent.core.menu.settings.SettingsFragment);
        view(ViewIds.tvEnglish).performClick();
        // Choosing the current language opens no dialog. Choosing the other one opens a dialog
        // whose yes saves the locale, sets the session language, finishes this activity and starts
        // MainActivity again.
        assertNull("English is already the language: no dialog", org.robolectric.shadows.ShadowDialog.getLatestDialog());
        view(ViewIds.tvArabic).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        com.zentavik.talent.core.activity.MainActivity before = activity();
        dialog.findViewById(ViewIds.btnYes).performClick();
        assertEquals("ar", o0.y.AppUtils.preferences(before).getString("locale", null));
        assertEquals("ar", UserSession.getLanguage());
        assertTrue(before.isFinishing());
        assertEquals(com.zentavik.talent.core.activity.MainActivity.class.getName(),
            Shadows.shadowOf(before).getNextStartedActivity().getComponent().getClassName());
        // The restarted app reads Arabic, right to left; switched back, it reads English.
        openSettingsAfterRestart("الإشعارات");
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, activity().getWindow().getDecorView().getLayoutDirection());
        view(ViewIds.tvEnglish).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.btnYes).performClick();
        openSettingsAfterRestart("Notifications");
        assertEquals(android.view.View.LAYOUT_DIRECTION_LTR, activity().getWindow().getDecorView().getLayoutDirection());
    }

    private void openSettingsAfterRestart(String notificationsLabel) {
        // A restart is modelled by closing the scenario and launching anew. Settings counts as
        // ready only when the notifications switch shows the label for the saved language, which
        // proves the locale was applied.
        scenario.close();
        launch(true);
        activity().runOnUiThread(() -> nav().navigate(R.id.goSettingsFragment));
        waitFor("settings", () -> shown() instanceof com.zentavik.talent.core.menu.settings.SettingsFragment
            && notificationsLabel.equals(text(ViewIds.notificationSwitch)));
    }

    @Test
    public void settingsNotificationsSwitchIsSaved() throws Exception {
        signIn();
        // The device token is set before launch and cleared at the end, because the session
        // outlives each test's app.
        UserSession.setFirebaseToken("test-device-token");
        launch(true);
        waitFor("home", () -> shown() instanceof HomeFragment);
        activity().runOnUiThread(() -> nav().navigate(R.id.goSettingsFragment));
        waitFor("settings", () -> shown() instanceof com.zentavik.talent.core.menu.settings.SettingsFragment);
        android.widget.Switch toggle = view(ViewIds.notificationSwitch);
        assertTrue(toggle.isChecked());
        // Each click is saved at once. Reading with the opposite default makes a missing key fail
        // both asserts.
        toggle.performClick();
        assertTrue(!o0.y.AppUtils.preferences(activity()).getBoolean("notificationsallowed", true));
        toggle.performClick();
        assertTrue(o0.y.AppUtils.preferences(activity()).getBoolean("notificationsallowed", false));
        UserSession.setFirebaseToken(null);
    }

    @Test
    public void homeBadgeShowsOnlyANonZeroCount() throws Exception {
        signIn();
        launch(true);
        waitFor("home", () -> shown() instanceof HomeFragment);
        // Counter writes go to the UI thread because LiveData's setValue must run there. A count
        // of 5 shows the badge with its number, and 0 hides it.
        activity().runOnUiThread(() -> UserSession.getNotificationsCounter().setValue(5));
        waitFor("the badge", () -> view(ViewIds.tvToolbarNotificationsCounter).getVisibility() == android.view.View.VISIBLE);
        assertEquals("5", text(ViewIds.tvToolbarNotificationsCounter));
        activity().runOnUiThread(() -> UserSession.getNotificationsCounter().setValue(0));
        waitFor("no badge", () -> view(ViewIds.tvToolbarNotificationsCounter).getVisibility() == android.view.View.GONE);
        // A count not yet known shows no badge either.
        nullCountHidesTheCounter();
    }

    @Test
    public void homeShowsADateWithNoEndAsItsStartAlone() throws Exception {
        signIn();
        launch(true);
        waitFor("home", () -> shown() instanceof HomeFragment);
        RecyclerView dates = view(ViewIds.rvDates);
        waitFor("the important dates", () -> dates.getAdapter().getItemCount() == 3);
        // The first date is rebuilt with null as its second argument, the end, while its
        // translations, title and start are kept.
        com.zentavik.talent.models.ImportantDate first = ((app.home.ImportantDatesAdapter) dates.getAdapter()).dates.get(0);
        java.util.ArrayList<com.zentavik.talent.models.ImportantDate> open = new java.util.ArrayList<>();
        open.add(new com.zentavik.talent.models.ImportantDate(first.getTranslations(), null, first.getTitle(), first.getDateFrom()));
        ((HomeFragment) shown()).viewModel.getImportantDates().setValue(open);
        waitFor("the open-ended row", () -> dates.getAdapter().getItemCount() == 1 && dates.findViewHolderForAdapterPosition(0) != null);
        assertEquals("January 1 - ", ((android.widget.TextView) dates.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvDate)).getText().toString());
    }

    @Test
    public void feedShowsAPostOfAnotherSourceAndNoBadgeForAnUnknownCount() throws Exception {
        RecyclerView rv = openFeed();
        // A count not yet known shows no badge.
        nullCountHidesTheCounter();
        // A post of a source the tabs don't name is listed with its text.
        com.zentavik.talent.core.feed.FeedFragment feed = (com.zentavik.talent.core.feed.FeedFragment) shown();
        java.util.ArrayList<com.zentavik.talent.models.Post> other = new java.util.ArrayList<>();
        // The post names a source that no tab names and has a null third argument. It replaces the
        // view model's facebook list before the feed is rebuilt.
        other.add(new com.zentavik.talent.models.Post("tiktok", "A post of another source", null, "https://tiktok.example/talent/1"));
        feed.viewModel.getFacebookPosts().setValue(other);
        feed.reloadFeed();
        // Seven rows means the replaced list held two posts: 8 - 2 + 1 = 7.
        waitFor("its row", () -> rv.getAdapter().getItemCount() == 7 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("A post of another source",
            ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvTitle)).getText().toString());
    }

    @Test
    public void notificationsIgnoreATapOnARowBeingLaidOutAndShowNoDateForAnUndatedOne() throws Exception {
        signIn();
        launch(true);
        waitFor("home", () -> shown() instanceof HomeFragment);
        view(ViewIds.ivToolbarNotifications).performClick();
        waitFor("the notifications", () -> shown() instanceof com.zentavik.talent.core.notifications.NotificationsFragment);
        RecyclerView rv = view(ViewIds.recyclerView);
        waitFor("the rows", () -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(0) != null);
        app.notifications.NotificationAdapter adapter = (app.notifications.NotificationAdapter) rv.getAdapter();
        // A tap while the list is laid out again, when the row has no position: nothing happens.
        android.view.View row = rv.findViewHolderForAdapterPosition(0).itemView;
        adapter.notifyDataSetChanged();
        row.performClick();
        // The rows, all dated, are bound again, the first one to a notification with no date.
        com.zentavik.talent.models.Notification first = adapter.getCurrentList().get(0);
        java.util.ArrayList<com.zentavik.talent.models.Notification> undated = new java.util.ArrayList<>(adapter.getCurrentList());
        // Copies the current list with the first entry rebuilt without a creation date.
        // submitList's callback forces a full rebind, so the row is drawn again.
        undated.set(0, new com.zentavik.talent.models.Notification(first.getId(), first.getType(), first.getTitle(), first.getMessage(), first.isNew(), null));
        adapter.submitList(undated, adapter::notifyDataSetChanged);
        waitFor("the undated row", () -> adapter.getCurrentList().get(0).getCreatedAt() == null && rv.findViewHolderForAdapterPosition(0) != null);
        // An undated notification shows an empty date text.
        assertEquals("", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvPostDateFirst)).getText().toString());
    }

    @Test
    public void teaserSocialIconOpensTheConfiguredLinkOrAsksForABrowser() {
        launch(false);
        waitFor("the teaser", () -> shown() instanceof TeaserFragment);
        // Social links arrive with the config. Before any browser is registered, the click ends in
        // a toast.
        waitFor("the config", () -> UserSession.getSocialAccounts() != null);
        view(ViewIds.ivFacebook).performClick();
        assertEquals("Please install a browser", ShadowToast.getTextOfLatestToast());
        android.content.Intent browse = new android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse(UserSession.getSocialAccounts().getFacebook()));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "Browser";
        // Once a fake browser is registered for the configured link, the same click starts it.
        Shadows.shadowOf(activity().getPackageManager()).addResolveInfoForIntent(browse, browser);
        view(ViewIds.ivFacebook).performClick();
        assertEquals(browse.getData(), Shadows.shadowOf(activity()).getNextStartedActivity().getData());
    }
}
