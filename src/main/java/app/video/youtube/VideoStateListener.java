package app.video.youtube;

import android.util.Log;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one video id for its lifetime; every call to b reuses it with 0.0f.
 */
public final class VideoStateListener extends AbstractYouTubePlayerListener {
    public final String videoId;

    @Override
    public void onStateChange(YouTubePlayer mediaPlayer, PlayerConstants.PlayerState video) {
        // Neither argument may be null; only a non-null state reaches super and the log.
        if (mediaPlayer == null) {
            Intrinsics.checkParameterIsNotNull(mediaPlayer, "youTubePlayer");
            throw null;
        }
        if (video != null) { super.onStateChange(mediaPlayer, video);
            Log.d("player", "state :  " + video); return; }
        Intrinsics.checkParameterIsNotNull(video, "state");
        throw null;
    }

    public VideoStateListener(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer mediaPlayer) {
        if (mediaPlayer != null) { mediaPlayer.loadVideo(this.videoId, 0.0f); return; }
        Intrinsics.checkParameterIsNotNull(mediaPlayer, "youTubePlayer");
        throw null;
    }
}
