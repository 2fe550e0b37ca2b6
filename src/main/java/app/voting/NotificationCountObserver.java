package app.voting;

import android.widget.TextView;

import app.resource.ViewIds;

import com.zentavik.talent.core.voting.VotingFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

/**
 * Keeps the toolbar notifications counter in step with the observed count. A null or 0 count takes
 * the else branch. Any other value, e.g. 3, is written into the counter as the text "3".
 */
public final class NotificationCountObserver implements Observer<Integer> {

    public final VotingFragment fragment;

    public NotificationCountObserver(VotingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {

        if (count != null && count.intValue() != 0) {

            // The counter is looked up again before setText. Each lookup may return null, and then
            // that step alone is skipped.
            TextView tvToolbarNotificationsCounter = (TextView) fragment.findCachedView(
                ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter != null) {
                AppUtils.show(tvToolbarNotificationsCounter);
            }
            tvToolbarNotificationsCounter = (TextView) fragment.findCachedView(
                ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter != null) {
                tvToolbarNotificationsCounter.setText(String.valueOf(count.intValue()));
            }

        } else {

            TextView tvToolbarNotificationsCounter = (TextView) fragment.findCachedView(
                ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter != null) {
                AppUtils.hide(tvToolbarNotificationsCounter);
            }

        }

    }

}
