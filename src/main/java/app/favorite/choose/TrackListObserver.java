/*
 * Applies a newly loaded track list to the fragment: it hands a copy to the adapter, hides the
 * full-screen progress bar, shows the pull-to-refresh layout and stops its spinner. When the view
 * model's current page equals its last page and is not page 1, it also hides the adapter's footer
 * spinner. An empty list adds a "No Results" toast.
 */
package app.favorite.choose;

import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;
import o0.y.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TrackListObserver implements Observer
{
    public final ChooseTrackFragment fragment;

    public TrackListObserver(final ChooseTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Object value) {
        final ArrayList<Track> list = (ArrayList<Track>)value;
        // Passing a copy means the adapter's next setTracks, which empties the list it held
        // before, clears only this copy and not the observed value.
        this.fragment.getTracksAdapter().setTracks(new ArrayList<Track>(list));
        final ProgressBar progressBar = (ProgressBar)this.fragment.getCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        AppUtils.hide(progressBar);
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.fragment.getCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "swipeToRefreshTracks");
        AppUtils.show(refreshLayout);
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.fragment.getCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
        swipeRefreshLayout.setRefreshing(false);
        this.fragment.setPageLoaded(true);
        // Intrinsics.areEqual compares the boxed page numbers and is true when both are null. For
        // example, current 3 and last 3 hide the footer; current 2 and last 3 leave it spinning;
        // current 1 and last 1 skip the call.
        if (Intrinsics.areEqual(this.fragment.getViewModel().getCurrentPage().getValue(), this.fragment.getViewModel().getLastPage().getValue())) {
            final Integer currentPage = this.fragment.getViewModel().getCurrentPage().getValue();
            if (currentPage == null || currentPage != 1) {
                this.fragment.getTracksAdapter().showProgress();
            }
        }
        if (list == null || list.isEmpty()) {
            AppUtils.showToast(this.fragment.getContext(), "No Results");
        }
    }
}
