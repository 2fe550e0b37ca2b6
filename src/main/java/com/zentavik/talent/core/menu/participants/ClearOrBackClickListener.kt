/*
 * Handles a click in one of two modes fixed at construction: mode 0 navigates back from the
 * fragment's view if it still has one, mode 1 empties the search field, and any other mode throws.
 */
package com.zentavik.talent.core.menu.participants

import android.view.View
import app.resource.ViewIds
import com.google.android.material.textfield.TextInputEditText
import o0.y.AppUtils

class ClearOrBackClickListener(private val mode: Int,private val fragment: ParticipantsFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.view?.let { fragmentView ->
                    AppUtils.navigateBack(fragmentView)
                }
            }

            1 -> {
                fragment.requireView().findViewById<TextInputEditText>(ViewIds.sv).setText("")
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
