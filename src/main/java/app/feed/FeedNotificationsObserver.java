/*
 * Keeps the toolbar's notification badge in step with an observed count. A nonzero count shows the
 * badge with the number, and anything else hides it.
 */
package app.feed;

import android.widget.TextView;

import app.resource.ViewIds;

import com.zentavik.talent.core.feed.FeedFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

public final class FeedNotificationsObserver implements Observer<Integer> {
    public final FeedFragment fragment;

    @Override
    public void onChanged(Integer count) {
        // Null and exactly 0 take the else branch, which never writes text. Any other count writes
        // its decimal form, e.g. 12 gives "12".
        if (count != null && count != 0) {
            // The badge is looked up through the fragment's view cache. When no such view is
            // found, both the show and the text write are skipped instead of throwing.
            TextView badge = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (badge != null) AppUtils.show(badge);

            badge = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (badge != null) {
                badge.setText(String.valueOf(count.intValue()));
            }
        } else {
            TextView badge = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if (badge != null) AppUtils.hide(badge);
        }
    }

    public FeedNotificationsObserver(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }
}
