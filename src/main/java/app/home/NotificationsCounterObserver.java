package app.home;

import android.widget.TextView;

import app.resource.ViewIds;

import com.zentavik.talent.core.home.HomeFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

/**
 * Non-zero counts put the number into the toolbar counter; zero and null take the other branch.
 * Each lookup may return null, and that view is then skipped.
 */
public final class NotificationsCounterObserver implements Observer {
    public final HomeFragment fragment;
    @Override
    public void onChanged(Object value) {
        Integer count = (Integer) value;
        if (count != null && count != 0) {
            TextView counter = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if(counter != null) {
                AppUtils.show(counter);
            }

            final TextView counterText = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if(counterText != null) {
                final String text = String.valueOf(count.intValue());
                counterText.setText(text);
            }
        } else {
            final TextView counter = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if(counter != null) {
                AppUtils.hide(counter);
            }
        }
    }

    public NotificationsCounterObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
