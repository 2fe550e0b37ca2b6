package app.favorite.choose;

import android.view.View;

import com.zentavik.talent.models.Track;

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
                TrackAdapter.MultiTrackHolder.dispatchPlayClick((TrackAdapter.MultiTrackHolder)holder);
                final TrackAdapter.MultiTrackHolder holder = (TrackAdapter.MultiTrackHolder)this.holder;
                final Object value = holder.adapter.tracks.get(holder.getAdapterPosition());
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "list[adapterPosition]");
                holder.updatePlayIcon((Track)value);
                return;
            }
            case 0: {
                ((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition()).setFavorite(((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition()).isFavorite() ^ true);
                if (((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition()).isFavorite()) {
                    final r0.p.b.b<Track, r0.k> addTrackCallback = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.addTrackCallback;
                    final Object value = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition());
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "list[adapterPosition]");
                    addTrackCallback.a((Track)value);
                }
                else {
                    final r0.p.b.b<Track, r0.k> removeTrackCallback = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.removeTrackCallback;
                    final Object value = ((TrackAdapter.MultiTrackHolder)this.holder).adapter.tracks.get(((TrackAdapter.MultiTrackHolder)this.holder).getAdapterPosition());
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "list[adapterPosition]");
                    removeTrackCallback.a((Track)value);
                }
                ((TrackAdapter.MultiTrackHolder)this.holder).adapter.notifyDataSetChanged();
            }
        }
    }
}
