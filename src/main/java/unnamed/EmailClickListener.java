/*
 * Handles several buttons of the sign-up email screen with one class; each instance is fixed at
 * construction to one action code and to the fragment it acts on. A click hides the keyboard where
 * needed, then navigates from the fragment's root view. For the next action it hands over to
 * SignUpEmailFragment.validateEmail instead.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpEmailFragment;
import o0.y.AppUtils;

/**
 * Click actions for SignUpEmailFragment, chosen by id: 0 back, 1 cancel, 2 next, 3 previous.
 */
public final class EmailClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final SignUpEmailFragment target;

    @Override
    public final void onClick(View view) {
        View fragmentView;
        switch(this.action) {
        // The keyboard is hidden before moving. If the fragment's view is gone, the click ends
        // without navigating.
        case 0:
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
        // Next does no navigation or view check here; it delegates wholly to the fragment's static
        // validateEmail.
        case 2:
            SignUpEmailFragment.validateEmail(this.target);
            break;
        // Previous goes back like action 0 but does not hide the keyboard.
        case 3:
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
                return;
            }
            break;
        default:
            // Any other id throws NullPointerException.
            throw null;
        }

    }

    public EmailClickListener(int action, SignUpEmailFragment target) {
        this.action = action;
        this.target = target;
    }
}
