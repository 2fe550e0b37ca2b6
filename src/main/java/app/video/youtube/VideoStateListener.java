package app.video.youtube;

import android.util.Log;

import c.b.a.a.b.e;
import c.b.a.a.b.f;
import c.b.a.a.b.h.a;

import r0.p.c.h;

/**
 * Holds one video id for its lifetime; every call to b reuses it with 0.0f.
 */
public final class VideoStateListener extends a {
    public final String videoId;

    @Override
    public void a(f mediaPlayer, e video) {
        // Neither argument may be null; only a non-null state reaches super and the log.
        if (mediaPlayer == null) {
            h.a("youTubePlayer");
            throw null;
        }
        if (video != null) { super.a(mediaPlayer, video);
            Log.d("player", "state :  " + video); return; }
        h.a("state");
        throw null;
    }

    public VideoStateListener(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void b(f mediaPlayer) {
        if (mediaPlayer != null) { mediaPlayer.b(this.videoId, 0.0f); return; }
        h.a("youTubePlayer");
        throw null;
    }
}
