/*
 * Click handler for SignUpStageNameFragment. Ids 0 and 1 hide the keyboard and then navigate to
 * R.id.goFragAuth or back, id 2 hands the fragment to its static validateName, and id 3 navigates
 * back without touching the keyboard.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpStageNameFragment;
import o0.y.AppUtils;

public final class SignUpStageNameClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final SignUpStageNameFragment target;

    @Override
    public final void onClick(View view) {
        View fragmentView;
        switch(this.action) {
        case 0:
            // The keyboard is hidden before the fragment's view is checked, so this step runs even
            // when getView is null.
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goFragAuth);
                return;
            }
            break;
        case 1:
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
                return;
            }
            break;
        case 2:
            SignUpStageNameFragment.validateName(this.target);
            break;
        case 3:
            // This is the same back navigation as id 1 without the keyboard step; a null view
            // leaves the click with no effect.
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
                return;
            }
            break;
        default:
            // Ids outside 0 to 3 throw a NullPointerException.
            throw null;
        }

    }

    public SignUpStageNameClickListener(int action, SignUpStageNameFragment target) {
        this.action = action;
        this.target = target;
    }
}
