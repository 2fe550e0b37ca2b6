/*
 * Shows a list of participants in a RecyclerView where each row is either a video card or a hosted
 * ad view. getItemViewType picks the row kind from whether the item carries an adView,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Video rows load
 * images with Glide and show the vote button only for qualified participants. Clicks are wired
 * once per video holder and passed to the constructor callbacks using the row's position at click
 * time.
 */
package app.zalvevo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import app.util.hide
import app.util.show
import app.util.ParticipantDiffCallback
import com.bumptech.glide.Glide
import com.zentavik.talent.R
import com.zentavik.talent.models.Participant
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

/**
 * ListAdapter compares submitted lists with ParticipantDiffCallback. Profile and video clicks
 * report a position, but a vote click reports the Participant itself.
 */
class ParticipantAdapter(
    val onViewProfileClick: (position: Int) -> Unit,
    val onVoteClick: (participant: Participant) -> Unit,
    val onVideoClick: (position: Int) -> Unit
) : ListAdapter<Participant, RecyclerView.ViewHolder>(
    ParticipantDiffCallback()
) {
    override fun getItemViewType(position: Int): Int {
        // Plain participants get type 0 and rows with an adView get type 2. onCreateViewHolder
        // treats any non-zero type as an ad row.
        return if (getItem(position).adView == null) 0 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> with(holder as VideoViewHolder) {
                getItem(position).let { participant ->

                    val videoThumbnail = participant.user?.video?.youtubeThumbnail
                    // With no thumbnail a black colour is loaded instead, so a reused row never
                    // keeps the previous participant's thumbnail.
                    val videoLoader = if (videoThumbnail.isNullOrEmpty()) {
                        Glide.with(containerView.context).load(android.R.color.black)
                    } else {
                        Glide.with(containerView.context).load(videoThumbnail)
                    }

                    videoLoader.into(containerView.findViewById<ImageView>(ViewIds.ivVideo))

                    val photoUrl = participant.user?.avatar?.thumb
                    // Clearing cancels any pending load and empties the view, so a reused row
                    // shows no stale avatar.
                    if (photoUrl.isNullOrEmpty()) {
                        Glide.with(containerView.context)
                            .clear(containerView.findViewById<CircleImageView>(ViewIds.ivPhoto))
                    } else {
                        Glide.with(containerView.context).load(photoUrl)
                            .into(containerView.findViewById<CircleImageView>(ViewIds.ivPhoto))
                    }

                    Glide.with(containerView.context)
                        .load(participant.user?.countryFlag)
                        .into(containerView.findViewById<ImageView>(ViewIds.ivFlag))
                    containerView.findViewById<TextView>(ViewIds.tvCountry).text = participant.user?.country
                    containerView.findViewById<TextView>(ViewIds.tvName).text = participant.user?.stageName

                    containerView.findViewById<MaterialButton>(ViewIds.btVote).run {
                        // Visibility is set in both branches on every bind because holders are
                        // reused between qualified and unqualified participants.
                        if (participant.isQualified) {
                            show()
                        } else {
                            hide()
                        }
                    }
                }
            }

            2 -> with(holder as AdViewHolder) {
                // A View may have only one parent, so the ad is first detached from any row that
                // showed it earlier; adding it while still attached would throw.
                getItem(position).let { participant ->
                    participant.adView?.let { adView ->

                        if (adView.parent != null) {
                            (adView.parent as ViewGroup).removeView(participant.adView)
                        }

                        // A recycled row lets go of the ad it showed before.
                        containerView.findViewById<FrameLayout>(ViewIds.adRoot).removeAllViews()
                        try {
                            containerView.findViewById<FrameLayout>(ViewIds.adRoot).addView(adView)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> VideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video, parent, false)
            )
            else -> AdViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_holder_ad, parent, false)
            )
        }
    }

    /**
     * The holder is inner so its click listeners can reach the adapter's getItem and callbacks.
     */
    inner class VideoViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Listeners are set once per holder. They read adapterPosition at click time, so they
         * follow whichever item is currently bound, and ignore a click while the row has no
         * position (being removed).
         */
        init {
            containerView.run {
                findViewById<MaterialButton>(ViewIds.btViewProfile)
                    .setOnClickListener {
                        if (adapterPosition != RecyclerView.NO_POSITION) onViewProfileClick(adapterPosition)
                    }
                findViewById<MaterialButton>(ViewIds.btVote)
                    .setOnClickListener {
                        // The participant is looked up at click time, so the vote goes to
                        // whichever item the row shows now.
                        if (adapterPosition != RecyclerView.NO_POSITION) onVoteClick(getItem(adapterPosition))
                    }

                findViewById<ImageView>(ViewIds.ivVideo)
                    .setOnClickListener {
                        if (adapterPosition != RecyclerView.NO_POSITION) onVideoClick(adapterPosition)
                    }
            }

            // A tap anywhere else on the row acts like a tap on the video.
            containerView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onVideoClick(adapterPosition)
            }
        }
    }

    /**
     * An ad row holds no state of its own; all of its work happens in onBindViewHolder.
     */
    inner class AdViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

    }

}
