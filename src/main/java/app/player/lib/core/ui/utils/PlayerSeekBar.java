/*
 * SeekBar that remembers whether it is meant to be shown and fades its alpha over 200 ms on
 * request.
 */
package app.player.lib.core.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of VideoPlayerView, shown and hidden by fading.
 */
public class PlayerSeekBar extends SeekBar {
    /** Whether the bar is shown (alpha 1) rather than faded out. */
    public boolean visible = true;

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades to the alpha: 0 hides the bar, 1 shows it. */
    public void fadeTo(float alpha) {
        // Set at once, before the fade ends. Any alpha above 0 counts as shown, so fadeTo(0.3f)
        // sets visible to true.
        this.visible = alpha > 0f;
        animate().alpha(alpha).setDuration(200L).start();
    }
}
