/*
 * YouTube player listener for one fixed video. When the player is ready it loads that video from
 * the start, and it logs every state change under the tag player.
 */
package app.video.youtube;

import android.util.Log;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one video id for its lifetime; every call to onReady reuses it with 0.0f.
 */
public final class VideoStateListener extends AbstractYouTubePlayerListener {
    public final String videoId;

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        if (youTubePlayer == null) {
            Intrinsics.checkParameterIsNotNull(youTubePlayer, "youTubePlayer");
            throw null;
        }
        // The state is passed to the base listener before it is logged. A null player or a null
        // state throws instead.
        if (state != null) { super.onStateChange(youTubePlayer, state);
            Log.d("player", "state :  " + state); return; }
        Intrinsics.checkParameterIsNotNull(state, "state");
        throw null;
    }

    public VideoStateListener(String videoId) {
        // The id is stored as given, with no null check.
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // The second argument is the start time in seconds, so 0.0f plays from the beginning.
        if (youTubePlayer != null) { youTubePlayer.loadVideo(this.videoId, 0.0f); return; }
        Intrinsics.checkParameterIsNotNull(youTubePlayer, "youTubePlayer");
        throw null;
    }
}
