/*
 * Click handler for SignUpChooseTrackFragment. Both ids hide the keyboard and navigate back from
 * the fragment's view, and id 1 first sets the view model's acapella value to false.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;
import o0.y.AppUtils;

public final class SignUpChooseTrackClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final SignUpChooseTrackFragment target;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            // The keyboard is hidden before the back navigation, while the fragment's view and
            // activity are still at hand.
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            View closeView = this.target.getView();
            if (closeView != null) {
                AppUtils.navigateBack(closeView);
                return;
            }
            break;
        case 1:
            // acapella is written before the back navigation, so the change is already in place
            // when the screen is left.
            this.target.getVm().getAcapella().setValue(false);
            AppUtils.hideKeyboard(this.target.getView(), this.target.getActivity());
            View backView = this.target.getView();
            if (backView != null) {
                AppUtils.navigateBack(backView);
                return;
            }
            break;
        default:
            throw null;
        }

    }

    public SignUpChooseTrackClickListener(int action, SignUpChooseTrackFragment target) {
        this.action = action;
        this.target = target;
    }
}
