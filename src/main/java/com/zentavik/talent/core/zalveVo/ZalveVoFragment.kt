/*
 * Shows participants in a two-column grid with a search filter, a language-picked banner and a
 * notification counter. Participants flow from the view model's LiveData through VideosObserver
 * into UserSession.participants, then through showParticipants, which inserts ad tiles in place
 * and hands the adapter a copy. Typing in the search field runs filterParticipants, which rebuilds
 * UserSession.filteredParticipants and shows it the same way. Every ad tile made here is recorded
 * in adViews, so onDestroyView and onDestroy can clean up the tiles this screen added to the
 * shared session lists.
 */
package com.zentavik.talent.core.zalveVo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.session.UserSession
import app.resource.ViewIds
import unnamed.ClickListener
import app.zalvevo.ui.NotificationCounterObserver
import app.zalvevo.ui.ParticipantAdapter
import app.zalvevo.ui.ParticipantClickHandler
import app.zalvevo.ui.SearchTextWatcher
import unnamed.ZalveVoItemClickFunction
import app.zalvevo.ui.ZalveVoMenuListener
import app.zalvevo.ui.ZalveVoViewModel
import app.zalvevo.ui.VideoSpanSizeLookup
import app.util.hide
import app.util.show
import app.util.showToast
import app.util.tintProgress
import com.zentavik.talent.R
import com.zentavik.talent.models.Participant
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Job
import java.util.Locale

class ZalveVoFragment : Fragment(R.layout.fragment_tab_videos) {

    var job: Job? = null
    /**
     * Assigned in onActivityCreated, so filterParticipants or showParticipants called before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var videoAdapter: ParticipantAdapter
    /**
     * Kept as a field because the counter is observed with the fragment's lifecycle, not the
     * view's, and onDestroyView must remove this same instance.
     */
    private lateinit var notificationObserver: Observer<Int>
    /** The ad tiles' views this screen has put into the session's lists. */
    private val adViews = ArrayList<PublisherAdView>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ViewModelProviders.of(this).get(ZalveVoViewModel::class.java).apply {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and resume
            // for the next view.
            participants.observe(viewLifecycleOwner, VideosObserver(this, this@ZalveVoFragment))
        }

        val progressBar: ProgressBar = requireView().findViewById(ViewIds.pb)

        progressBar.tintProgress(R.color.colorPrimary)

        videoAdapter = ParticipantAdapter(
            onViewProfileClick = ZalveVoItemClickFunction(0, this),
            onVoteClick = ParticipantClickHandler(this),
            onVideoClick = ZalveVoItemClickFunction(1, this)
        )

        val gridLayoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = VideoSpanSizeLookup(this@ZalveVoFragment)
        }

        val recyclerView: RecyclerView = requireView().findViewById(ViewIds.rv)

        // An adapter that is already attached is kept, so the layout manager and the new
        // videoAdapter are only set on a RecyclerView that has none.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = videoAdapter
            recyclerView.layoutManager = gridLayoutManager
        }

        /**
         * Notification counter observer
         */
        notificationObserver = NotificationCounterObserver(this)
        // onActivityCreated runs for each new view, so each view adds a fresh observer; the one
        // from the previous view is removed in onDestroyView.
        UserSession.notificationsCounter.observe(this, notificationObserver)

        val clearSearchIv: ImageView = requireView().findViewById(ViewIds.clearSearch)
        clearSearchIv.setOnClickListener(ClickListener(0, this))

        val menu: ImageView = requireView().findViewById(ViewIds.ivToolbarMenu)

        menu.setOnClickListener(ZalveVoMenuListener(this))

        val notifications: ImageView = requireView().findViewById(ViewIds.ivToolbarNotifications)

        notifications.setOnClickListener(ClickListener(1, this))

        val search: TextInputEditText = requireView().findViewById(ViewIds.sv)

        search.addTextChangedListener(SearchTextWatcher(this))

        /**
         * Show the banner, or hide it and move the search field up.
         */
        val language = UserSession.language

        // The Arabic message is used only when the language is exactly "ar"; any other value,
        // including null, picks the English one.
        val bannerText = if (language == "ar") UserSession.bannerMessageAr else UserSession.bannerMessageEn

        if (bannerText == null) {
            requireView().findViewById<View>(ViewIds.banner).hide()
            requireView().findViewById<ImageView>(ViewIds.iv1).hide()
            requireView().findViewById<ImageView>(ViewIds.iv2).hide()
            requireView().findViewById<ImageView>(ViewIds.iv3).hide()
            requireView().findViewById<ImageView>(ViewIds.iv4).hide()

            // The set clones the layout's current constraints, so only the search field's top edge
            // changes: it is pinned to bView's bottom with no margin, filling the space the hidden
            // banner leaves.
            val set = ConstraintSet()
            set.clone(requireView().findViewById<ConstraintLayout>(ViewIds.zalveVoCL))
            set.connect(
                requireView().findViewById<TextInputLayout>(ViewIds.tilSv).id,
                ConstraintSet.TOP,
                requireView().findViewById<View>(ViewIds.bView).id,
                ConstraintSet.BOTTOM,
                0
            )
            set.applyTo(requireView().findViewById(ViewIds.zalveVoCL))
        }
        else {
            requireView().findViewById<View>(ViewIds.banner).show()
            requireView().findViewById<TextView>(ViewIds.tvBanner).text = bannerText
        }

        val searchField = requireView().findViewById<TextInputEditText>(ViewIds.sv)

        // Text already in the search field when the view is set up is filtered again, so the grid
        // matches it rather than showing the full list.
        if (!searchField.text.isNullOrEmpty()) {
            filterParticipants(searchField.text.toString())
        }
    }

    fun filterParticipants(searchTerm: String) {
        // Cleared first so each search starts from an empty result and never adds to the previous
        // one.
        UserSession.filteredParticipants.clear()

        // An empty term shows a copy of every participant and hides the clear button.
        if (searchTerm.isEmpty()) {
            view?.findViewById<ImageView>(ViewIds.clearSearch)?.hide()

            videoAdapter.submitList(ArrayList(UserSession.participants))
        } else {
            view?.findViewById<ImageView>(ViewIds.clearSearch)?.show()

            // Matching is a case-insensitive substring test in the default locale on fullName or
            // stageName. For example, "ali" matches a stage name "Alina". A null user or null name
            // counts as no match.
            UserSession.participants.forEach {
                if (
                    it.user?.fullName?.lowercase(Locale.getDefault())?.contains(searchTerm.lowercase(Locale.getDefault())) == true ||
                    it.user?.stageName?.lowercase(Locale.getDefault())?.contains(searchTerm.lowercase(Locale.getDefault())) == true
                ) {
                    UserSession.filteredParticipants.add(it)
                }
            }

            if (UserSession.filteredParticipants.isEmpty())
                context.showToast(getString(R.string.no_results_found))

            // The filtered list is passed on, so ad tiles are inserted into filteredParticipants
            // itself.
            showParticipants(UserSession.filteredParticipants)
        }
    }

    /**
     * Works on the list it is given, so the caller's list, including the session lists, keeps the
     * inserted ad tiles.
     */
    fun showParticipants(participants: ArrayList<Participant>) {
        try {
            var currentBannerOneIndex = 4
            var currentBannerTwoIndex = 9

            // The range is fixed at the starting size, so inserted tiles do not extend the loop.
            // With 12 participants, ads go in at 4 and 9 and the list ends at 14 items. With 20,
            // they go in at 4, 9, 14 and 19, giving 24 items.
            for (currentIndex in 0 until participants.size) {
                when (currentIndex) {
                    currentBannerOneIndex -> {
                        participants.add(currentIndex, Participant(adView = createAdView(true)))

                        currentBannerOneIndex += 10
                    }
                    currentBannerTwoIndex -> {
                        participants.add(currentIndex, Participant(adView = createAdView(false)))

                        currentBannerTwoIndex += 10
                    }
                }
            }
        } catch (exception: Exception) {
        }

        // The adapter gets its own shallow copy, so later changes to the session list do not
        // change the list object the adapter holds.
        ArrayList<Participant>().apply {
            addAll(participants)
        }.run {
            videoAdapter.submitList(this)
        }
    }

    private fun createAdView(firstAd: Boolean): PublisherAdView {

        val adRequest = PublisherAdRequest.Builder().build()

        // Each tile gets a generated view id and a 320x100 size. It starts loading at once and is
        // recorded in adViews for the cleanup in onDestroyView and onDestroy.
        return PublisherAdView(context).apply {
            id = View.generateViewId()
            setAdSizes(AdSize(320, 100))
            adUnitId =
                if (firstAd) "YOUR_AD_UNIT_ID_1" else "YOUR_AD_UNIT_ID_2"
            loadAd(adRequest)
            adViews.add(this)
        }
    }

    /** A view of this screen by id; null while there is no view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()

        // This must run here because the observer was registered with the fragment's lifecycle,
        // which outlives the view.
        UserSession.notificationsCounter.removeObserver(notificationObserver)
        // The ad tiles' views go with this view; the list the next view shows makes new ones.
        UserSession.destroyAdViews(adViews)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Gone for good, the screen takes its ad tiles out of the session's lists. While the
        // activity is only being recreated they stay, as a profile opened from here counts them.
        if (activity?.isChangingConfigurations != true) {
            UserSession.removeAdViews(adViews)
        }
    }

    /**
     * A null list means the load failed, and only a toast is shown. A non-null list reveals the
     * search field and grid and hides the progress bar.
     */
    private class VideosObserver(
        private val viewModel: ZalveVoViewModel,
        private val fragment: ZalveVoFragment
    ) : Observer<ArrayList<Participant>?> {
        override fun onChanged(participants: ArrayList<Participant>?) {
            if (participants != null) {
                fragment.requireView().findViewById<TextInputLayout>(ViewIds.tilSv).show()
                fragment.requireView().findViewById<TextInputEditText>(ViewIds.sv).show()
                (fragment.requireView().findViewById(ViewIds.pb) as ProgressBar).hide()
                fragment.requireView().findViewById<RecyclerView>(ViewIds.rv).show()

                // An empty result leaves the session list and the grid as they were. A non-empty
                // one replaces the session list, which showParticipants then fills with ad tiles.
                if (participants.isNotEmpty()) {
                    UserSession.participants.clear()
                    UserSession.participants.addAll(participants)

                    fragment.showParticipants(UserSession.participants)
                }
            } else {
                fragment.context.showToast(fragment.getString(R.string.network_connection_lost))
            }
        }
    }
}
