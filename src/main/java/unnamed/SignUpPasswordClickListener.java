/*
 * Click handler for SignUpPasswordFragment. Id 0 hides the keyboard and goes back, id 1 hides it
 * and navigates to R.id.goFragAuth, and id 2 hands the fragment to its static submitRegistration.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpPasswordFragment;
import o0.y.AppUtils;

public final class SignUpPasswordClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final SignUpPasswordFragment target;

    @Override
    public final void onClick(View view) {
        View fragmentView;
        switch(this.action) {
        case 0:
            // hideKeyboard gets getView and getActivity as they are, either of which may be null;
            // the null check that follows guards only the navigation.
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
                return;
            }
            break;
        case 1:
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goFragAuth);
                return;
            }
            break;
        case 2:
            // The keyboard is left as it is on this path; only ids 0 and 1 hide it.
            SignUpPasswordFragment.submitRegistration(this.target);
            break;
        default:
            throw null;
        }

    }

    public SignUpPasswordClickListener(int action, SignUpPasswordFragment target) {
        this.action = action;
        this.target = target;
    }
}
