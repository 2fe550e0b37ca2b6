/*
 * Shows the participants as a two-column grid with ad tiles mixed in, narrowed by a search field.
 * Setup observes the view model's participant page and its fetch outcome, copies a page's data
 * into the session's participant list and shows it through showParticipants, which inserts ad
 * placeholders into that list and submits a copy to the adapter. Typing goes through
 * SearchTextWatcher to filterParticipants, which rebuilds the session's filtered list and shows it
 * the same way. Every ad view made here is tracked so it can be destroyed with the view and taken
 * out of the session lists when the screen is finished.
 */
package com.zentavik.talent.core.menu.participants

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
import app.resource.ViewIds
import app.menu.participants.ParticipantsAdapter
import app.menu.participants.ParticipantsViewModel
import app.resource.session.UserSession
import com.zentavik.talent.R
import com.zentavik.talent.models.Participant
import com.zentavik.talent.models.ParticipantsPaginationResponse
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Job
import o0.y.AppUtils
import java.util.Locale

class ParticipantsFragment : Fragment(R.layout.fragment_participants) {
    /**
     * Assigned in onActivityCreated; filterParticipants and showParticipants both use it, so they
     * must not run before that.
     */
    lateinit var participantsAdapter: ParticipantsAdapter
    /**
     * The pending debounced filter, which SearchTextWatcher cancels and replaces on each change.
     */
    var searchJob: Job? = null
    /** The ad tiles' views this screen has put into the session's lists. */
    private val adViews = ArrayList<PublisherAdView>()

    /**
     * Builds a 320x100 ad view, starts its load and records it in adViews before returning it to
     * showParticipants for one placeholder.
     */
    fun createAd(firstAd: Boolean): PublisherAdView {
        val adRequest = PublisherAdRequest.Builder().build()
        val adView = PublisherAdView(requireContext())
        // A generated id keeps each ad view distinct in the hierarchy, since a list can hold many
        // of them.
        adView.id = View.generateViewId()
        adView.setAdSizes(
            AdSize(
                320,
                100
            )
        )
        // The first-slot and second-slot tiles use different units.
        adView.adUnitId = if (firstAd) {
            "/0000000/PARTICIPANTS_AD_UNIT_1"
        } else {
            "/0000000/PARTICIPANTS_AD_UNIT_2"
        }
        adView.loadAd(adRequest)
        adViews.add(adView)
        return adView
    }

    /**
     * Rebuilds the session's filtered list from scratch for each query, so results never pile up
     * across searches.
     */
    fun filterParticipants(query: String) {
        UserSession.filteredParticipants.clear()
        if (query.isEmpty()) {
            view?.findViewById<ImageView>(ViewIds.clearSearch)?.let { AppUtils.hide(it) }
            // An empty query shows a copy of the full list directly, without going through
            // showParticipants, so a later refill of the session's list can't change the adapter's.
            participantsAdapter.submitList(ArrayList(UserSession.participants))
        } else {
            // A non-empty query shows the clear icon that ClearOrBackClickListener mode 1 uses.
            view?.findViewById<ImageView>(ViewIds.clearSearch)?.let { AppUtils.show(it) }
            // Both sides are lowercased with the same locale, so the match ignores case; "ali"
            // matches the stage name "Khalil" because "khalil" contains it.
            val lowercaseQuery = query.lowercase(Locale.getDefault())
            // Ad placeholders sit in this list too, but their null user makes both names null, so
            // they never match.
            UserSession.participants.forEach { participant ->
                val fullName = participant.user?.fullName?.lowercase(Locale.getDefault())
                val stageName = participant.user?.stageName?.lowercase(Locale.getDefault())
                if (
                    (fullName?.contains(lowercaseQuery) == true) || (stageName?.contains(lowercaseQuery) == true)
                ) {
                    UserSession.filteredParticipants.add(participant)
                }
            }
            // Showing still goes ahead with the empty list, which clears the grid under the toast.
            if (UserSession.filteredParticipants.isEmpty()){
                AppUtils.showToast(context, getString(R.string.no_results_found))
            }
            // showParticipants adds ad tiles to the filtered list itself, so it stays in step with
            // the grid positions.
            showParticipants(UserSession.filteredParticipants)
        }
    }

    /**
     * Changes the list passed in, so the session list it was given holds the ad placeholders
     * afterwards. The index range is fixed at the list's starting size while each insert shifts
     * later items by one: twelve participants get ads at 4 and 9 and end with fourteen items, and
     * a list under five items gets none.
     */
    fun showParticipants(list: ArrayList<Participant>) {
        // Insert ad tiles at positions 4, 14, 24, ... and 9, 19, 29, ...
        try {
            var firstAdPosition = 4
            var secondAdPosition = 9
            for (i in list.indices) {
                if (i == firstAdPosition) {
                    // A placeholder participant with null fields, false and the new ad view stands
                    // for the tile in the grid.
                    list.add(
                        i,
                        Participant(
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        createAd(true))
                    )
                    // Moves the next first-slot tile ten positions on, so the two kinds alternate
                    // five apart.
                    firstAdPosition += 10
                } else if (i == secondAdPosition) {
                    list.add(
                        i,
                        Participant(
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        createAd(false))
                    )
                    secondAdPosition += 10
                }
            }
        } catch (e: Exception) {

        }
        // The adapter is given a separate list, so later clear and addAll calls on the session
        // lists don't change what was submitted.
        val copyList = ArrayList<Participant>()
        copyList.addAll(list)
        participantsAdapter.submitList(copyList)
    }

    /**
     * LiveData delivers to these observers only once the view lifecycle is started, which comes
     * after this method has assigned participantsAdapter further down.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model and its data outlive a configuration change.
        val participantsViewModel = ViewModelProviders.of(this).get(ParticipantsViewModel::class.java)

        // A null response changes nothing; any response reveals the content and hides the progress
        // bar, but only non-empty data replaces the list.
        participantsViewModel.participants.observe(viewLifecycleOwner, Observer<ParticipantsPaginationResponse> { response ->
            if (response != null) {
                AppUtils.show(requireView().findViewById<View>(ViewIds.backgroundView))
                AppUtils.show(requireView().findViewById<ImageView>(ViewIds.ivBack))
                AppUtils.show(requireView().findViewById<TextView>(ViewIds.tvTitle))
                AppUtils.show(requireView().findViewById<TextInputLayout>(ViewIds.tilSv))
                AppUtils.show(requireView().findViewById<TextInputEditText>(ViewIds.sv))
                AppUtils.hide(requireView().findViewById<ProgressBar>(ViewIds.pb))
                AppUtils.show(requireView().findViewById<RecyclerView>(ViewIds.rvParticipants))
                val participants = response.data
                if (!participants.isNullOrEmpty()) {
                    // Clearing first makes a repeated delivery replace the session list rather
                    // than append to it.
                    UserSession.participants.clear()
                    UserSession.participants.addAll(participants)
                    showParticipants(UserSession.participants)
                }
            }
        })

        // Despite its name the value says which failure: true shows a server error, false a lost
        // connection, and null does nothing. The grid itself is not revealed here.
        participantsViewModel.fetchFinished.observe(viewLifecycleOwner, Observer<Boolean> { error ->
            if (error != null) {
                AppUtils.show(requireView().findViewById<View>(ViewIds.backgroundView))
                AppUtils.show(requireView().findViewById<ImageView>(ViewIds.ivBack))
                AppUtils.show(requireView().findViewById<TextView>(ViewIds.tvTitle))
                AppUtils.show(requireView().findViewById<TextInputLayout>(ViewIds.tilSv))
                AppUtils.show(requireView().findViewById<TextInputEditText>(ViewIds.sv))
                AppUtils.hide(requireView().findViewById<ProgressBar>(ViewIds.pb))
                if (error) {
                    AppUtils.showToast(context, getString(R.string.server_error))
                } else {
                    AppUtils.showToast(
                        context, getString(R.string.network_connection_lost)
                    )
                }
            }
        })

        AppUtils.tintProgress(requireView().findViewById<ProgressBar>(ViewIds.pb), R.color.colorPrimary)

        // The keyboard is hidden on every vote tap, but the vote screen opens only when a session
        // phase exists with voting enabled.
        val voteSubmitLambda: (Int, String) -> Unit = { participantId, participantCode ->
            view?.let { AppUtils.hideKeyboard(it, activity) }
            val electionPhase = UserSession.phase
            if (electionPhase != null && electionPhase.isVotingEnabled) {
                view?.let {
                    val bundle = Bundle().apply {
                        putInt("KeyParticipantId", participantId)
                        putString("participantCode", participantCode)
                    }
                    AppUtils.navigate(it, R.id.goVote, bundle)
                }
            }
        }

        // The position indexes the list currently shown, ad tiles included; the flag tells the
        // profile screen to read the filtered list whenever the search field has text.
        val viewProfileLambda: (Int) -> Unit = { participantPosition ->
            val useFilteredList = !requireView().findViewById<TextInputEditText>(ViewIds.sv).text.isNullOrEmpty()
            view?.let {
                val bundle = Bundle().apply {
                    putInt("KeyParticipantPosition", participantPosition)
                    putBoolean("useFilteredList", useFilteredList)
                }
                AppUtils.navigate(it, R.id.goParticipantProfile, bundle)
            }
        }

        participantsAdapter =
            ParticipantsAdapter(
                clickViewProfile = viewProfileLambda,
                clickVote = voteSubmitLambda
            )

        val gridLayoutManager = GridLayoutManager(context, 2).apply {
            // Every view type other than 2 takes one column, giving two participants per row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = participantsAdapter.getItemViewType(position)
                    // Items of view type 2 span both columns
                    return when (viewType) {
                        2 -> 2
                        else -> 1
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.rvParticipants).apply {
            layoutManager =
                gridLayoutManager
            adapter = participantsAdapter
        }

        // The same listener class serves both icons, with mode 0 for back and mode 1 for clearing
        // the search.
        requireView().findViewById<ImageView>(ViewIds.ivBack)
            .setOnClickListener(ClearOrBackClickListener(0, this))
        requireView().findViewById<TextInputEditText>(ViewIds.sv)
            .addTextChangedListener(SearchTextWatcher(this))
        requireView().findViewById<ImageView>(ViewIds.clearSearch)
            .setOnClickListener(ClearOrBackClickListener(1, this))
        // If the field already holds text at this point, the filter runs at once instead of
        // waiting for a text change.
        if (!requireView().findViewById<TextInputEditText>(ViewIds.sv).text.isNullOrEmpty()) {
            filterParticipants(requireView().findViewById<TextInputEditText>(ViewIds.sv).text.toString())
        }

        val currentLanguage = UserSession.language
        // Only "ar" picks the Arabic message; any other language, null included, gets the English
        // one.
        val announcement = if (currentLanguage == "ar") {
            UserSession.bannerMessageAr
        } else {
            UserSession.bannerMessageEn
        }
        // With no announcement the banner and the four images are hidden, and the search layout's
        // top is tied to the background's bottom so it moves up into the freed space.
        if (announcement != null) {
            AppUtils.show(requireView().findViewById<View>(ViewIds.banner))
            requireView().findViewById<TextView>(ViewIds.tvBanner).text = announcement
        } else {
            AppUtils.hide(requireView().findViewById<View>(ViewIds.banner))
            AppUtils.hide(requireView().findViewById<ImageView>(ViewIds.iv1))
            AppUtils.hide(requireView().findViewById<ImageView>(ViewIds.iv2))
            AppUtils.hide(requireView().findViewById<ImageView>(ViewIds.iv3))
            AppUtils.hide(requireView().findViewById<ImageView>(ViewIds.iv4))
            // clone copies the layout's current constraints, connect changes only the search
            // layout's top, and applyTo writes the set back.
            ConstraintSet().apply {
                clone(requireView().findViewById<ConstraintLayout>(ViewIds.clParticipants))
                connect(
                    requireView().findViewById<TextInputLayout>(ViewIds.tilSv).id,
                    ConstraintSet.TOP,
                    requireView().findViewById<View>(ViewIds.backgroundView).id,
                    ConstraintSet.BOTTOM,
                    0  // Set margin to 0
                )
                applyTo(requireView().findViewById<ConstraintLayout>(ViewIds.clParticipants))
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
}
