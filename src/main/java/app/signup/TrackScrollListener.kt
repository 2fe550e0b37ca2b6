package app.signup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment

internal class TrackScrollListener(private val fragment: SignUpChooseTrackFragment) : RecyclerView.OnScrollListener(){
    override fun onScrolled(
        recyclerView: RecyclerView, dx: Int,
        dy: Int
    ) {
        // isLoading is cleared before updateAdapter so later scroll events don't request the same
        // page again. A page loads only when scrolling down with the last row visible and
        // page - 1 < lastPage. For example, page 3 against lastPage 5 gives 2 < 5, so it
        // loads.
        if (fragment.isLoading) {
            if (dy > 0
                && fragment.vm.page.value!! - 1 < fragment.vm.lastPage.value!!
            ) {
                val tracksRecyclerView = fragment.requireView().findViewById<RecyclerView>(ViewIds.tracksRV)
                val layoutManager = tracksRecyclerView
                    .layoutManager as LinearLayoutManager
                if (layoutManager.findLastVisibleItemPosition() == fragment.tracksAdapter.itemCount - 1) {
                    fragment.isLoading = false
                    fragment.updateAdapter()
                }
            }
        }
    }
}
