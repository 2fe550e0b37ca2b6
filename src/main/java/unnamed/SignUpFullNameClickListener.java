/*
 * Click handler for SignUpFullNameFragment. Id 0 hides the keyboard and navigates to
 * R.id.goFragAuth, id 1 hides it and navigates back, and id 2 passes the fragment to its static
 * validateFullName.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpFullNameFragment;
import o0.y.AppUtils;

public final class SignUpFullNameClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final SignUpFullNameFragment target;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            View authView = this.target.getView();
            // With no fragment view there is nothing to navigate from, so the click ends after the
            // keyboard is hidden.
            if (authView != null) {
                AppUtils.navigate(authView, R.id.goFragAuth);
                return;
            }
            break;
        case 1:
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            View backView = this.target.getView();
            if (backView != null) {
                AppUtils.navigateBack(backView);
                return;
            }
            break;
        case 2:
            // Unlike ids 0 and 1, this path does not hide the keyboard itself.
            SignUpFullNameFragment.validateFullName(this.target);
            break;
        default:
            throw null;
        }

    }

    public SignUpFullNameClickListener(int action, SignUpFullNameFragment target) {
        this.action = action;
        this.target = target;
    }
}
