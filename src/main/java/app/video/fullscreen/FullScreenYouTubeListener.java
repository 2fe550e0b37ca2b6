package app.video.fullscreen;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * onReady hands the stored video id and 0.0f to the given player, which must not be null.
 */
public final class FullScreenYouTubeListener extends AbstractYouTubePlayerListener {
    public final String videoId;

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        if (youTubePlayer != null) { youTubePlayer.loadVideo(this.videoId, 0.0f); return; }
        Intrinsics.checkParameterIsNotNull(youTubePlayer, "youTubePlayer");
        throw null;
    }

    public FullScreenYouTubeListener(String videoId) {
        this.videoId = videoId;
    }
}
