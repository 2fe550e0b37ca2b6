/*
 * Click handler for the select and play buttons of a multi-selection track row: action 0 flips the
 * track's favorite flag and reports the track to the adapter's add or remove callback, and action
 * 1 toggles playback. The track is always read from the adapter's tracks list at the holder's
 * current adapter position.
 */
package app.favorite.choose;

import android.view.View;

import com.zentavik.talent.models.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiHolderClickListener implements View.OnClickListener
{
    public final int action;
    public final TrackAdapter.MultiTrackHolder holder;

    public MultiHolderClickListener(final int action, final TrackAdapter.MultiTrackHolder holder) {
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
                // togglePlayback changes the track's playing flag without rebinding this row, so
                // the icon is refreshed straight from the track afterwards.
                holder.dispatchPlayClick(holder);
                final Track track = holder.adapter.tracks.get(holder.getAdapterPosition());
                Intrinsics.checkExpressionValueIsNotNull(track, "list[adapterPosition]");
                holder.updatePlayIcon(track);
                return;
            }
            case 0: {
                // Flipping first lets the new value pick the callback: a track that was not
                // favorite becomes favorite and goes to addTrackCallback, one that was favorite
                // goes to removeTrackCallback.
                this.holder.adapter.tracks.get(this.holder.getAdapterPosition()).setFavorite(this.holder.adapter.tracks.get(this.holder.getAdapterPosition()).isFavorite() ^ true);
                if (this.holder.adapter.tracks.get(this.holder.getAdapterPosition()).isFavorite()) {
                    final Function1<Track, Unit> addTrackCallback = this.holder.adapter.addTrackCallback;
                    final Track track = this.holder.adapter.tracks.get(this.holder.getAdapterPosition());
                    Intrinsics.checkExpressionValueIsNotNull(track, "list[adapterPosition]");
                    addTrackCallback.invoke(track);
                }
                else {
                    final Function1<Track, Unit> removeTrackCallback = this.holder.adapter.removeTrackCallback;
                    final Track track = this.holder.adapter.tracks.get(this.holder.getAdapterPosition());
                    Intrinsics.checkExpressionValueIsNotNull(track, "list[adapterPosition]");
                    removeTrackCallback.invoke(track);
                }
                // Rebinds every row so onBindViewHolder redraws the select icon and background
                // from the new favorite flag.
                this.holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
