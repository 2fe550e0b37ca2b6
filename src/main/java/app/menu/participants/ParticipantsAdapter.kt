/*
 * Shows a list of participants mixed with ready-made ad views, as two row types in one ListAdapter
 * whose item changes are diffed by ParticipantDiffCallback. getItemViewType picks the type from
 * whether an item carries an adView, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Participant rows read the shared UserSession phase at bind time to
 * decide whether voting is offered. Profile and vote clicks go back through the two constructor
 * callbacks, and the row views are found through private extension properties at the end.
 */
package app.menu.participants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentavik.talent.R
import com.zentavik.talent.models.Participant
import app.util.ParticipantDiffCallback
import app.resource.session.UserSession
import app.util.show
import app.resource.ViewIds
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_holder_ad.*
import kotlinx.android.synthetic.main.item_participant.*

class ParticipantsAdapter(val clickViewProfile: (position: Int) -> Unit,
                          val clickVote: (participantId: Int, participantCode: String) -> Unit) : ListAdapter<Participant, RecyclerView.ViewHolder>(ParticipantDiffCallback()) {

    // Type 0 marks a participant row and 2 an ad row; onCreateViewHolder builds an ad row for any
    // type other than 0.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).adView == null) 0 else 2
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)){
            0 -> with(viewHolder as ParticipantViewHolder) {
                val item = getItem(position)

                tvCountry.text = item.user?.country

                tvName.text = item.user?.stageName

                val phase = UserSession.phase

                // The vote button appears only while a phase is set, voting is enabled in it and
                // the participant is qualified; otherwise INVISIBLE keeps its space in the row so
                // the layout does not shift.
                if (phase != null && phase.isVotingEnabled && item.isQualified){
                    btVote.show()
                }else {
                    btVote.visibility = View.INVISIBLE
                }

                val thumb = item.user?.avatar?.thumb

                // For a null thumb the left side is null, which is not false, so both null and
                // empty thumbs take the default picture branch.
                if (thumb?.isNullOrEmpty() != false){
                    // Clearing first drops any load still pending on this recycled ImageView
                    // before the default picture is loaded into it.
                    Glide.with(containerView.context).clear(ivPhoto)

                    Glide
                            .with(containerView.context)
                            .load(ContextCompat.getDrawable(containerView.context, R.drawable.ic_photo_defoult))
                            .into(ivPhoto)
                }else{
                    Glide
                            .with(containerView.context)
                            .load(item.user?.avatar?.thumb)
                            .override(ivPhoto.width,
                                    ivPhoto.height)
                            .into(ivPhoto)
                }

                Glide
                        .with(containerView.context)
                        .load(item.user?.countryFlag)
                        .into(ivFlag)
            }
            2 -> with(viewHolder as AdViewHolder) {
                val item = getItem(position)
                val adView = item.adView

                if (adView != null) {
                    // An Android view can have only one parent, so the ad is detached from
                    // whichever row last held it before it is added here.
                    if (item.adView?.parent != null) (item.adView?.parent as ViewGroup).removeView(item.adView)

                    // A recycled row lets go of the ad it showed before.
                    adRoot.removeAllViews()
                    try { adRoot.addView(adView)
                    }catch (e: Exception) {}
                }
            }
        }
    }

    
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> ParticipantViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_participant, viewGroup, false))
            else -> AdViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_holder_ad, viewGroup, false))
        }
    }



    //Classes
    inner class ParticipantViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // Both this button and a tap anywhere on the row, set below, open the profile by
            // passing the row's current position.
            btViewProfile.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) clickViewProfile.invoke(adapterPosition) }
            // Position is read at click time, so the click uses the row's current item; a null id
            // is sent as 0. A row without a position (being removed) ignores its clicks.
            btVote.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) clickVote.invoke(getItem(adapterPosition).id ?: 0, getItem(adapterPosition).user?.smsCode!!) }
            containerView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) clickViewProfile.invoke(adapterPosition) }
        }
    }

    inner class AdViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer
}

/*
 * The rows' views by id. The synthetic views of the imported layouts reach a LayoutContainer only
 * in the Android extensions' experimental mode, which this build doesn't turn on.
 */
private val ParticipantsAdapter.ParticipantViewHolder.tvCountry: TextView get() = containerView.findViewById(ViewIds.tvCountry)!!
/**
 * Each read of these properties runs findViewById again, and the !! throws if the inflated layout
 * lacks the id.
 */
private val ParticipantsAdapter.ParticipantViewHolder.tvName: TextView get() = containerView.findViewById(ViewIds.tvName)!!
private val ParticipantsAdapter.ParticipantViewHolder.btVote: View get() = containerView.findViewById(ViewIds.btVote)!!
private val ParticipantsAdapter.ParticipantViewHolder.btViewProfile: View get() = containerView.findViewById(ViewIds.btViewProfile)!!
private val ParticipantsAdapter.ParticipantViewHolder.ivPhoto: ImageView get() = containerView.findViewById(ViewIds.ivPhoto)!!
private val ParticipantsAdapter.ParticipantViewHolder.ivFlag: ImageView get() = containerView.findViewById(ViewIds.ivFlag)!!
/**
 * Only the ad row's layout is searched, and onBindViewHolder puts the item's ad view inside this
 * container.
 */
private val ParticipantsAdapter.AdViewHolder.adRoot: FrameLayout get() = containerView.findViewById(ViewIds.adRoot)!!
