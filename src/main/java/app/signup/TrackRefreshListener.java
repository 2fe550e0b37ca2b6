/*
 * Handles pull-to-refresh on the track list. It shows the spinner, stops any audio that is playing
 * and clears the adapter's playing row. It then resets paging and the stored tracks before asking
 * the fragment to reload.
 */
package app.signup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;
import app.resource.util.audio.AudioPlayer;

import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TrackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SignUpChooseTrackFragment fragment;

    public TrackRefreshListener(SignUpChooseTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
        swipeRefreshLayout.setRefreshing(true);
        SignUpViewModel viewModel = this.fragment.getVm();
        // The audio is stopped before the list is cleared, so no sound keeps playing from a row
        // that is about to disappear.
        AudioPlayer.stop();
        // A null playingPosition means no row is marked as playing after the reload.
        this.fragment.getTracksAdapter().playingPosition = null;
        // The page is reset to 1 and the current list is cleared before updateAdapter runs, so the
        // reload starts from page 1 with no old tracks.
        viewModel.getPage().setValue(1);
        ArrayList<Track> tracks = viewModel.getTracks().getValue();
        if (tracks != null) {
            // The list is cleared in place; TracksObserver gives the adapter its own copy, so the
            // rows on screen stay until new data arrives.
            tracks.clear();
        }
        this.fragment.updateAdapter();
    }
}
