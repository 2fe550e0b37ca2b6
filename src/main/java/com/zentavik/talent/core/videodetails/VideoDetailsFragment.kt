/*
 * Shows one participant's video with its title, the participant's photo, flag, country and name,
 * and a banner ad placed above the video. onActivityCreated reads the participant, the video and
 * the list choice from the arguments, fills the views and wires six buttons to
 * VideoDetailsClickHandler instances that call back into loadVideo, shareVideo or navigation. The
 * player is started through loadVideo, both by a resume observer and by a tap on the thumbnail.
 * The adView field links the setup, which creates the ad view, to onDestroyView, which destroys
 * it.
 */
package com.zentavik.talent.core.videodetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.resource.session.UserSession
import app.video.youtube.VideoStateListener
import com.bumptech.glide.Glide
import com.zentavik.talent.R
import com.zentavik.talent.models.Participant
import com.zentavik.talent.models.VideoResponse
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import kotlinx.android.synthetic.main.fragment_video_details.*
import o0.y.AppUtils

class VideoDetailsFragment : Fragment(R.layout.fragment_video_details) {
    /**
     * Set in onActivityCreated before any click listener is attached, so the click handler can
     * read it without checking.
     */
    lateinit var participant: Participant
    /**
     * The list in which the profile action looks up this participant's position; taken from
     * UserSession according to the useFilteredList argument.
     */
    var participants = arrayListOf<Participant>()
    lateinit var video: VideoResponse
    var adView: PublisherAdView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner goes with the view; the next view makes its own.
        adView?.destroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument gives null, and the cast to a non-null type then throws.
        participant = arguments?.getSerializable("KeyParticipant") as Participant
        // Only a false result picks the full list: an absent key reads as false, but a null
        // arguments bundle gives null, which is not false, so it picks filteredParticipants.
        participants = if (arguments?.getBoolean("useFilteredList", false) == false)
            UserSession.participants else UserSession.filteredParticipants
        video = arguments?.getSerializable("KeyParticipantVideo") as VideoResponse
        // Registered on the view's lifecycle, so each view has one such observer and the video is
        // loaded again on every resume, not just the first.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            private fun playVideo() {
                loadVideo(video.youtubeId)
            }
        })
        ivBack.setOnClickListener(VideoDetailsClickHandler(0, this))
        btVote.setOnClickListener(VideoDetailsClickHandler(1, this))
        viewVideo.setOnClickListener(VideoDetailsClickHandler(2, this))
        btShare.setOnClickListener(VideoDetailsClickHandler(3, this))
        btOpenInYoutube.setOnClickListener(VideoDetailsClickHandler(4, this))
        btViewProfile.setOnClickListener(VideoDetailsClickHandler(5, this))
        tvTitle.text = video.title
        // The player follows the view's lifecycle as an observer.
        viewLifecycleOwner.lifecycle.addObserver(youTubePlayerView)
        with(btVote) {
            if (participant.isQualified) AppUtils.show(this) else AppUtils.makeInvisible(this)
        }
        (if (video.youtubeThumbnail.isNullOrEmpty())
            Glide.with(context!!)
                .load(android.R.color.black)
        else Glide.with(context!!)
            .load(video.youtubeThumbnail))
            .into(viewVideo)
        // With no thumbnail URL the default drawable is set as the background instead of being
        // loaded by Glide.
        if (participant.user?.avatar?.thumb.isNullOrEmpty())
            ivPhoto.background = ContextCompat.getDrawable(context!!, R.drawable.ic_photo_defoult)
        else Glide.with(context!!)
            .load(participant.user?.avatar?.thumb)
            .into(ivPhoto)
        Glide.with(context!!)
            .load(participant.user?.countryFlag)
            .into(ivFlag)
        tvCountry.text = participant.user?.country
        tvParticipantName.text =
            participant.user?.fullName
        tvVideoTitle.text =
            video.title
        tvVideoDuration.text =
            video.videoFile?.duration
        val adRequest = PublisherAdRequest.Builder().build()
        // Also stored in the field so onDestroyView can destroy it; the local name shadows the
        // field for the rest of the setup.
        val adView = PublisherAdView(this@VideoDetailsFragment.context).also { this.adView = it }
        // ConstraintSet links views by id, so the new view needs one before the constraints below
        // can refer to it.
        adView.id = View.generateViewId()
        adView.setAdSizes(AdSize.SMART_BANNER)
        adView.adUnitId = "/NETWORK_CODE/AD_UNIT_ID"
        adView.loadAd(adRequest)
        // Index 0 puts the ad first in the layout's child order.
        cl.addView(adView, 0)
        val set = ConstraintSet()
        // Cloning copies the constraints of the existing children, so applyTo keeps them and
        // changes only the links set here.
        set.clone(cl)
        set.connect(adView.id, ConstraintSet.START,
            cl.id, ConstraintSet.START, 0)
        set.connect(adView.id, ConstraintSet.END,
            cl.id, ConstraintSet.END, 0)
        // ConstraintSet margins are pixels, so 18 here is 18 px, not dp.
        set.connect(adView.id, ConstraintSet.TOP,
            cl.id, ConstraintSet.TOP, 18)
        // Moves the video's top from its previous anchor to the ad's bottom, so the video sits
        // below the banner.
        set.connect(viewVideo.id,
            ConstraintSet.TOP, adView.id, ConstraintSet.BOTTOM, 18)
        set.applyTo(cl)
    }

    /**
     * A null id does nothing. Otherwise the thumbnail gives way to the player, and each call adds
     * one more listener to it, so a resume followed by a tap registers two.
     */
    fun loadVideo(id: String?) {
        id?.let {
            AppUtils.show(youTubePlayerView)
            AppUtils.makeInvisible(viewVideo)
            AppUtils.hide(btPlay)
            AppUtils.hide(tvVideoTitle)
            AppUtils.hide(tvVideoDuration)
            youTubePlayerView
                .addYouTubePlayerListener(
                    VideoStateListener(it)
                )
        }
    }

    /**
     * A null link does nothing; the chooser title and the subject use the same string.
     */
    fun shareVideo(link: String?) {
        link?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_video))
            shareIntent.putExtra(Intent.EXTRA_TEXT, it)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_video)))
        }
    }


    // The action selects which button of the screen was clicked.
    class VideoDetailsClickHandler(val action: Int, private val target: VideoDetailsFragment) :
        View.OnClickListener {
        /**
         * Actions 0 to 5 match back, vote, video, share, open in YouTube and view profile, as
         * wired in onActivityCreated.
         */
        override fun onClick(view: View?) {
            when (action) {
                0 -> target.view?.let { AppUtils.navigateBack(it) }

                1 -> {
                    target.view?.let { AppUtils.hideKeyboard(it, target.activity) }
                    // A null phase compares unequal to true, so it counts as voting disabled.
                    if (UserSession.phase?.isVotingEnabled == true) {
                        target.view?.let {
                            AppUtils.navigate(
                                it, R.id.goVote,
                                Bundle().apply {
                                    putInt(
                                        "KeyParticipantId",
                                        target.participant.id ?: 0
                                    )
                                    putString("participantCode", target.participant.user?.smsCode)
                                }
                            )
                        }
                    } else {
                        // "ar" picks the Arabic message and any other language the English one; if
                        // the picked message is null the click ends with no snackbar.
                        val notice = (if (UserSession.language == "ar")
                            UserSession.votingDisabledMessageAr else UserSession.votingDisabledMessageEn)
                            ?: return
                        // Skipped when the fragment no longer has a view.
                        AppUtils.showSnackbar(
                            target.view ?: return,
                            notice
                        )
                    }
                }

                // A tap on the thumbnail starts the player the same way the resume observer does.
                2 -> target.loadVideo(
                    target.video.youtubeId
                )

                // Shares the same link that action 4 opens.
                3 -> target.shareVideo(
                    target.video.youtube
                )

                // Does nothing when the fragment has no context.
                4 -> target.context?.let {
                    try {
                        AppUtils.openUrl(
                            it, target.video.youtube
                        )
                    } catch (e: Exception) {
                    }
                }

                // With no list to look the participant up in, the tap goes back instead of to the
                // profile.
                5 -> if (target.participants.isNullOrEmpty()) {
                    target.view?.let { AppUtils.navigateBack(it) }
                } else {
                    target.view?.let {
                        AppUtils.navigate(
                            it,
                            R.id.goParticipantProfile,
                            Bundle().apply {
                                putInt(
                                    "KeyParticipantPosition",
                                    target.participants.indexOf(target.participant)
                                )
                                // Passes the same flag on so the profile reads the position
                                // against the same list.
                                putBoolean("useFilteredList", target.arguments?.getBoolean(
                                    "useFilteredList",
                                    false
                                )!!)
                            }
                        )
                    }
                }
            }
        }
    }
}
