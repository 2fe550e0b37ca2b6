/*
 * Debounced search-as-you-type for the track picker. Each text change cancels the fragment's
 * pending searchJob and schedules a new one. That job waits 200 ms, stops playback, shows the
 * progress bar, resets paging and asks the view model to search. Both callbacks return false.
 */
package app.favorite.choose

import android.widget.SearchView
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zentavik.talent.R
import app.resource.util.audio.AudioPlayer
import app.util.hide
import app.util.show
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SearchQueryListener(private val fragment: ChooseTrackFragment) :
	SearchView.OnQueryTextListener {

	override fun onQueryTextSubmit(query: String): Boolean = false

	override fun onQueryTextChange(query: String): Boolean {
		// Cancelling the earlier job means only the last change within 200 ms reaches the search.
		fragment.searchJob?.cancel()

		// Debounce: the search only starts once typing has paused
		fragment.searchJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
			delay(200)
			fragment.activity?.runOnUiThread {
				AudioPlayer.stop()
				// Cleared along with stopping the player, so the adapter holds no playing row
				// while the list is replaced.
				fragment.tracksAdapter.playingPosition = null

				fragment.requireView()
					.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshTracks)
					.hide()

				fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).show()

				val viewModel = fragment.viewModel

				// searchTracks requests the page in currentPage and appends to tracks, so both are
				// reset; otherwise new results would join old ones at a later page.
				viewModel.currentPage.value = 1
				viewModel.tracks.value?.clear()
				// The query is passed to searchTracks directly, so the search does not wait for
				// this posted value.
				viewModel.query.postValue(query)

				viewModel.searchTracks(query)
			}
		}
		return false
	}
}
