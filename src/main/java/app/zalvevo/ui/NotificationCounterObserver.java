package app.zalvevo.ui;

import android.widget.TextView;

import com.zentavik.talent.core.zalveVo.ZalveVoFragment;

import app.resource.ViewIds;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

/**
 * Updates the toolbar notification counter from an Integer value. Null and zero take one branch;
 * any other number takes the other.
 */
public final class NotificationCounterObserver implements Observer<Integer> {
    public final ZalveVoFragment fragment;

    public NotificationCounterObserver(ZalveVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer count) {
        // A non-zero count is written into the counter as its decimal text, so 5 becomes "5".
        if (count != null && count != 0) {
            // The counter is looked up and null-checked before each use, so a missing view is
            // skipped instead of crashing.
            TextView tvToolbarNotificationsCounter = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter != null) {
                AppUtils.show(tvToolbarNotificationsCounter);
            }
            tvToolbarNotificationsCounter = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (tvToolbarNotificationsCounter != null) {
                tvToolbarNotificationsCounter.setText(String.valueOf(count.intValue()));
            }
            return;
        }
        // With a count of 0 or none the text is not touched; the counter is only hidden.
        TextView tvToolbarNotificationsCounter = (TextView) this.fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
        if (tvToolbarNotificationsCounter != null) {
            AppUtils.hide(tvToolbarNotificationsCounter);
        }
    }
}
