/*
 * Handles pull-to-refresh on the feed by hiding the refresh spinner and asking the fragment's view
 * model to fetch the feed again.
 */
package app.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;

import com.zentavik.talent.core.feed.FeedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedFragment fragment;

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)
                fragment.findCachedView(ViewIds.swipeRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefreshLayout");
        // The spinner is hidden before fetchFeed runs, so it does not follow the fetch. If
        // swipeRefreshLayout is not found, the check above throws.
        swipeRefreshLayout.setRefreshing(false);

        FeedViewModel viewModel = fragment.viewModel;
        // An unset view model throws instead of skipping the fetch.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        viewModel.fetchFeed();
    }

    public FeedRefreshListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }
}
