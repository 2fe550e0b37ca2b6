/*
 * Starts loading the next favorites page when the user scrolls down to the last adapter item,
 * reading paging state from the owning fragment's view model. The owner's hasLoaded flag gates
 * requests: it is cleared before each fetch, so later scroll events start no duplicate load until
 * the fragment sets it again.
 */
package app.favorite.video

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds

class TracksScrollListener(private val owner: FavoriteVideoFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (owner.hasLoaded && dy > 0) {
            // page holds the next page to fetch, so minus one is the last loaded: page 3 with
            // lastPage 2 gives 2 < 2, and no fetch starts.
            val currentPage = owner.viewModel.page.value!! - 1
            val allPages = owner.viewModel.lastPage.value!!
            if (currentPage < allPages) {
                val rvTracks: RecyclerView = owner.requireView().findViewById(ViewIds.tracksRV)
                // The cast throws ClassCastException if the list uses another layout manager.
                val layoutManager: LinearLayoutManager = rvTracks.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                if (lastVisibleItem == owner.tracksAdapter.itemCount - 1) { // scrolled to bottom: load next page
                    owner.hasLoaded = false
                    owner.viewModel.fetchFavoriteTracks()
                }
            }
        }
    }
}
