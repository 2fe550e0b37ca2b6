/*
 * Scroll listener that loads the next page of tracks when the user scrolls down to the last row.
 * It reads paging state from the fragment's view model and drives loading through the fragment's
 * isPageLoaded flag and refreshTracks.
 */
package app.favorite.choose

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentavik.talent.R
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment

internal class PaginationScrollListener(private val fragment: ChooseTrackFragment) :
	RecyclerView.OnScrollListener() {

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		// Load the next page when scrolling down to the last item while pages remain
		if (fragment.isPageLoaded && dy > 0 && (fragment.viewModel.currentPage.value!! -
					1) < fragment.viewModel.lastPage.value!!
		) {

			val trackList: RecyclerView = fragment.requireView().findViewById(R.id.tracksRV)

			val lastVisibleItem =
				(trackList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

			if (lastVisibleItem == (fragment.tracksAdapter.itemCount - 1)) {
				// Clearing the flag first makes later scroll events skip this branch while it
				// stays false.
				fragment.isPageLoaded = false
				fragment.refreshTracks()
			}
		}
	}
}
