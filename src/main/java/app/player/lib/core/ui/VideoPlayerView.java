/*
 * Holds a player, its seek bar, a playing flag and two buttons with their click listeners, all as
 * public fields that other code sets and reads. The constructors only pass through to FrameLayout,
 * so every field starts null or false until it is assigned.
 */
package app.player.lib.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.player.lib.core.ui.utils.PlayerSeekBar;

import com.google.android.exoplayer2.Player;

/**
 * A video view with its seek bar, a play/pause state and two buttons whose clicks go to their
 * listeners (see unnamed.PlayerClickListener).
 */
public class VideoPlayerView extends FrameLayout {
    public PlayerSeekBar seekBar;
    public boolean playing;
    public Player player;
    public View primaryButton;
    public View secondaryButton;
    public View.OnClickListener primaryButtonListener;
    public View.OnClickListener secondaryButtonListener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
