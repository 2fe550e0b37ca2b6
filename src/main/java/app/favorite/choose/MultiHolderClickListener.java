package app.favorite.choose;

import android.view.View;

import com.zentavik.talent.models.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for MultiTrackHolder. Action 0 flips the favorite flag and action 1 toggles
 * playback. Any other action throws a NullPointerException.
 */
public final class MultiHolderClickListener implements View.OnClickListener
{
    public final int action;
    public final Object holder;

    public MultiHolderClickListener(final int action, final Object holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            default: {
                throw null;
            }
            case 1: {
                ((TrackAdapter.MultiTrackHolder)holder).dispatchPlayClick((TrackAdapter.MultiTrackHolder)holder);
                final TrackAdapter.MultiTrackHolder holder = (TrackAdapter.MultiTrackHolder)this.holder;
                final Object value = holder.adapter.tracks.get(holder.getAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "list[adapterPosition]");
                holder.updatePlayIcon((Track)value);
                return;
            }
            case 0: {
                ((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition()).setFavorite(((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition()).isFavorite() ^ true);
                if (((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition()).isFavorite()) {
                    final Function1<Track, Unit> addTrackCallback = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.addTrackCallback;
                    final Object value = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition());
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "list[adapterPosition]");
                    addTrackCallback.invoke((Track)value);
                }
                else {
                    final Function1<Track, Unit> removeTrackCallback = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.removeTrackCallback;
                    final Object value = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition());
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "list[adapterPosition]");
                    removeTrackCallback.invoke((Track)value);
                }
                ((TrackAdapter.MultiTrackHolder)this.holder).adapter.notifyDataSetChanged();
            }
        }
    }
}
