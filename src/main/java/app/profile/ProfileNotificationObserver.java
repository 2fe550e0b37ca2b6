/*
 * LiveData observer that keeps the profile toolbar's notification counter in step with an Integer
 * count: any non-null, non-zero value shows the counter with that number as its text, while null
 * or 0 hides it.
 */
package app.profile;

import android.widget.TextView;

import com.zentavik.talent.core.profile.ProfileFragment;

import app.resource.ViewIds;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

public final class ProfileNotificationObserver implements Observer<Integer> {
    public final ProfileFragment fragment;

    public ProfileNotificationObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        // The null test comes first so that unboxing for the comparison with 0 cannot throw; for
        // example 7 shows "7" and -2 shows "-2".
        if (count != null && count != 0) {
            TextView counter = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (counter != null) {
                AppUtils.show(counter);
            }
            TextView counterText = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (counterText != null) {
                counterText.setText(String.valueOf(count.intValue()));
                return;
            }
            return;
        }
        // 0 or no count leaves the text as it was and runs only this branch.
        TextView counter = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
        if (counter != null) {
            AppUtils.hide(counter);
        }
    }
}
