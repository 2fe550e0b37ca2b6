/*
 * Removal callback that FavoriteVideoFragment gives to TrackAdapter. It receives the row position,
 * looks up that track in the view model's list, and calls changeFavoriteTrack with the track's id.
 * Only then does it remove the track from the same list and post the list back, so TracksObserver
 * refreshes the adapter and the empty state. A null list does nothing, and exceptions are printed
 * and swallowed.
 */
package app.favorite.video;

import com.zentavik.talent.models.Track;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveTrackHandler extends Lambda implements Function1 {
    public final FavoriteVideoFragment fragment;

    public RemoveTrackHandler(FavoriteVideoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        int position = ((Number) value).intValue();
        ArrayList<Track> tracks = FavoriteVideoFragment.getViewModel(this.fragment).getTracks().getValue();
        if (tracks != null) {
            try {
                FavoriteTracksViewModel viewModel = FavoriteVideoFragment.getViewModel(this.fragment);
                Long id = tracks.get(position).getId();
                if (id != null) {
                    viewModel.changeFavoriteTrack(id.longValue());
                    // Removal follows the changeFavoriteTrack call. For example, position 1 in a
                    // three-track list leaves two tracks, which are then posted.
                    tracks.remove(position);
                    FavoriteVideoFragment.getViewModel(this.fragment).getTracks().postValue(tracks);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
