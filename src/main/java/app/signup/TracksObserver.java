/*
 * Observes the track list LiveData and pushes each new value into the track adapter. It then hides
 * the progress bar, shows and stops the swipe-refresh view and updates the fragment's loading
 * flag. Finally it tells the adapter when the last page has arrived, and shows a "No Results"
 * toast when the list is empty.
 */
package app.signup;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;

import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TracksObserver implements Observer<ArrayList<Track>> {
    public final SignUpChooseTrackFragment fragment;

    public TracksObserver(SignUpChooseTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Observer
    public final void onChanged(ArrayList<Track> tracks) {
        boolean noResults;
        // The adapter gets a copy, so the refresh listener's later clear of the view model's list
        // does not empty the rows already shown.
        this.fragment.getTracksAdapter().setTracks(new ArrayList<>(tracks));
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        AppUtils.hide(progressBar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
        AppUtils.show(swipeRefreshLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
        swipeRefreshLayout.setRefreshing(false);
        // setLoading(true) runs on every update, whatever the page or list size.
        this.fragment.setLoading(true);
        // areEqual compares the boxed Integers by value, and two null values also count as equal.
        if (Intrinsics.areEqual(this.fragment.getVm().getPage().getValue(), this.fragment.getVm().getLastPage().getValue())) {
            Integer page = this.fragment.getVm().getPage().getValue();
            // A single-page result does not trigger onLastPageLoaded: page 1 of lastPage 1 skips
            // the call, while page 3 of lastPage 3 makes it, and a null page also makes it.
            if (page == null || page.intValue() != 1) {
                this.fragment.getTracksAdapter().onLastPageLoaded();
            }
        }
        // An empty list counts as no results, so the toast also appears when a reload comes back
        // empty.
        if (tracks == null || tracks.isEmpty()) {
            noResults = true;
        } else {
            noResults = false;
        }
        if (noResults) {
            AppUtils.showToast(this.fragment.getContext(), "No Results");
        }
    }
}
