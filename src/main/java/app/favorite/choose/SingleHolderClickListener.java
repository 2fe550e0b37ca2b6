/*
 * Click handler for a single-selection track row: action 0 hands the tapped track to the adapter's
 * selectTrackCallback, and action 1 toggles its playback and refreshes the play icon.
 */
package app.favorite.choose;

import android.view.View;

import com.zentavik.talent.models.Track;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SingleHolderClickListener implements View.OnClickListener
{
    public final int action;
    public final TrackAdapter.SingleTrackHolder holder;

    public SingleHolderClickListener(final int action, final TrackAdapter.SingleTrackHolder holder) {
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
                // Playback state lives on the track itself; since this row is not notified, its
                // icon is redrawn from the track right after.
                holder.dispatchPlayClick(holder);
                final Track track = holder.adapter.tracks.get(holder.getAdapterPosition());
                Intrinsics.checkExpressionValueIsNotNull(track, "list[adapterPosition]");
                holder.updatePlayIcon(track);
                return;
            }
            case 0: {
                final TrackAdapter.SingleTrackHolder selectedHolder = this.holder;
                final TrackAdapter adapter = selectedHolder.adapter;
                final Function1<ArrayList<Track>, Unit> selectTrackCallback = adapter.selectTrackCallback;
                final Track track = adapter.tracks.get(selectedHolder.getAdapterPosition());
                Intrinsics.checkExpressionValueIsNotNull(track, "list[adapterPosition]");
                // The callback takes a list, so the one tapped track is wrapped in a new
                // one-element ArrayList.
                selectTrackCallback.invoke(CollectionsKt.arrayListOf(new Track[] { track }));
            }
        }
    }
}
