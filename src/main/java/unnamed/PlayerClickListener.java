/*
 * Click handler for a VideoPlayerView that picks by action id. It toggles the seek bar, toggles
 * playback, or forwards the click to the view's own primary or secondary button listener.
 */
package unnamed;

import android.view.View;

import app.player.lib.core.ui.VideoPlayerView;
import app.player.lib.core.ui.utils.PlayerSeekBar;

public final class PlayerClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final VideoPlayerView target;

    @Override
    public final void onClick(View view) {
        boolean playing;
        PlayerSeekBar seekBar;
        switch(this.action) {
        case 0:
            seekBar = this.target.seekBar;
            float alpha;
            // The bar fades to the opposite of its current state: a visible bar goes to alpha 0
            // and a hidden one to alpha 1.
            if (seekBar.visible) {
                alpha = 0.0F;
            } else {
                alpha = 1.0F;
            }

            seekBar.fadeTo(alpha);
            break;
        case 1:
            playing = this.target.playing;
            // The view's own playing flag, not the player, decides between pause and play.
            if (playing) {
                this.target.player.pause();
            } else {
                this.target.player.play();
            }
            break;
        case 2:
            // The tapped view is ignored and the stored listener gets the view's primaryButton
            // instead; id 3 does the same with the secondary pair.
            this.target.primaryButtonListener.onClick(this.target.primaryButton);
            break;
        case 3:
            this.target.secondaryButtonListener.onClick(this.target.secondaryButton);
            break;
        default:
            throw null;
        }

    }

    public PlayerClickListener(int action, VideoPlayerView target) {
        this.action = action;
        this.target = target;
    }
}
