/*
 * DiffUtil item callback for participant lists. Rows are the same item only when both the id and
 * the ad view object match, and their contents match by equals.
 */
package app.util

import androidx.recyclerview.widget.DiffUtil
import com.zentavik.talent.models.Participant

/**
 * Compares participant rows of the grids: the same participant id (ad rows: the same ad view) is
 * the same item, and equal values are the same content.
 */
class ParticipantDiffCallback : DiffUtil.ItemCallback<Participant>() {
    /**
     * Two ad rows with the same id but different ad view objects count as different items.
     */
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean =
        oldItem.id == newItem.id && oldItem.adView === newItem.adView

    override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean =
        oldItem == newItem
}
