/*
 * Handles clicks on the sign-in screen by an action code fixed at construction. Code 0 opens
 * forgot-password, code 1 hands the fragment to its static attemptLogin, and code 2 opens
 * notifications.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signIn.SignInFragment;
import o0.y.AppUtils;

public final class SignInClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final SignInFragment target;

    public SignInClickListener(int action, SignInFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            // Both navigation codes need the fragment's view and do nothing without it, while the
            // login attempt runs regardless.
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goForgotPasswordFragment);
            }
        } else if (this.action == 1) {
            SignInFragment.attemptLogin(this.target);
        } else if (this.action == 2) {
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goNotificationsFragment);
            }
        } else {
            // Codes other than 0 to 2 throw NullPointerException.
            throw null;
        }
    }
}
