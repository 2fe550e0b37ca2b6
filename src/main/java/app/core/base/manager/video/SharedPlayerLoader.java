/*
 * Loads a media path into the player held by the shared ExoPlayerManager view and starts it.
 * getInstance builds a new loader on each call, but every loader drives that same player, so play
 * replaces whatever item the player held before.
 */
package app.core.base.manager.video;

import android.app.Activity;

import app.talent.base.utils.player.ExoPlayerManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * Puts a stored video into the app's shared player at a position, ready to play: the videos tab
 * does this as it opens the full-screen player, which shows that shared player.
 */
public final class SharedPlayerLoader {
    private final Player player;

    private SharedPlayerLoader(Player player) {
        this.player = player;
    }

    public static SharedPlayerLoader getInstance(Activity activity) {
        return new SharedPlayerLoader(ExoPlayerManager.getSharedInstance(activity).playerView.getPlayer());
    }

    /** Plays the video at path (a URL or a file) from positionMs. */
    public void play(String path, Long positionMs) {
        // positionMs is unboxed here, so it must not be null.
        player.setMediaItem(MediaItem.fromUri(path), positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }
}
