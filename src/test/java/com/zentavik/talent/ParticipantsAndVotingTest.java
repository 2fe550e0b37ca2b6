/*
 * Drives the app under Robolectric through the participant screens: the qualified grid with its ad
 * tile and name search, the voting tab when open and when closed, the menu's list of every
 * participant, profile stepping, the web voting page with its JavaScript bridge and SMS hand-off,
 * video details, and the full-screen players. Every test begins with start() or videosTab(), which
 * sign in, launch and wait until the session holds the server's phase and voting page. Later steps
 * can then rely on known server data. The helpers find views by id, force a fixed-size layout so
 * RecyclerView rows exist, and advance the main looper past the search debounce. The assertions
 * check fixed counts and texts from the local stub server, such as six grid items with an ad tile
 * at position 4.
 */
package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.participants.ParticipantsAdapter;
import app.menu.participants.ParticipantsViewModel;
import app.resource.ViewIds;
import app.resource.session.UserSession;
import app.talent.base.utils.player.ExoPlayerManager;
import app.vote.VoteJsBridge;
import app.zalvevo.ui.ParticipantAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

import com.zentavik.talent.core.menu.participants.ParticipantsFragment;
import com.zentavik.talent.core.participantprofile.OperatorsListFragment;
import com.zentavik.talent.core.participantprofile.ParticipantProfileFragment;
import com.zentavik.talent.core.profile.videos.UploadVideoFragment;
import com.zentavik.talent.core.videodetails.VideoDetailsFragment;
import com.zentavik.talent.core.videofullscreen.FullScreenVideoFragment;
import com.zentavik.talent.core.videofullscreen.FullScreenYouTubeFragment;
import com.zentavik.talent.core.vote.VoteFragment;
import com.zentavik.talent.core.zalveVo.ZalveVoFragment;
import com.zentavik.talent.models.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Participants, voting, profile, vote and videos, each through the app as a user reaches them. */
public class ParticipantsAndVotingTest extends AppTest {

    /** Signed in, on home once the server's config and phase have arrived. */
    private void start() throws Exception {
        // Both are cleared before launching, so the wait below can only succeed on values fetched
        // by this launch, not on values an earlier test left in the static session.
        UserSession.setPhase(null);
        UserSession.setVotingWebview(null);
        signIn();
        launch(true);
        // Phase and voting page arrive separately and both must be present: later tests flip the
        // phase or blank the voting page and expect the screens to react to what the session
        // holds.
        waitFor("config and phase", () -> UserSession.getPhase() != null && UserSession.getVotingWebview() != null);
    }

    private void tab(int id) {
        // Clicking the bar's menu item view takes the same path as a user's tap, so the bar's own
        // selection handling switches the tab.
        BottomNavigationView bar = view(ViewIds.bottomNavView);
        bar.findViewById(id).performClick();
    }

    private RecyclerView.Adapter<?> adapter(int id) {
        RecyclerView rv = view(id);
        // Returns null while the list's view is absent, so wait conditions can call this before
        // the screen is inflated without throwing.
        return rv == null ? null : rv.getAdapter();
    }

    /** Types into a search field and lets its 300 ms debounce run. */
    private void type(int id, String text) {
        ((TextInputEditText) view(id)).setText(text);
        // The debounced filter runs as delayed work, so the looper clock has to pass 300 ms before
        // it runs; 400 ms leaves a margin.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** The row at a position of a grid, laid out. */
    private View row(int rvId, int position) {
        RecyclerView rv = view(rvId);
        // An exact 1080 by 4000 pixel pass makes the RecyclerView bind the rows that fit.
        // findViewHolderForAdapterPosition only returns laid-out rows, so without this pass the
        // holder would be null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A position past the item count, or below what fits in 4000 pixels, fails here with the
        // position in the message.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void qualifiedTabListsWithAdsAndSearchesByName() throws Exception {
        start();
        tab(R.id.fragZalveVo);
        // five qualified participants, an ad tile at position 4
        waitFor("qualified grid", () -> shown() instanceof ZalveVoFragment && adapter(ViewIds.rv) != null && adapter(ViewIds.rv).getItemCount() == 6);
        // View type 2 marks an ad tile, the same type aRecycledAdRowShowsOnlyItsNewAd creates its
        // holder with.
        assertEquals(2, adapter(ViewIds.rv).getItemViewType(4));
        // The progress bar is hidden once the grid has its items.
        assertEquals(View.GONE, view(ViewIds.pb).getVisibility());
        nullCountHidesTheCounter();

        // The lower-case query still finds the single participant whose shown name is capitalised,
        // so matching ignores case.
        type(ViewIds.sv, "khaled");
        waitFor("one result", () -> adapter(ViewIds.rv).getItemCount() == 1);
        assertEquals("Khaled M", ((android.widget.TextView) row(ViewIds.rv, 0).findViewById(ViewIds.tvName)).getText().toString());
        // The clear button only appears while the field holds text.
        assertEquals(View.VISIBLE, view(ViewIds.clearSearch).getVisibility());

        type(ViewIds.sv, "nobody here");
        waitFor("no results", () -> adapter(ViewIds.rv).getItemCount() == 0);
        // An empty result also raises the no-results toast; only the newest toast is read, so this
        // has to be checked before anything else toasts.
        assertEquals(activity().getString(R.string.no_results_found), ShadowToast.getTextOfLatestToast());

        view(ViewIds.clearSearch).performClick();
        // Clearing goes through the same debounce, so the looper is advanced again before the full
        // six items, the ad tile included, can come back.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitFor("whole list again", () -> adapter(ViewIds.rv).getItemCount() == 6);
    }

    @Test
    public void votingTabListsQualifiedParticipantsWhileVotingIsOpen() throws Exception {
        start();
        tab(R.id.fragVoting);
        // Five items and no ad tile here, against six on the videos tab, for the same qualified
        // participants.
        waitFor("voting grid", () -> adapter(ViewIds.rvVideos) != null && adapter(ViewIds.rvVideos).getItemCount() == 5);
        // The banner text comes from the phase the session loaded during start().
        assertEquals("Voting is open! Support your favourite talent.", text(ViewIds.tvBanner));
        assertEquals(View.GONE, view(ViewIds.votingDidntStartLabel).getVisibility());
        nullCountHidesTheCounter();
        assertEquals("Amira", ((android.widget.TextView) row(ViewIds.rvVideos, 0).findViewById(ViewIds.tvName)).getText().toString());

        // a tile's video opens that participant's video details
        row(ViewIds.rvVideos, 0).findViewById(ViewIds.ivVideo).performClick();
        waitFor("video details", () -> shown() instanceof VideoDetailsFragment);
        assertEquals("Amira Saleh", text(ViewIds.tvParticipantName));
        // Navigation has to run on the UI thread. The wait then looks the grid up again by id
        // instead of reusing a view found before leaving.
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("voting grid", () -> adapter(ViewIds.rvVideos) != null && adapter(ViewIds.rvVideos).getItemCount() == 5);

        // a tile opens the profile over the voting list
        row(ViewIds.rvVideos, 1).performClick();
        waitFor("profile", () -> shown() instanceof ParticipantProfileFragment);
        assertEquals("Khaled Mostafa", text(ViewIds.tvParticipantName));
        // Next moves to the participant that follows in the voting list's order.
        view(ViewIds.btnNext).performClick();
        assertEquals("Huda Al Qahtani", text(ViewIds.tvParticipantName));
        // its vote button opens the voting page for that participant
        view(ViewIds.btVote).performClick();
        waitFor("vote page", () -> shown() instanceof VoteFragment);
        // The address carries participant_id=3, the participant reached with Next and not the one
        // whose tile was tapped, so the vote button uses the profile's current participant.
        assertEquals("http://localhost:18080/vote/en/?participant_id=3&layout=webview", shadowOf((WebView) view(ViewIds.webView)).getLastLoadedUrl());
        // back on the profile, the participant stepped to
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("profile", () -> shown() instanceof ParticipantProfileFragment);
        // Coming back keeps the stepped-to participant instead of going back to the tapped tile.
        assertEquals("Huda Al Qahtani", text(ViewIds.tvParticipantName));
    }

    @Test
    public void votingTabShowsTheNotStartedLabelWhileVotingIsClosed() throws Exception {
        start();
        // The phase object is changed after it has loaded and before the tab opens, so the tab
        // reads voting as closed from the session.
        UserSession.getPhase().setVotingEnabled(false);
        tab(R.id.fragVoting);
        // This waits only for the label to exist: there is no grid count to wait on when voting is
        // closed, and the grid is asserted hidden below.
        waitFor("voting tab", () -> view(ViewIds.votingDidntStartLabel) != null);
        assertEquals(View.VISIBLE, view(ViewIds.votingDidntStartLabel).getVisibility());
        assertEquals("Voting has not started yet.", text(ViewIds.votingDidntStartLabel));
        assertEquals(View.GONE, view(ViewIds.rvVideos).getVisibility());
        // The banner stays visible while the grid is hidden.
        assertEquals(View.VISIBLE, view(ViewIds.banner).getVisibility());
    }

    @Test
    public void menuParticipantsListsEveryoneAndVotesOnlyForQualified() throws Exception {
        start();
        // the toolbar menu's "Participants" entry takes this action
        activity().runOnUiThread(() -> nav().navigate(R.id.goParticipants));
        // Seven items are all six participants, qualified or not, plus one ad tile; the ad tile
        // again sits at position 4.
        waitFor("all participants", () -> adapter(ViewIds.rvParticipants) != null && adapter(ViewIds.rvParticipants).getItemCount() == 7);
        assertEquals(2, adapter(ViewIds.rvParticipants).getItemViewType(4));
        // Salwa B (not qualified) sits after the ad: no vote button
        View salwa = row(ViewIds.rvParticipants, 5);
        assertEquals("Salwa B", ((android.widget.TextView) salwa.findViewById(ViewIds.tvName)).getText().toString());
        // INVISIBLE hides the button but keeps its space in the tile; the non-qualified row gets
        // no vote button, while row 0, which is qualified, does.
        assertEquals(View.INVISIBLE, salwa.findViewById(ViewIds.btVote).getVisibility());
        assertEquals(View.VISIBLE, row(ViewIds.rvParticipants, 0).findViewById(ViewIds.btVote).getVisibility());

        // The same debounced search as on the qualified grid, applied here to the full list.
        type(ViewIds.sv, "benali");
        waitFor("one result", () -> adapter(ViewIds.rvParticipants).getItemCount() == 1);
        view(ViewIds.clearSearch).performClick();
        // The looper is advanced past the debounce again so the cleared query restores all seven
        // items.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitFor("everyone again", () -> adapter(ViewIds.rvParticipants).getItemCount() == 7);

        // the page arriving again after the search was cleared: the grid shows the page's new ad tile
        ParticipantsViewModel vm = new ViewModelProvider(shown()).get(ParticipantsViewModel.class);
        // Posting the current list again makes the observers run as if a fresh page had arrived,
        // and the screen then builds new ad tiles.
        vm.getParticipants().setValue(vm.getParticipants().getValue());
        // This compares identities: the ad view inside row 4's container must be the very view
        // held by the adapter's current item 4, so a stale ad view left from the earlier list
        // keeps the wait going.
        waitFor("the new ad tile", () -> ((ViewGroup) row(ViewIds.rvParticipants, 4)).getChildAt(0)
            == ((ParticipantsAdapter) adapter(ViewIds.rvParticipants)).getCurrentList().get(4).getAdView());

        // leaving the screen takes its ad tiles out of the session's list
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("back", () -> !(shown() instanceof ParticipantsFragment));
        // Ad tiles are Participant entries with a non-null ad view; once the screen is left, the
        // static session list must hold none of them.
        assertTrue(UserSession.getParticipants().stream().noneMatch(p -> p.getAdView() != null));
    }

    @Test
    public void aRecycledAdRowShowsOnlyItsNewAd() throws Exception {
        start();
        List<Participant> ads = new ArrayList<>();
        // Each entry is ad-only: all other fields null, the flag false, and its own
        // PublisherAdView.
        ads.add(new Participant(null, null, null, null, null, false, new PublisherAdView(activity())));
        ads.add(new Participant(null, null, null, null, null, false, new PublisherAdView(activity())));
        // Both grid adapters get the same check. Their callbacks only return Unit.INSTANCE, as
        // Kotlin function types require, because no click is exercised.
        List<ListAdapter<Participant, RecyclerView.ViewHolder>> adapters = List.of(
            new ParticipantsAdapter(position -> Unit.INSTANCE, (id, code) -> Unit.INSTANCE),
            new ParticipantAdapter(position -> Unit.INSTANCE, participant -> Unit.INSTANCE, position -> Unit.INSTANCE));
        for (ListAdapter<Participant, RecyclerView.ViewHolder> grid : adapters) {
            grid.submitList(ads);
            // One holder of view type 2 is created on a throwaway FrameLayout parent and bound to
            // position 0 and then to position 1, as when RecyclerView reuses an ad row for another
            // item.
            RecyclerView.ViewHolder holder = grid.onCreateViewHolder(new FrameLayout(activity()), 2);
            grid.onBindViewHolder(holder, 0);
            grid.onBindViewHolder(holder, 1);
            // Exactly one child after the second bind means the first ad view was taken out before
            // the second was added.
            assertEquals(1, ((ViewGroup) holder.itemView).getChildCount());
            assertEquals(ads.get(1).getAdView(), ((ViewGroup) holder.itemView).getChildAt(0));
        }
    }

    /** The videos tab with its grid loaded. */
    private void videosTab() throws Exception {
        start();
        tab(R.id.fragZalveVo);
        // The same wait as in the qualified-grid test, so every test built on this helper starts
        // with six items and the ad tile at position 4.
        waitFor("qualified grid", () -> shown() instanceof ZalveVoFragment && adapter(ViewIds.rv) != null && adapter(ViewIds.rv).getItemCount() == 6);
    }

    @Test
    public void profileShowsPastVideosAndStepsOverAdsToTheNextParticipant() throws Exception {
        videosTab();
        // The tile's view-profile button opens the profile of the participant at position 0.
        row(ViewIds.rv, 0).findViewById(ViewIds.btViewProfile).performClick();
        // The fragment check comes first because rvPastVideos only exists once the profile is
        // shown; this participant has two past videos.
        waitFor("Amira's past videos", () -> shown() instanceof ParticipantProfileFragment && adapter(ViewIds.rvPastVideos) != null
            && adapter(ViewIds.rvPastVideos).getItemCount() == 2);
        assertEquals("Amira", text(ViewIds.tvName));
        assertEquals("Amira Saleh", text(ViewIds.tvParticipantName));
        // The qualified mark and the vote button are both visible for a qualified participant.
        assertEquals(View.VISIBLE, view(ViewIds.tvQualified).getVisibility());
        assertEquals(View.VISIBLE, view(ViewIds.btVote).getVisibility());
        assertEquals("Performance 2 by Amira Saleh.", ((android.widget.TextView) row(ViewIds.rvPastVideos, 0).findViewById(ViewIds.tvVideoDesc)).getText().toString());

        // Each step checks the header name, and also waits for the past videos to reload for that
        // participant.
        step(ViewIds.btnNext, "Khaled Mostafa");
        step(ViewIds.btnNext, "Huda Al Qahtani");
        step(ViewIds.btnNext, "Faris Odeh");
        // the ad tile after Faris is stepped over
        step(ViewIds.btnNext, "Tamer Gaber");
        // tvName holds the short display name, while tvParticipantName holds the full one.
        assertEquals("Tamer G", text(ViewIds.tvName));
        // Previous walks back through the same order and skips the ad tile again.
        step(ViewIds.btnPrevious, "Faris Odeh");
        step(ViewIds.btnPrevious, "Huda Al Qahtani");
        step(ViewIds.btnPrevious, "Khaled Mostafa");
        step(ViewIds.btnPrevious, "Amira Saleh");
        // before the first comes the last
        step(ViewIds.btnPrevious, "Tamer Gaber");
    }

    /** Next or previous on the profile, then that participant's past videos. */
    private void step(int button, String fullName) {
        view(button).performClick();
        // The name is checked right after the click without waiting, so the header changes within
        // the click; only the past videos arrive later.
        assertEquals(fullName, text(ViewIds.tvParticipantName));
        // Requiring the full name in the first row's description ties the list to the new
        // participant; a count above zero alone could still be the previous participant's videos.
        waitFor(fullName + "'s past videos", () -> adapter(ViewIds.rvPastVideos).getItemCount() > 0
            && ((android.widget.TextView) row(ViewIds.rvPastVideos, 0).findViewById(ViewIds.tvVideoDesc)).getText().toString().contains(fullName));
    }

    /** The SIM's network as TelephonyManager reports it: MCC then MNC, empty without a SIM. */
    private void sim(String networkOperator) {
        TelephonyManager manager = (TelephonyManager) activity().getSystemService(Context.TELEPHONY_SERVICE);
        // Tests that depend on the SIM's network set the shadow's value before the screen reads
        // it.
        shadowOf(manager).setNetworkOperator(networkOperator);
    }

    private Intent startedActivity() {
        // Peeking leaves the intent queued, so a wait loop can call this repeatedly and the test
        // can read the same intent afterwards; getNextStartedActivity would consume it.
        return shadowOf(activity()).peekNextStartedActivity();
    }

    @Test
    public void voteShowsTheServersVotingPageWhoseBridgeLeadsToTheSmsVote() throws Exception {
        videosTab();
        // The operator code is set before the vote screen opens, so the SMS target below follows
        // this network.
        sim("42402");
        row(ViewIds.rv, 0).findViewById(ViewIds.btVote).performClick();
        waitFor("vote page", () -> shown() instanceof VoteFragment);
        WebView web = view(ViewIds.webView);
        // The page address is the session's voting page with participant_id=1 for the tapped first
        // tile, plus the webview layout flag.
        assertEquals("http://localhost:18080/vote/en/?participant_id=1&layout=webview", shadowOf(web).getLastLoadedUrl());
        // JavaScript must be enabled, or the page could not reach the interface registered on the
        // WebView.
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // the page calls its "Android" bridge once loaded, then after the vote
        VoteJsBridge bridge = (VoteJsBridge) shadowOf(web).getJavascriptInterface("Android");
        // The shadow WebView runs no page script, so the test makes the page's calls itself;
        // onPageLoaded hides the progress bar.
        bridge.onPageLoaded("1");
        waitFor("progress hidden", () -> view(ViewIds.pb).getVisibility() == View.GONE);
        bridge.onVoted("1");
        // The SMS intent is started after onVoted returns, not within it, hence the wait.
        waitFor("SMS app", () -> startedActivity() != null);
        Intent sms = startedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The recipient and body expected for the operator code set above.
        assertEquals("sms:4455", sms.getDataString());
        assertEquals("TL101", sms.getStringExtra("sms_body"));

        // Closing the vote page returns to the videos tab it was opened from.
        view(ViewIds.close).performClick();
        waitFor("back on the videos tab", () -> shown() instanceof ZalveVoFragment);
    }

    @Test
    public void voteWithoutTheServersVotingPageGoesBack() throws Exception {
        videosTab();
        // The voting page is blanked after it has loaded, so tapping vote gets the unavailable
        // toast and a return to the grid.
        UserSession.setVotingWebview("");
        row(ViewIds.rv, 0).findViewById(ViewIds.btVote).performClick();
        // The toast and the return both happen after the vote screen opens, so both are waited on
        // together.
        waitFor("back on the videos tab", () -> shown() instanceof ZalveVoFragment && "Voting screen is not available yet".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsVoteGoesThroughTheOperatorsListWhenTheNetworkHasNoNumber() throws Exception {
        videosTab();
        // This operator code has no SMS number of its own, so the SMS vote goes through the
        // operators list.
        sim("99901");
        row(ViewIds.rv, 0).findViewById(ViewIds.btViewProfile).performClick();
        waitFor("profile", () -> shown() instanceof ParticipantProfileFragment);
        view(ViewIds.btSentSMS).performClick();
        // The operators list uses the same rv id as the videos grid, so the fragment check stops
        // the wait from counting that grid; three operators are listed.
        waitFor("operators", () -> shown() instanceof OperatorsListFragment && adapter(ViewIds.rv) != null && adapter(ViewIds.rv).getItemCount() == 3);
        View first = row(ViewIds.rv, 0);
        assertEquals("United Arab Emirates", ((android.widget.TextView) first.findViewById(ViewIds.name)).getText().toString());
        first.findViewById(ViewIds.sendSms).performClick();
        // The intent is read without waiting, so it is started within the click.
        Intent sms = startedActivity();
        // The recipient and body are the same as on the direct vote path.
        assertEquals("sms:4455", sms.getDataString());
        assertEquals("TL101", sms.getStringExtra("sms_body"));
    }

    @Test
    public void videoDetailsPlaysTheVideoAndSharesOpensAndLeadsToTheProfile() throws Exception {
        videosTab();
        row(ViewIds.rv, 0).findViewById(ViewIds.ivVideo).performClick();
        waitFor("video details", () -> shown() instanceof VideoDetailsFragment);
        assertEquals("Amira live #2", text(ViewIds.tvTitle));
        assertEquals("Amira Saleh", text(ViewIds.tvParticipantName));
        // This video plays in the YouTube player, while the other video view stays INVISIBLE and
        // keeps its space.
        waitFor("the player", () -> view(ViewIds.youTubePlayerView).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, view(ViewIds.viewVideo).getVisibility());

        view(ViewIds.btShare).performClick();
        // getNextStartedActivity consumes the share intent, so the next call below returns the
        // intent from the open-in-YouTube button.
        Intent share = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT, and the shared text is the video's
        // YouTube watch link.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=ytdemo00002", send.getStringExtra(Intent.EXTRA_TEXT));

        view(ViewIds.btOpenInYoutube).performClick();
        Intent youtube = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/watch?v=ytdemo00002", youtube.getDataString());

        // The details screen's lifecycle is a LifecycleRegistry, so its observer count can be read
        // before leaving and compared after coming back.
        LifecycleRegistry details = (LifecycleRegistry) shown().getLifecycle();
        int observers = details.getObserverCount();
        view(ViewIds.btViewProfile).performClick();
        waitFor("profile", () -> shown() instanceof ParticipantProfileFragment);
        assertEquals("Amira Saleh", text(ViewIds.tvParticipantName));
        // back on the details: the screen gained no second loader of the video
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("the player again", () -> shown() instanceof VideoDetailsFragment && view(ViewIds.youTubePlayerView).getVisibility() == View.VISIBLE);
        assertEquals(observers, details.getObserverCount());
    }

    @Test
    public void fullScreenPlaysTheYouTubeVideoAndTheSharedPlayer() throws Exception {
        start();
        Bundle youtube = new Bundle();
        youtube.putString("KeyYouTubeID", "ytdemo00001");
        activity().runOnUiThread(() -> nav().navigate(R.id.fragFullScreenYouTube, youtube));
        waitFor("full screen YouTube", () -> shown() instanceof FullScreenYouTubeFragment && view(ViewIds.youTubePlayerView) != null);
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("back", () -> !(shown() instanceof FullScreenYouTubeFragment));
        // Leaving the full-screen YouTube screen sets the requested orientation back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity().getRequestedOrientation());

        // the own video (KeyVmType 2) plays in the shared player
        ExoPlayerManager manager = ExoPlayerManager.getSharedInstance(activity());
        Bundle own = new Bundle();
        own.putInt("KeyVmType", 2);
        activity().runOnUiThread(() -> nav().navigate(R.id.goFullScreenVideo, own));
        waitFor("full screen video", () -> shown() instanceof FullScreenVideoFragment && view(ViewIds.exoPlayerView) != null);
        assertTrue(((PlayerView) view(ViewIds.exoPlayerView)).getPlayer() == manager.player);
        // Playback is switched on before leaving, and it must be off after navigating up, so
        // leaving this screen pauses the shared player.
        manager.player.setPlayWhenReady(true);
        activity().runOnUiThread(() -> nav().navigateUp());
        waitFor("back", () -> !(shown() instanceof FullScreenVideoFragment));
        assertEquals(false, manager.player.getPlayWhenReady());

        // the upload's full screen (KeyVmType 1) follows the upload's flag, which says paused
        activity().runOnUiThread(() -> nav().navigate(R.id.goUploadVideo));
        waitFor("upload", () -> shown() instanceof UploadVideoFragment);
        // The player is set to playing just before opening full screen, yet it comes out paused,
        // so the upload's flag decides and not the player's current state.
        manager.player.setPlayWhenReady(true);
        Bundle upload = new Bundle();
        upload.putInt("KeyVmType", 1);
        activity().runOnUiThread(() -> nav().navigate(R.id.goFullScreenVideo, upload));
        waitFor("full screen video", () -> shown() instanceof FullScreenVideoFragment && view(ViewIds.exoPlayerView) != null);
        assertTrue(((PlayerView) view(ViewIds.exoPlayerView)).getPlayer() == manager.player);
        assertEquals(false, manager.player.getPlayWhenReady());
    }
}
