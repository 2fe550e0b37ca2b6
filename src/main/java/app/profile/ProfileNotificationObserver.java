package app.profile;

import android.widget.TextView;

import com.zentavik.talent.core.profile.ProfileFragment;

import app.resource.ViewIds;

import androidx.lifecycle.Observer;
import o0.y.u;

/**
 * Toolbar counter for the profile screen, with the same zero versus non-zero split as the videos
 * tab.
 */
public final class ProfileNotificationObserver implements Observer<Integer> {
    public final ProfileFragment fragment;

    public ProfileNotificationObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer o) {
        Integer integer = (Integer) o;
        // A non-zero value is shown as its decimal text, for example 12 as "12".
        if (integer != null && integer != 0) {
            TextView tvToolbarNotificationsCounter = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter != null) {
                u.c(tvToolbarNotificationsCounter);
            }
            TextView tvToolbarNotificationsCounter2 = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter2 != null) {
                tvToolbarNotificationsCounter2.setText(String.valueOf(integer.intValue()));
                return;
            }
            return;
        }
        // 0 or no count leaves the text as it was and runs only this branch.
        TextView tvToolbarNotificationsCounter3 = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
        if (tvToolbarNotificationsCounter3 != null) {
            u.a(tvToolbarNotificationsCounter3);
        }
    }
}
