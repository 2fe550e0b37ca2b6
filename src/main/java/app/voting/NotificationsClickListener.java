/*
 * Opens the notifications screen on click by passing the fragment's view and
 * R.id.goNotificationsFragment to AppUtils.navigate; once the fragment has no view, the click does
 * nothing.
 */
package app.voting;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.voting.VotingFragment;

import o0.y.AppUtils;

public final class NotificationsClickListener implements View.OnClickListener {

    public final VotingFragment fragment;

    public NotificationsClickListener(VotingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View view = fragment.getView();
        if (view != null) {
            AppUtils.navigate(view, R.id.goNotificationsFragment);
        }
    }

}
