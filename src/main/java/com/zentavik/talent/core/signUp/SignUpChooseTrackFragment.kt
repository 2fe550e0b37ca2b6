/*
 * Runs the track-picking step of sign-up on a SignUpViewModel shared across the signupGraph
 * navigation graph. onActivityCreated reads the FragmentType argument, wires refresh, search and
 * scroll listeners that are given this fragment, builds a TrackAdapter in the matching selection
 * mode, resets paging and calls updateAdapter. updateAdapter copies the model's tracks into the
 * adapter, then fetches a page or runs the current search. Network errors hide the progress bar,
 * and TracksObserver handles track results. Save creates a profile when any track is a favourite
 * and updates the user otherwise.
 */
package com.zentavik.talent.core.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentavik.talent.R
import app.resource.util.audio.AudioPlayer
import app.favorite.choose.TrackAdapter
import com.zentavik.talent.models.Track
import kotlinx.android.synthetic.main.fragment_signup_choose.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import o0.y.AppUtils
import app.favorite.choose.EmptyTracksConsumer
import app.signup.SignUpViewModel
import app.signup.TrackRefreshListener
import app.signup.TrackScrollListener
import app.signup.TrackSearchListener
import app.signup.TracksObserver

class SignUpChooseTrackFragment : Fragment() {

    /**
     * Scoped to the signupGraph navigation graph, so every fragment in that graph shares this one
     * SignUpViewModel, and it lives while the graph is on the back stack.
     */
    val vm: SignUpViewModel by navGraphViewModels(R.id.signupGraph)

    var job: Job? = null
    var isLoading = false

    /**
     * Stays FAVORITE_TRACKS until onActivityCreated replaces it with the value from the fragment
     * arguments.
     */
    var adapterType = FragmentType.FAVORITE_TRACKS
        private set

    /**
     * Assigned only in onActivityCreated, so reading it before then throws.
     */
    lateinit var tracksAdapter: TrackAdapter
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_signup_choose, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast is to a non-null type, so the arguments must hold a FragmentType under
        // "AdapterType"; a missing bundle or key throws here.
        adapterType = arguments?.getSerializable("AdapterType") as FragmentType

        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        btnSave.setOnClickListener {
            // A null or empty track list counts as no favourites, so the user update runs.
            if (vm.tracks.value.orEmpty().any { it.isFavorite })
                vm.createProfile(it)

            else
                vm.updateUser(it)
        }

        swipeToRefreshTracks.setOnRefreshListener(TrackRefreshListener(this))

        searchView.setOnQueryTextListener(TrackSearchListener(this))

        // Favourites allow many rows to be picked, while uploading allows only one.
        val type = when (adapterType) {
            FragmentType.FAVORITE_TRACKS -> TrackAdapter.AdapterType.MULTI_SELECTION
            FragmentType.UPLOADING_TRACKS -> TrackAdapter.AdapterType.SINGLE_SELECTION
        }
        tracksAdapter = TrackAdapter(
            type,
            EmptyTracksConsumer.INSTANCE,
            { track -> track.isFavorite = true },
            {
                it.isFavorite = false
                tracksAdapter.notifyDataSetChanged()
            })

        tracksRV.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tracksAdapter
        }

        tracksRV.addOnScrollListener(TrackScrollListener(this))

        initObservers()

        tvTitle.text = getString(R.string.tracks)
        tvTitle.isAllCaps = true

        ViewCompat.setElevation(backgroundView, 0F)

        AppUtils.tintProgress(progressBar, R.color.colorPrimary)

        // Any preview still playing is stopped and the adapter's playing marker is cleared before
        // the list is rebuilt.
        AudioPlayer.stop()
        tracksAdapter.playingPosition = null

        // Paging restarts at 1. The cached list is cleared in place, which does not notify the
        // LiveData's observers, so updateAdapter starts from an empty list.
        vm.page.value = 1
        vm.tracks.value?.clear()

        updateAdapter()
    }

    private fun initObservers() {
        // These observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed.
        vm.errorEvent.observe(viewLifecycleOwner, Observer { isSuccessConnection ->
            if (isSuccessConnection == false) {
                AppUtils.hide(progressBar)
                AppUtils.showToast(context, getString(R.string.network_connection_lost))
            }
        })

        vm.tracksEvent.observe(viewLifecycleOwner, TracksObserver(this))

        // Preview playback stops whenever this fragment pauses; the observer goes with this view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            private fun pausePlayer() = AudioPlayer.stop()
        })
    }

    fun updateAdapter() {
        // The adapter gets a copy, so later changes to vm.tracks do not change its list until this
        // runs again.
        tracksAdapter.setTracks(ArrayList<Track>(vm.tracks.value))

        // With an empty query this fetches, and with "rock" it calls searchTracks("rock"). The
        // elvis fallback is never reached, because null already takes the fetch branch.
        if (vm.searchQuery.value.isNullOrEmpty())
            vm.fetchTracks()
        else
            vm.searchTracks(vm.searchQuery.value ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    enum class FragmentType {
        FAVORITE_TRACKS,
        UPLOADING_TRACKS
    }

    /**
     * Returns null when the view has not been created or no child has that id.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

}
