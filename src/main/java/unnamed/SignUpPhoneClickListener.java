/*
 * Handles clicks on the phone step of sign-up by an action code fixed at construction. Code 0 goes
 * back and code 1 goes to the goFragAuth destination, both after hiding the keyboard. Code 2
 * passes the fragment to its static validateInputs, and code 3 goes back with the keyboard left as
 * it is.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpPhoneFragment;
import o0.y.AppUtils;

public final class SignUpPhoneClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final SignUpPhoneFragment target;

    public SignUpPhoneClickListener(int action, SignUpPhoneFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 first pass the view and activity to hideKeyboard. They then act only if the
        // view is still present.
        switch (this.action) {
            case 0:
                View backKeyboardView = this.target.getView();
                AppUtils.hideKeyboard(backKeyboardView, this.target.getActivity());
                View backView = this.target.getView();
                if (backView != null) {
                    AppUtils.navigateBack(backView);
                    return;
                }
                return;
            // Same keyboard step as code 0, but the destination is goFragAuth rather than the
            // previous screen.
            case 1:
                View cancelKeyboardView = this.target.getView();
                AppUtils.hideKeyboard(cancelKeyboardView, this.target.getActivity());
                View cancelView = this.target.getView();
                if (cancelView != null) {
                    AppUtils.navigate(cancelView, R.id.goFragAuth);
                    return;
                }
                return;
            case 2:
                // This code does no navigation itself; whatever follows the check is up to
                // validateInputs.
                SignUpPhoneFragment.validateInputs(this.target);
                return;
            case 3:
                // Matches code 0 except that hideKeyboard is not called.
                View previousView = this.target.getView();
                if (previousView != null) {
                    AppUtils.navigateBack(previousView);
                    return;
                }
                return;
            default:
                // Codes other than 0 to 3 throw NullPointerException.
                throw null;
        }
    }
}
