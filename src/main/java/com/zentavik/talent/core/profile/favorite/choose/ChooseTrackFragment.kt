package com.zentavik.talent.core.profile.favorite.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.ViewIds
import app.favorite.video.FavoriteTracksViewModel as FavoriteTracksVM
import app.favorite.choose.FragmentClickListener
import app.favorite.choose.PaginationScrollListener
import app.favorite.choose.SearchQueryListener
import app.favorite.choose.LoadFailedObserver
import app.favorite.choose.TrackAdapter
import app.favorite.choose.TrackListObserver
import app.favorite.choose.TrackRefreshListener
import app.favorite.choose.TracksViewModel
import app.favorite.choose.UploadedTrackHandler
import app.profile.videos.UploadViewModel as UploadVideoVM
import com.zentavik.talent.R
import com.zentavik.talent.models.Track
import kotlinx.coroutines.Job
import o0.y.AppUtils
import unnamed.ChooseTrackToggleListener as TrackActionListener

/**
 * Lists tracks to choose from. Favorite mode allows multi-selection and uploading mode allows
 * single selection.
 */
class ChooseTrackFragment : Fragment() {
    lateinit var viewModel: TracksViewModel
        private set
    lateinit var favoriteTracksVM: FavoriteTracksVM
    /**
     * Shared by every destination of uploadVideoGraph. Accessing it while that graph is not on the
     * back stack throws.
     */
    val uploadViewModel: Lazy<UploadVideoVM> = navGraphViewModels(R.id.uploadVideoGraph)
    var searchJob: Job? = null

    // Define the adapter type needed in this fragment
    enum class FragmentType{
        FAVORITE_TRACKS, UPLOADING_TRACKS
    }
    // The current fragment type
    var fragmentType : FragmentType = FragmentType.FAVORITE_TRACKS
    var isPageLoaded = false
    lateinit var tracksAdapter: TrackAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Get a reference to current layout fragment
        return inflater.inflate(R.layout.fragment_choose_tracks, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The "AdapterType" argument is required, because a missing value fails the non-null cast.
        fragmentType = arguments?.getSerializable("AdapterType") as FragmentType
        if(fragmentType == FragmentType.UPLOADING_TRACKS){
            // Uploading tracks need no favorite tracks view model
        }else if(fragmentType == FragmentType.FAVORITE_TRACKS){
            // Create the view model with the activity scope
            favoriteTracksVM = ViewModelProviders.of(activity!!).get(FavoriteTracksVM::class.java)
        }

        /*
            * Click Listener on Back Button
            */
        requireView().findViewById<ImageView>(ViewIds.btnBack).setOnClickListener(FragmentClickListener(this))


        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefreshTracks).setOnRefreshListener(TrackRefreshListener(this))
        // Set query listener
        requireView().findViewById<SearchView>(ViewIds.searchView).setOnQueryTextListener(SearchQueryListener(this))


        val adapterType = if(fragmentType == FragmentType.FAVORITE_TRACKS)
                TrackAdapter.AdapterType.MULTI_SELECTION
            else
                TrackAdapter.AdapterType.SINGLE_SELECTION

        tracksAdapter = TrackAdapter(adapterType, UploadedTrackHandler(this),
            TrackActionListener(0, this), TrackActionListener(1, this))

        requireView().findViewById<RecyclerView>(ViewIds.tracksRV).apply{
            layoutManager = LinearLayoutManager(context)
            adapter = tracksAdapter
        }

        requireView().findViewById<RecyclerView>(ViewIds.tracksRV).addOnScrollListener(
            PaginationScrollListener(this)
        )


        // Set view model
        val viewModel = ViewModelProviders.of(this).get(TracksViewModel::class.java)
        // Get access to the view model
        viewModel.tracksEvent.observe(viewLifecycleOwner, TrackListObserver(this) )
        viewModel.loadFailed.observe(viewLifecycleOwner, LoadFailedObserver(viewModel, this))
        // Save the view model
        this.viewModel = viewModel
        // Pause the player when the fragment pauses; the observer goes with this view
        viewLifecycleOwner.lifecycle.addObserver(PlayerPauseObserver())

        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progressBar)
        AppUtils.tintProgress(progressBar, R.color.colorPrimary)

        // Load the tracks when the current page matches the last page
        if (viewModel.currentPage.value == viewModel.lastPage.value) {
            AppUtils.show(progressBar)

            // Load the list of tracks
            refreshTracks()
        }
    }

    /**
     * The adapter gets a copy of the view model list, so the two lists can change independently.
     * viewModel.tracks.value must be non-null for the cast.
     */
    fun refreshTracks(){

        // Refresh the adapter with the current viewmodel tracks list
        tracksAdapter.tracks = ArrayList<Track>(viewModel.tracks.value as Collection<Track>)

        // Check if there is no query
        if(viewModel.query.value.isNullOrEmpty()) {
                viewModel.fetchTracks()
        } else{ // There is a query
            // Search the tracks with the query
            val query = viewModel.query.value
            // The query is non-empty on this branch. The empty fallback only satisfies the
            // non-null parameter.
            viewModel.searchTracks(query ?: "")
        }
    }

    /** The view lookup, for the listeners of this screen. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
