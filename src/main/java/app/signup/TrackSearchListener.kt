/*
 * Restarts the track search when the query in SignUpChooseTrackFragment's SearchView changes, 200
 * ms after the last change. Each change cancels the fragment's pending job. When a job survives
 * the delay, it stops playback, hides the refresh layout, shows the progress bar, resets paging to
 * page 1, clears the loaded tracks and searches again.
 */
package app.signup

import android.widget.ProgressBar
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.ViewIds
import app.resource.util.audio.AudioPlayer
import app.util.hide
import app.util.show
import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TrackSearchListener(private val fragment: SignUpChooseTrackFragment) : SearchView.OnQueryTextListener  {
    override fun onQueryTextSubmit(s: String): Boolean {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false
    }
    override fun onQueryTextChange(query: String): Boolean {
        fragment.job?.cancel()
        fragment.job = fragment.lifecycleScope.launch(Dispatchers.Default) {
            delay(200)
            fragment.activity?.runOnUiThread {
                AudioPlayer.stop()
                // Clearing playingPosition keeps the adapter from marking a row as playing after
                // AudioPlayer stops.
                fragment.tracksAdapter.playingPosition = null

                val swipeRefresh = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefreshTracks)
                swipeRefresh.hide()
                val progressBar = fragment.requireView().findViewById<ProgressBar>(ViewIds.progressBar)
                progressBar.show()

                val viewModel = fragment.vm
                viewModel.page.value = 1
                viewModel.tracks.value?.clear()
                viewModel.searchQuery.postValue(query)
                viewModel.searchTracks(query)
            }
        }
        return false
    }
}
