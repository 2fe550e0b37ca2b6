/*
 * Handles clicks on a participant profile screen, running the branch picked by the action code
 * given at construction, with owner cast to ParticipantProfileFragment. The navigation branches
 * read the participant at the fragment's participantPosition and pass its fields in a Bundle to
 * AppUtils.navigate. The next and previous branches move participantPosition around the list with
 * wrap-around, skip one neighbouring entry whose adView is set, and then call bindParticipant. The
 * operator vote branch either opens an operators list or asks the view model for an operator code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import com.zentavik.talent.R
import com.zentavik.talent.core.participantprofile.ParticipantProfileFragment
import o0.y.AppUtils

// action: 0 vote by operator, 1 navigate up, 2 vote screen, 3 video details, 4 next participant, 5 previous participant
class ParticipantProfileClickListener(val action: Int, val owner: Any) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val activity: Activity? = (owner as ParticipantProfileFragment).activity
        val manager = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName = manager.networkOperator
        // With no network operator string, the user picks an operator by hand, and the
        // participant's smsCode is forwarded as votingCode.
        if (carrierName.isNullOrEmpty()) {
          owner.view?.let {
            fragmentView ->
            val bundle = Bundle()
            bundle.putString("votingCode", owner
              .participantsList[owner.participantPosition].user?.smsCode)
            AppUtils.navigate(fragmentView, R.id.goOperatorsList, bundle)
          }
        }
        else {
          // networkOperator is the MCC followed by the MNC: the first three digits are the country
          // code and the rest is the network code, so "25001" splits into 250 and 01.
          val mcc = carrierName.substring(0, 3)
          val mnc = carrierName.substring(3)
          Log.d("vovk", "MCC $mcc") // Mobile Country Code (MCC)
          Log.d("vovk", "MNC $mnc") // Mobile Network Code (MNC)
          // The arguments go in MNC, MCC order.
          owner.vm.fetchOperatorCode(mnc, mcc)
        }
      }
      1 -> {
        (owner as ParticipantProfileFragment).view?.let {
          fragmentView -> AppUtils.navigateBack(fragmentView)
        }
      }
      2 -> {
        (owner as ParticipantProfileFragment).view?.let {
          fragmentView ->
          val bundle = Bundle()
          bundle.apply {
            // The !! throws if the selected participant has no id.
            putInt("KeyParticipantId", owner
              .participantsList[owner.participantPosition].id!!)
            putString("participantCode", owner
              .participantsList[owner.participantPosition].user?.smsCode)
          }
          AppUtils.navigate(fragmentView, R.id.goVote, bundle)
        }
      }
      3 -> {
        (owner as ParticipantProfileFragment).view?.let {
          fragmentView ->
          val bundle = Bundle()

          bundle.apply {
            putSerializable("KeyParticipant", owner
              .participantsList[owner.participantPosition])
            putSerializable("KeyParticipantVideo", owner
              .participantsList[owner.participantPosition].user?.video)
          }
          AppUtils.navigate(fragmentView, R.id.goVideoDetails, bundle)
        }
      }

      4 -> {

        val participantProfileFragment = owner as ParticipantProfileFragment
        val allParticipants = participantProfileFragment.participantsList
        val participantsSize = allParticipants.size

        // Any exception from indexing is swallowed, and participantPosition keeps whatever value
        // it had reached.
        try {
          // If the next entry has an adView, the extra step here plus the step below jumps over
          // it: with size 4 and position 1 with entry 2 an ad, position goes 1, 2, 3.
          if (participantProfileFragment.participantPosition + 1 < participantsSize &&
            allParticipants[participantProfileFragment.participantPosition + 1].adView != null) {
            participantProfileFragment.participantPosition++
          }
          val plusPosition =
            participantProfileFragment.participantPosition + 1
          // Past the end it wraps to 0. With size 4, position 2 and entry 3 an ad, position goes 3
          // and then 0.
          if (plusPosition < participantsSize) {
            participantProfileFragment.participantPosition = plusPosition
          } else participantProfileFragment.participantPosition = 0

          // On an empty list the position stays 0, so nothing is bound.
          if (participantProfileFragment.participantPosition < participantsSize) {
            val participant =
              allParticipants[participantProfileFragment.participantPosition]
                    participantProfileFragment.bindParticipant(participant) }
        } catch (e: Exception) {
        }

      }

      5 -> {
        val participantProfileFragment = owner as ParticipantProfileFragment
        val allParticipants = participantProfileFragment.participantsList
        val participantsSize = allParticipants.size

        try {
          // Mirrors the next branch and jumps over an ad entry just before the current one.
          if (participantProfileFragment.participantPosition > 0 &&
            allParticipants[participantProfileFragment.participantPosition - 1].adView != null) {
            participantProfileFragment.participantPosition--
          }
          val minusPosition =
            participantProfileFragment.participantPosition - 1
          // Below zero it wraps to the last index, so position 0 with size 4 becomes 3.
          if (minusPosition >= 0) {
            participantProfileFragment.participantPosition = minusPosition
          } else participantProfileFragment.participantPosition = participantsSize - 1

          // On an empty list the position becomes -1, which passes this check; the index then
          // throws and the catch absorbs it.
          if (participantProfileFragment.participantPosition < participantsSize) {
            val participant =
              allParticipants[participantProfileFragment.participantPosition]
                    participantProfileFragment.bindParticipant(participant)
                }
        } catch (e: Exception) {
        }

      }

    }
  }}
