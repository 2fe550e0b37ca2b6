/*
 * Handles clicks on the country step of sign-up. Code 0 navigates back, and code 1 moves on to the
 * next sign-up screen only once the view model holds a selected country.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpCountryFragment;
import o0.y.AppUtils;

public final class SignUpCountryClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final SignUpCountryFragment target;

    public SignUpCountryClickListener(int action, SignUpCountryFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
            }
        } else if (this.action == 1) {
            // The selected country is read from the fragment's view model when the click happens,
            // so the check sees the latest choice stored there.
            CharSequence country = (CharSequence) SignUpCountryFragment.getViewModel(this.target).getSelectedCountry().getValue();
            // Null or empty counts as no choice. An empty string has length 0, so a long toast
            // asks for a country and the screen stays put, while any non-empty text passes.
            if (country == null || country.length() == 0) {
                Toast.makeText(this.target.getContext(), this.target.getString(R.string.please_select_country), Toast.LENGTH_LONG).show();
            } else {
                View fragmentView = this.target.getView();
                if (fragmentView != null) {
                    AppUtils.navigate(fragmentView, R.id.goToSignUpSing);
                }
            }
        } else {
            // Codes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
