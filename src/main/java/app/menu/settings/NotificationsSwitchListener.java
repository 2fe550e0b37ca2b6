/*
 * Handles the settings notifications switch: turning it on calls updateFirebaseToken, turning it
 * off calls removeFirebaseToken, and the new state is then saved under the notificationsallowed
 * preference.
 */
package app.menu.settings;

import android.content.Context;
import android.widget.CompoundButton;

import com.zentavik.talent.core.menu.settings.SettingsFragment;

import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsVM settingsViewModel = fragment.viewModel;
        if (settingsViewModel != null) {
            if (!checked) {
              settingsViewModel.removeFirebaseToken();
            } else {
                settingsViewModel.updateFirebaseToken();
            }

            // The preference is written only while the fragment has a context. A change arriving
            // without one still reaches the view model but leaves the stored flag as it was.
            Context ctx = fragment.getContext();
            if (ctx != null) {
                AppUtils.savePreference(ctx, Boolean.valueOf(checked), "notificationsallowed");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
    }

    public NotificationsSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
