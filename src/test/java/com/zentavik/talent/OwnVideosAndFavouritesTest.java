/*
 * Drives the app end to end under Robolectric against a local test server. Each test signs in a
 * freshly registered user, creates a post through the server's HTTP API, launches the app and
 * walks the profile screens. The static helpers serverVideo and myVideo talk to the server
 * directly, so a test can set up server state and check it afterwards. The private helpers drive
 * views, run the upload service by hand and read notifications from the shadowed
 * NotificationManager. Upload work never starts by itself: a test must call runUploadService after
 * the screen has queued the service intent, and only then do server changes and result
 * notifications appear.
 */
package com.zentavik.talent;

import static com.zentavik.talent.OwnProfileTest.GSON;
import static com.zentavik.talent.OwnProfileTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zentavik.talent.core.profile.ProfileFragment;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;
import com.zentavik.talent.core.profile.videos.UploadVideoFragment;
import com.zentavik.talent.core.profile.videos.uploadservice.UploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import o0.y.AppUtils;

/**
 * Editing the own video (with a new file or only its texts), deleting it, both
 * refused while an upload runs, and the favourite tracks: paging, preview playback and the backing
 * track picked for an upload. Each runs as a user registered for the test, with a video created
 * through the server.
 */
public class OwnVideosAndFavouritesTest extends AppTest {

    /**
     * The application context, shared with the app under test; used for string resources,
     * preferences, the started-service queue and the notification manager.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Uploads a one-chunk file and creates a post with it for the signed-in user; returns the post id. */
    static long serverVideo(String title) throws Exception {
        // chunkNumber=1 with totalChunks=1 makes the whole file a single chunk, so this one
        // request both uploads and finishes the file, and its response carries the file id.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/video/upload?chunkNumber=1&totalChunks=1").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + UserSession.getToken());
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0und");
        // The multipart body is built by hand: one part named file whose payload is the ten bytes
        // first-take, closed by the boundary with trailing dashes. The boundary must match the one
        // in the Content-Type header.
        c.getOutputStream().write(("--b0und\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.mp4\"\r\n"
            + "Content-Type: video/mp4\r\n\r\nfirst-take\r\n--b0und--\r\n").getBytes());
        // Reading the input stream sends the request. The returned id is the file id that the post
        // below refers to as video_id.
        long file = GSON.fromJson(new InputStreamReader(c.getInputStream()), JsonObject.class).get("id").getAsLong();
        String[] post = call("POST", "api/video", "{\"title\":\"" + title + "\",\"description\":\"Sung at home.\",\"video_id\":" + file + ",\"acapella\":true}");
        // call returns the status at index 0 and the body at index 1; the body is the failure
        // message, so a refused post shows the server's reason.
        assertEquals(post[1], "200", post[0]);
        return GSON.fromJson(post[1], JsonObject.class).get("id").getAsLong();
    }

    /**
     * Parses the body as a single object, so it only works while the user has a post; after a
     * delete the body is an empty array, which is why the delete test compares the raw string
     * instead.
     */
    static JsonObject myVideo() throws Exception {
        return GSON.fromJson(call("GET", "api/video", null)[1], JsonObject.class);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Opens the profile and waits for the own video's row with this title. */
    private void openOwnVideo(String title) {
        // Navigation must run on the activity, hence onActivity rather than a direct call.
        scenario.onActivity(a -> nav().navigate(R.id.fragProfile));
        waitFor("the profile", () -> shown() instanceof ProfileFragment);
        // Both conditions are needed: the list can be visible before the row carrying this title
        // has been bound.
        waitFor("the own video", () -> visible(ViewIds.rv) && title.equals(text(ViewIds.tvVideoTitle)));
    }

    private void openEdit(String title) {
        click(ViewIds.ivEdit);
        waitFor("the upload screen", () -> shown() instanceof UploadVideoFragment);
        // Idles the main looper 100 ms so the edit screen has filled its fields from the post
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // In edit mode the upload button shows the edit string, which proves the screen opened for
        // the existing post rather than a new upload.
        assertEquals(app.getString(R.string.edit), text(ViewIds.btnUpload));
        assertEquals(title, text(ViewIds.etVideoTitle));
    }

    /** Runs the upload service the screen started, as the system would. */
    private void runUploadService() {
        // getNextStartedService removes the intent it returns, so each call consumes one start; if
        // none is queued it yields null and the next line fails.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), service.getComponent().getClassName());
        // Builds the service with the screen's own intent and delivers a single start command with
        // flags 0 and startId 1, as the system would.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String textOf(Notification n) {
        // String.valueOf turns a missing text into the string null instead of throwing, so a
        // mismatch surfaces in the assertion message.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    // ---------------------------------------------------------------- an edited post with a new video

    @Test
    public void editingWithANewVideoUploadsItAndUpdatesThePostWithNotifications() throws Exception {
        // Signing in sets the session token that serverVideo sends as its bearer header.
        new OwnProfileTest().signInAsNewUser();
        long id = serverVideo("First take");
        launch(true);
        openOwnVideo("First take");
        openEdit("First take");
        // Granted up front so the change-video dialog can go straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lets the app resolve the picked file's mp4 extension to a video type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        click(ViewIds.btnChangeVideo);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tvChoose).performClick();
        File clip = new File(activity().getCacheDir(), "retake.mp4");
        // 1536 * 1024 = 1,572,864 bytes of random data from seed 9, so the content is the same on
        // every run; it is written before the pick result is delivered, so the file exists when
        // the screen reads it.
        byte[] bytes = new byte[1536 * 1024];
        new Random(9).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(bytes);
        }
        // The choose tap started an activity for result; answering that same intent with the
        // clip's file URI stands in for the user's pick.
        ShadowActivity.IntentForResult pick = shadowOf(activity()).getNextStartedActivityForResult();
        shadowOf(activity()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        type(ViewIds.etVideoTitle, "Second take");
        click(ViewIds.tvSingAcapella);
        click(ViewIds.btnUpload);
        waitFor("the profile", () -> shown() instanceof ProfileFragment);
        // Notification 1337 appears only once the service runs, showing the compressing text.
        runUploadService();
        Notification progress = notifications().getNotification(1337);
        assertNotNull("no progress notification", progress);
        assertEquals(app.getString(R.string.compressing_video), textOf(progress));
        // Polls the server because the service works asynchronously; any exception while polling
        // counts as not done yet.
        waitFor("the updated post", () -> {
            try {
                return myVideo().get("title").getAsString().equals("Second take");
            } catch (Exception e) {
                return false;
            }
        });
        JsonObject video = myVideo();
        // The same id shows the post was updated in place rather than recreated.
        assertEquals(id, video.get("id").getAsLong());
        assertEquals(0, video.get("status").getAsInt());
        HttpURLConnection file = (HttpURLConnection) new URL(video.getAsJsonObject("video_file").get("path").getAsString()).openConnection();
        // Comparing the stored file's length with the clip's 1,572,864 bytes shows the new video
        // replaced the ten-byte first upload.
        assertEquals(clip.length(), file.getInputStream().readAllBytes().length);
        waitFor("the result notification", () -> notifications().getNotification(1338) != null);
        assertEquals(app.getString(R.string.successfully_submitted), textOf(notifications().getNotification(1338)));
        assertNull(notifications().getNotification(1337));
        // The default of true makes a missing key fail too, so the service must have written
        // false.
        assertTrue(!AppUtils.preferences(app).getBoolean("uploadinprogress", true));
    }

    // ---------------------------------------------------------------- edit and delete the own video

    @Test
    public void ownVideoIsEditedThenDeletedFromTheVideosTab() throws Exception {
        new OwnProfileTest().signInAsNewUser();
        long id = serverVideo("First take");
        // Kept so a later check can show that a text-only edit leaves the post on the same file.
        long file = myVideo().get("video_id").getAsLong();
        launch(true);
        openOwnVideo("First take");
        openEdit("First take");
        type(ViewIds.etVideoTitle, "Retitled");
        type(ViewIds.etVideoDesc, "New words.");
        click(ViewIds.tvSingAcapella);
        click(ViewIds.btnUpload);
        // Back on the profile while the service saves: its broadcast refreshes the tab, also after
        // the app was in the background.
        waitFor("the profile", () -> shown() instanceof ProfileFragment);
        // One pair of pages: a second pair would fetch the video twice on the upload broadcast.
        assertEquals(2, shown().getChildFragmentManager().getFragments().size());
        // Until the service runs, the list still shows the old title.
        waitFor("the old row", () -> visible(ViewIds.rv) && "First take".equals(text(ViewIds.tvVideoTitle)));
        // The old row's buttons are held so they can be tapped after the row has been replaced.
        View oldRemove = view(ViewIds.ivRemove), oldEdit = view(ViewIds.ivEdit);
        // Going to CREATED and back to RESUMED mimics a trip to the background before the
        // service's broadcast arrives.
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED);
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED);
        runUploadService();
        waitFor("the edited row", () -> visible(ViewIds.rv) && "Retitled".equals(text(ViewIds.tvVideoTitle)));
        // The replaced row has no position any more: its delete and edit taps do nothing.
        oldRemove.performClick();
        oldEdit.performClick();
        // The stale delete tap opened no dialog, and the stale edit tap left the profile shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shown() instanceof ProfileFragment);
        JsonObject video = myVideo();
        assertEquals(id, video.get("id").getAsLong());
        assertEquals("New words.", video.get("description").getAsString());
        assertEquals(file, video.get("video_id").getAsLong());
        // Waiting for the result notification means the upload has finished; otherwise the delete
        // below would be refused, as the next test shows.
        waitFor("the result notification", () -> notifications().getNotification(1338) != null);
        click(ViewIds.ivRemove);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnDelete).performClick();
        waitFor("the video gone", () -> {
            try {
                return call("GET", "api/video", null)[1].equals("[]");
            } catch (Exception e) {
                return false;
            }
        });
        waitFor("the empty tab", () -> !visible(ViewIds.rv) && visible(ViewIds.btGudielines));
    }

    @Test
    public void editAndDeleteAreRefusedWhileAnUploadRuns() throws Exception {
        new OwnProfileTest().signInAsNewUser();
        serverVideo("First take");
        // Setting the flag directly is enough: no upload runs, yet both screens refuse.
        AppUtils.savePreference(app, true, "uploadinprogress");
        launch(true);
        openOwnVideo("First take");
        String wait = app.getString(R.string.please_wait_until_video_uploaded);
        click(ViewIds.ivEdit);
        assertEquals(wait, ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion sees the delete tap's toast, not the one left by the edit
        // tap.
        ShadowToast.reset();
        click(ViewIds.ivRemove);
        assertEquals(wait, ShadowToast.getTextOfLatestToast());
        waitFor("a while", () -> true);
        assertTrue(shown() instanceof ProfileFragment);
        assertNull(ShadowDialog.getLatestDialog());
        // The server still holds the original title, so nothing was sent.
        assertEquals("First take", myVideo().get("title").getAsString());
    }

    // ---------------------------------------------------------------- favourite tracks

    @Test
    public void favouritesPageOnScrollPlayAPreviewAndATrackIsPickedForTheUpload() throws Exception {
        new OwnProfileTest().signInAsNewUser();
        // Favourites 1 to 25 give three pages at ten rows each: 10, 20, then 25.
        for (int track = 1; track <= 25; track++) call("POST", "api/tracks/favorite/" + track, null);
        serverVideo("First take");
        launch(true);
        openOwnVideo("First take");
        TabLayout tabs = view(ViewIds.tabLayout);
        tabs.getTabAt(1).select();
        RecyclerView list = view(ViewIds.tracksRV);
        waitFor("the first page", () -> list.isShown() && list.getAdapter().getItemCount() == 10);
        // Each scroll to the bottom loads one more page, 10 to 20 to 25; the 100 ms idle lets the
        // previous page settle before scrolling.
        for (int shown : new int[]{20, 25}) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            list.scrollBy(0, 100000);
            waitFor(shown + " favourites", () -> list.getAdapter().getItemCount() == shown);
        }
        // The play button of the last row plays the track's URL.
        list.scrollToPosition(24);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        String url = ((app.favorite.video.TrackAdapter) list.getAdapter()).tracks.get(24).getUrl();
        // Registers a 2000 ms clip with no preparation delay for this URL; the shadow MediaPlayer
        // only plays sources registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AtomicReference<MediaPlayer> player = new AtomicReference<>();
        // Captures the player the app creates so its state and data source can be checked.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player.set(p));
        list.findViewHolderForAdapterPosition(24).itemView.findViewById(ViewIds.btnPlay).performClick();
        waitFor("the preview playing", () -> player.get() != null && player.get().isPlaying());
        // The player's source is the last row's URL, so the button played its own row's track.
        assertEquals(DataSource.toDataSource(url), ((ShadowMediaPlayer) Shadow.extract(player.get())).getDataSource());
        // A backing track for an upload.
        tabs.getTabAt(0).select();
        waitFor("the upload button", () -> visible(ViewIds.btUpload));
        click(ViewIds.btUpload);
        waitFor("the upload screen", () -> shown() instanceof UploadVideoFragment);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        click(ViewIds.btChooseTrack);
        waitFor("the track chooser", () -> shown() instanceof ChooseTrackFragment);
        // Opened from the upload screen, the chooser runs in UPLOADING_TRACKS mode, passed under
        // the argument key AdapterType.
        assertEquals(ChooseTrackFragment.FragmentType.UPLOADING_TRACKS, shown().getArguments().getSerializable("AdapterType"));
        RecyclerView tracks = view(ViewIds.tracksRV);
        waitFor("the tracks", () -> tracks.getAdapter().getItemCount() > 3);
        // Measuring and laying out at 1080 by 1920 creates the view holders, so the row at
        // position 2 can be found.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 1920);
        View row = tracks.findViewHolderForAdapterPosition(2).itemView;
        String title = ((TextView) row.findViewById(ViewIds.tvTitle)).getText().toString();
        row.performClick();
        waitFor("the upload screen again", () -> shown() instanceof UploadVideoFragment);
        waitFor("the chosen track", () -> visible(ViewIds.trackView) && visible(ViewIds.tvTrackTitle));
        assertEquals(title, text(ViewIds.tvTrackTitle));
        // Once a track is chosen, the choose button gives way to the change button, while the
        // title, description and change-video controls stay visible.
        assertTrue(!visible(ViewIds.btnChoseTrack) && visible(ViewIds.btnTrackChange));
        assertTrue(visible(ViewIds.tilVideoTitle) && visible(ViewIds.tilVideoDesc) && visible(ViewIds.btnChangeVideo));
    }
}
