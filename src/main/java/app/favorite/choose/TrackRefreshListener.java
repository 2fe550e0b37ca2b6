/*
 * Handles a pull-to-refresh by stopping playback, resetting paging to the first page, emptying the
 * loaded list and then asking the fragment to load again.
 */
package app.favorite.choose;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;
import com.zentavik.talent.models.Track;
import app.resource.util.audio.AudioPlayer;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TrackRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final ChooseTrackFragment fragment;

    public TrackRefreshListener(final ChooseTrackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.fragment.getCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
        // Turned on here and turned off again by TrackListObserver or ErrorMessageObserver when
        // the reload answers.
        swipeRefreshLayout.setRefreshing(true);
        final TracksViewModel viewModel = this.fragment.getViewModel();
        AudioPlayer.stop();
        // Cleared so the next play tap does not try to turn off a track at a position from the old
        // list.
        this.fragment.getTracksAdapter().playingPosition = null;
        viewModel.getCurrentPage().setValue(Integer.valueOf(1));
        final ArrayList<Track> list = viewModel.getTracks().getValue();
        if (list != null) {
            // The view model's list is emptied in place, so every holder of that same ArrayList
            // sees it empty before refreshTracks runs.
            list.clear();
        }
        this.fragment.refreshTracks();
    }
}
