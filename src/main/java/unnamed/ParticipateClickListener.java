package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.participate.ParticipateFragment;
import o0.y.AppUtils;

public final class ParticipateClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final ParticipateFragment target;

    public ParticipateClickListener(int action, ParticipateFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls navigateBack, code 1 opens the global sign-up graph, and code 2 goes to
        // sign-in. Each needs the fragment's view and does nothing without it. Other codes throw a
        // NullPointerException.
        if (this.action == 0) {
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
            }
        } else if (this.action == 1) {
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.action_global_signupGraph);
            }
        } else if (this.action == 2) {
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goSignInFragment);
            }
        } else {
            throw null;
        }
    }
}
