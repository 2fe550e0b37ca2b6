/*
 * Applies each tracks value from the view model to the fragment. It switches between the
 * empty-state texts and the list, hands the list to the adapter, and marks the fragment as loaded.
 */
package app.favorite.video;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class TracksObserver implements Observer {
    public final FavoriteVideoFragment fragment;

    public TracksObserver(FavoriteVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ArrayList tracks = (ArrayList) value;
        FavoriteVideoFragment.updateTracksVisibility(this.fragment, tracks);
        TrackAdapter adapter = FavoriteVideoFragment.getTracksAdapter(this.fragment);
        adapter.setTracks(tracks);
        // The scroll listener loads the next page only once this is true.
        this.fragment.hasLoaded = true;
    }
}
