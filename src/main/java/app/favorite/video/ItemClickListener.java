package app.favorite.video;

import android.view.View;

import com.zentavik.talent.models.Track;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type for both row buttons. Index 0 removes the row, index 1 toggles playback, and
 * any other index throws.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object holder;

    public ItemClickListener(int index, Object holder) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.index;
        if (action == 0) {
            ((TrackAdapter.TrackViewHolder) this.holder).onRemoveClick();
        } else if (action == 1) {
            TrackAdapter.TrackViewHolder viewHolder = (TrackAdapter.TrackViewHolder) this.holder;
            viewHolder.onPlayClick();
            // Read after onPlayClick so the icon shows the flag as just toggled.
            Object obj = viewHolder.adapter.tracks.get(viewHolder.getAdapterPosition());
            Intrinsics.checkExpressionValueIsNotNull(obj, "list[adapterPosition]");
            viewHolder.updatePlayIcon((Track) obj);
        } else {
            throw null;
        }
    }
}
