/*
 * Routes a row's button clicks to its TrackViewHolder by index: 0 removes the row, and 1 toggles
 * playback and then redraws the play icon.
 */
package app.favorite.video;

import android.view.View;

import com.zentavik.talent.models.Track;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final TrackAdapter.TrackViewHolder holder;

    public ItemClickListener(int index, TrackAdapter.TrackViewHolder holder) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.index == 0) {
            this.holder.onRemoveClick();
        } else if (this.index == 1) {
            this.holder.onPlayClick();
            // The track is re-read at the holder's current position after onPlayClick changes its
            // playing flag, so the icon updates at once without a rebind.
            Track track = this.holder.adapter.tracks.get(this.holder.getAdapterPosition());
            Intrinsics.checkExpressionValueIsNotNull(track, "list[adapterPosition]");
            this.holder.updatePlayIcon(track);
        } else {
            throw null;
        }
    }
}
