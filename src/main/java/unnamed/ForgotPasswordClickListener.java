package unnamed;

import android.view.View;

import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;
import o0.y.AppUtils;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final ForgotPasswordFragment target;

    public ForgotPasswordClickListener(int action, ForgotPasswordFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            // The view and activity go to hideKeyboard before any null check. Only the second call is
            // guarded by the view being present.
            View keyboardView = this.target.getView();
            AppUtils.hideKeyboard(keyboardView, this.target.getActivity());
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
            }
        } else if (this.action == 1) {
            // Action 1 calls submitReset. Any other code throws a NullPointerException.
            ForgotPasswordFragment.submitReset(this.target);
        } else {
            throw null;
        }
    }
}
