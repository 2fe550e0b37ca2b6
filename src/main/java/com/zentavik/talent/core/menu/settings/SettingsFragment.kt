/*
 * Sets up the settings screen once the activity exists. It marks the current language from
 * UserSession.language, loads the notification switch from stored preferences, and attaches
 * listeners that keep a reference back to this fragment. A language change goes through
 * switchToArabic or switchToEnglish. Each does nothing for the language already active, and
 * otherwise shows a ReloadAppDialog whose block updates the markers, saves the locale and restarts
 * MainActivity.
 */
package com.zentavik.talent.core.menu.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.resource.ViewIds
import app.dialog.ReloadAppDialog
import app.resource.session.UserSession
import app.menu.settings.NotificationsSwitchListener
import app.menu.settings.SettingsVM
import com.zentavik.talent.R
import com.zentavik.talent.core.activity.MainActivity
import o0.y.AppUtils
import unnamed.SettingsClickListener

class SettingsFragment : Fragment() {
    lateinit var viewModel: SettingsVM
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tvTitle).also {
            it.text = getString(R.string.settings_title)
        }
        // Only "en" and "ar" are matched, so any other value leaves both markers as the layout
        // draws them.
        if (UserSession.language == "en") {
            markSelected(requireView().findViewById(ViewIds.ivEnglish))
            markUnselected(requireView().findViewById(ViewIds.ivArabic))
        } else if (UserSession.language == "ar") {
            markSelected(requireView().findViewById(ViewIds.ivArabic))
            markUnselected(requireView().findViewById(ViewIds.ivEnglish))

        }
        // notification switch
        requireView().findViewById<Switch>(ViewIds.notificationSwitch).also {
            // Reads "notificationsallowed" with a default of true, so the switch is on when
            // nothing is stored, and off when there is no context. The value is set before the
            // listener is attached, so this first assignment fires no callback.
            it.isChecked = context?.let { ctx -> AppUtils.preferences(ctx) }
                ?.getBoolean("notificationsallowed", true) ?: false
            it.setOnCheckedChangeListener(
                NotificationsSwitchListener(
                    this
                )
            )
        }

        requireView().findViewById<ImageView>(ViewIds.ivBack).also {
            // Each of the five views gets its own index, 0 through 4, together with this fragment.
            it.setOnClickListener(SettingsClickListener(0, this))
        }
        requireView().findViewById<ImageView>(ViewIds.ivArabic).also {
            it.setOnClickListener(SettingsClickListener(1, this))
        }
        requireView().findViewById<TextView>(ViewIds.tvArabic).also {
            it.setOnClickListener(SettingsClickListener(2, this))
        }
        requireView().findViewById<ImageView>(ViewIds.ivEnglish).also {
            it.setOnClickListener(SettingsClickListener(3, this))
        }
        requireView().findViewById<TextView>(ViewIds.tvEnglish).also {
            it.setOnClickListener(SettingsClickListener(4, this))
        }
        // Assigned last, so code earlier in this method that read viewModel would throw
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProviders.of(this).get(SettingsVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    /**
     * context!! throws when the fragment is detached, so call this and markSelected only while
     * attached.
     */
    fun markUnselected(view: ImageView) {
        view.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_track_not_selected
            )
        )
    }

    fun markSelected(view: ImageView) {
        view.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_track_selected
            )
        )
    }

    fun switchToArabic() {
        // The early return means picking the active language shows no dialog.
        if (UserSession.language == "ar") return
        // activity!! needs an attached activity, and the block casts it to MainActivity, so any
        // other host fails with ClassCastException when the block runs.
        ReloadAppDialog(activity!!, R.style.FullScreenDialogStyle) {
            markSelected(requireView().findViewById(ViewIds.ivArabic))
            markUnselected(requireView().findViewById(ViewIds.ivEnglish))
            context?.let { AppUtils.savePreference(it, "ar", "locale") }
            (activity as MainActivity).restartActivity()
        }.show()
    }

    fun switchToEnglish() {
        // Same as switchToArabic, with the two markers swapped and "en" saved.
        if (UserSession.language == "en") return
        ReloadAppDialog(activity!!, R.style.FullScreenDialogStyle) {
            markSelected(requireView().findViewById(ViewIds.ivEnglish))
            markUnselected(requireView().findViewById(ViewIds.ivArabic))
            context?.let { AppUtils.savePreference(it, "en", "locale") }
            (activity as MainActivity).restartActivity()
        }.show()
    }
}
