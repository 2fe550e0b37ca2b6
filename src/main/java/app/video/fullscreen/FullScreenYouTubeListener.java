package app.video.fullscreen;

import c.b.a.a.b.f;
import c.b.a.a.b.h.a;

import r0.p.c.h;

/**
 * b hands the stored video id and 0.0f to the given player, which must not be null.
 */
public final class FullScreenYouTubeListener extends a {
    public final String videoId;

    @Override
    public void b(f mediaPlayer) {
        if (mediaPlayer != null) { mediaPlayer.b(this.videoId, 0.0f); return; }
        h.a("youTubePlayer");
        throw null;
    }

    public FullScreenYouTubeListener(String videoId) {
        this.videoId = videoId;
    }
}
