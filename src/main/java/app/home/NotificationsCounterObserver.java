package app.home;

import android.widget.TextView;

import app.resource.ViewIds;

import com.zentavik.talent.core.home.HomeFragment;

import androidx.lifecycle.Observer;
import o0.y.u;

/**
 * Non-zero counts put the number into the toolbar counter; zero and null take the other branch.
 * Each lookup may return null, and that view is then skipped.
 */
public final class NotificationsCounterObserver<T> implements Observer {
    public final HomeFragment fragment;
    @Override
    public void onChanged(Object o) {
        Integer integer = (Integer) o;
        if (integer != null && integer != 0) {
            TextView tv1 = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if(tv1 != null) {
                u.c(tv1);
            }

            final TextView tv2 = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if(tv2 != null) {
                final Integer finalInteger = integer;
                final String s = String.valueOf(finalInteger.intValue());
                tv2.setText(s);
            }
        } else {
            final TextView tv2 = (TextView) fragment.findCachedView(ViewIds.tvToolbarNotificationsCounter);
            if(tv2 != null) {
                u.a(tv2);
            }
        }
    }

    public NotificationsCounterObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
