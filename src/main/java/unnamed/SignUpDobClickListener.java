/*
 * Handles clicks on the date-of-birth step of sign-up by an action code fixed at construction.
 * Codes 0 and 1 hide the keyboard and then go back or to the goFragAuth destination. Code 2 opens
 * the date picker, code 3 validates the birthday, and code 4 goes back without touching the
 * keyboard. Picking and validating run in static fragment methods.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpDobFragment;
import o0.y.AppUtils;

public final class SignUpDobClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final SignUpDobFragment target;

    public SignUpDobClickListener(int action, SignUpDobFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 pass the view and activity to hideKeyboard before the null-guarded step. Code
        // 4 runs the second step of code 0 on its own.
        switch (this.action) {
            // Goes back one step after hiding the keyboard; with no view, only the keyboard step
            // runs.
            case 0:
                View backKeyboardView = this.target.getView();
                AppUtils.hideKeyboard(backKeyboardView, this.target.getActivity());
                View backView = this.target.getView();
                if (backView != null) {
                    AppUtils.navigateBack(backView);
                    return;
                }
                return;
            // Leaves for the goFragAuth destination instead of going back one step.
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
                SignUpDobFragment.showDatePicker(this.target);
                return;
            case 3:
                // This code does no navigation itself; it only passes the fragment to
                // validateBirthday.
                SignUpDobFragment.validateBirthday(this.target);
                return;
            case 4:
                View previousView = this.target.getView();
                if (previousView != null) {
                    AppUtils.navigateBack(previousView);
                    return;
                }
                return;
            default:
                // Codes other than 0 to 4 throw NullPointerException.
                throw null;
        }
    }
}
