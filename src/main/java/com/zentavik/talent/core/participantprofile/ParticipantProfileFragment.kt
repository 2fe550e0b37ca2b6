/*
 * Shows one participant picked by position from a list, and rebinds the same views when another
 * participant is bound. onCreate reads the position. onActivityCreated chooses the list, sets up
 * the horizontal past-videos list, the observers and the click listeners, then binds the
 * participant at that position. bindParticipant fills the views and asks the view model for past
 * videos, and pastVideos and pastVideosFetched each hide the progress bar that the fetch showed.
 * An operator-code result from the view model leads to sendSms, which reads the participant's code
 * from the current position.
 */
package com.zentavik.talent.core.participantprofile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.participant.viewmodel.ParticipantProfileViewModel
import app.participant.viewmodel.VideoDetailsNavigator
import app.participant.viewmodel.VideoListAdapter
import app.resource.ViewIds
import app.resource.session.UserSession
import com.bumptech.glide.Glide
import com.zentavik.talent.R
import com.zentavik.talent.models.OperatorCodeResponse
import com.zentavik.talent.models.Participant
import o0.y.AppUtils
import unnamed.ParticipantProfileClickListener

/**
 * A participant's profile: photo, names, about, the latest video and the past ones, vote (on the
 * voting page or by SMS), and the next and previous participant of the list it was opened from.
 * Arguments: KeyParticipantPosition with useFilteredList (the session's lists), or with
 * KeyParticipantsList (the voting tab's list).
 */
class ParticipantProfileFragment : Fragment(R.layout.fragment_participant_profile) {

    /**
     * Empty until onActivityCreated assigns it. Reads go through indices or getOrNull, so an empty
     * list binds nothing and gives sendSms a null code.
     */
    @JvmField var participantsList: ArrayList<Participant> = ArrayList()
    /**
     * Not checked when read from the arguments; the range test comes before binding, and getOrNull
     * covers sendSms.
     */
    @JvmField var participantPosition: Int = 0
    lateinit var vm: ParticipantProfileViewModel
    lateinit var videoAdapter: VideoListAdapter

    /**
     * Throws when the view is gone or the id is missing from the layout, so call it only while the
     * view exists.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * The position comes from the arguments once: next and previous move it, and a rebuilt view
     * keeps it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        participantPosition = arguments?.getInt("KeyParticipantPosition", 0) ?: 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        // A serialized list in the arguments wins. Otherwise useFilteredList picks between the two
        // UserSession lists, and a missing flag means the full list. The safe cast sends a value
        // that is not an ArrayList to the session fallback.
        @Suppress("UNCHECKED_CAST")
        participantsList = args?.getSerializable("KeyParticipantsList") as? ArrayList<Participant>
            ?: if (args?.getBoolean("useFilteredList", false) == true) UserSession.filteredParticipants
            else UserSession.participants

        // Scoped to this fragment, so the view model outlives view rebuilds and its LiveData hands
        // the last value to newly added observers.
        vm = ViewModelProvider(this).get(ParticipantProfileViewModel::class.java)
        val openVideo = VideoDetailsNavigator(this)
        videoAdapter = VideoListAdapter { position -> openVideo.invoke(position) }
        find<RecyclerView>(ViewIds.rvPastVideos).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = videoAdapter
        }
        AppUtils.tintProgress(find<ProgressBar>(ViewIds.pastVideosPB), R.color.colorPrimary)

        // Observers are tied to viewLifecycleOwner, so each rebuilt view registers fresh ones
        // without the old ones piling up.
        vm.pastVideos.observe(viewLifecycleOwner, Observer { videos ->
            AppUtils.hide(find<ProgressBar>(ViewIds.pastVideosPB))
            videoAdapter.setVideos(videos)
        })
        // true: the server answered with an error; false: it could not be reached.
        vm.pastVideosFetched.observe(viewLifecycleOwner, Observer { serverError ->
            AppUtils.hide(find<ProgressBar>(ViewIds.pastVideosPB))
            // A null value reports nothing, but the progress bar is still hidden.
            if (serverError != null) {
                AppUtils.showToast(context, getString(if (serverError) R.string.server_error else R.string.network_connection_lost))
            }
        })
        vm.operatorCodeResult.observe(viewLifecycleOwner, Observer { sendSms(it) })

        find<View>(ViewIds.btSentSMS).setOnClickListener(ParticipantProfileClickListener(0, this))
        find<View>(ViewIds.ivBack).setOnClickListener(ParticipantProfileClickListener(1, this))
        find<View>(ViewIds.btVote).setOnClickListener(ParticipantProfileClickListener(2, this))
        find<View>(ViewIds.viewVideo).setOnClickListener(ParticipantProfileClickListener(3, this))
        find<View>(ViewIds.btnNext).setOnClickListener(ParticipantProfileClickListener(4, this))
        find<View>(ViewIds.btnPrevious).setOnClickListener(ParticipantProfileClickListener(5, this))

        // An out-of-range position, such as 5 in a list of 3, leaves the layout as inflated and
        // starts no fetch.
        if (participantPosition in participantsList.indices) bindParticipant(participantsList[participantPosition])
    }

    /** Shows a participant and fetches their past videos. */
    fun bindParticipant(participant: Participant) {
        val user = participant.user
        val photo = find<ImageView>(ViewIds.ivPhoto)
        // A null anywhere in the chain and an empty string both fall back to the bundled
        // placeholder.
        if (user?.avatar?.thumb.isNullOrEmpty()) photo.setImageResource(R.drawable.ic_photo_defoult)
        else Glide.with(photo).load(user?.avatar?.thumb).into(photo)
        Glide.with(this).load(user?.countryFlag).into(find<ImageView>(ViewIds.ivFlag))
        find<TextView>(ViewIds.tvName).text = user?.stageName
        find<TextView>(ViewIds.tvParticipantName).text = user?.fullName
        find<TextView>(ViewIds.tvCountry).text = user?.country
        find<TextView>(ViewIds.tvAbout).text = user?.about
        if (participant.isQualified) AppUtils.show(find<View>(ViewIds.tvQualified)) else AppUtils.hide(find<View>(ViewIds.tvQualified))

        // Voting, on the page or by SMS, only for a qualified participant while the phase allows it.
        val canVote = participant.isQualified && UserSession.phase?.isVotingEnabled == true
        // All five views share one visibility, so binding a participant who cannot be voted for
        // hides a block that the previous participant left visible.
        for (id in intArrayOf(ViewIds.btVote, ViewIds.btSentSMS, ViewIds.smsIcon, ViewIds.smsText1, ViewIds.smsText2)) {
            if (canVote) AppUtils.show(find<View>(id)) else AppUtils.hide(find<View>(id))
        }

        val video = user?.video
        val thumbnail = find<ImageView>(ViewIds.viewVideo)
        if (video == null) {
            AppUtils.hide(thumbnail)
            AppUtils.hide(find<View>(ViewIds.btPlay))
        } else {
            AppUtils.show(thumbnail)
            AppUtils.show(find<View>(ViewIds.btPlay))
            Glide.with(thumbnail).load(video.youtubeThumbnail).into(thumbnail)
        }

        // Clearing first keeps the previous participant's videos off screen during the new fetch.
        // A user without an id ends with an empty list and no spinner.
        videoAdapter.setVideos(ArrayList())
        user?.id?.let {
            AppUtils.show(find<ProgressBar>(ViewIds.pastVideosPB))
            vm.fetchPastVideos(it)
        }
    }

    /**
     * Opens the SMS app on the operator's number with the participant's code; without a number, or
     * when no app takes the SMS, the operators list.
     */
    private fun sendSms(operator: OperatorCodeResponse?) {
        // Read at send time from the current position, so a position out of range gives a null
        // code, which is passed on as it is.
        val code = participantsList.getOrNull(participantPosition)?.user?.smsCode
        if (operator != null) {
            // Any exception from startActivity, such as no app handling the sms intent, falls
            // through to the operators list; on success the return skips it.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", operator.number, null)).putExtra("sms_body", code))
                return
            } catch (e: Exception) {
            }
        }
        // Skipped when the view is already gone.
        view?.let { AppUtils.navigate(it, R.id.goOperatorsList, Bundle().apply { putString("votingCode", code) }) }
    }
}
