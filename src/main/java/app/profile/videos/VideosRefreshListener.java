/*
 * Handles a pull-to-refresh on the videos screen: it stops the spinner straight away and asks the
 * fragment's view model to reload the videos and the config.
 */
package app.profile.videos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentavik.talent.core.profile.videos.VideosFragment;

import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pull to refresh listener
 * */
public final class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideosFragment fragment;

    public VideosRefreshListener(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) fragment.findCachedView(ViewIds.swipeRefreshLayout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefreshLayout");
        // The spinner is turned off before the fetches are requested, so its state does not follow
        // their progress.
        swipeRefreshLayout.setRefreshing(false);
        VideosVM viewModel = VideosFragment.requireViewModel(fragment);
        viewModel.fetchVideos();
        viewModel.fetchConfig();
    }
}
