/*
 * Routes clicks on the contact-us screen by an action code fixed at construction: code 0 hands the
 * fragment to its static submitForm, code 1 navigates back, and any other code throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.core.menu.contactus.ContactUsFragment;
import o0.y.AppUtils;

public final class ContactUsClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final ContactUsFragment target;

    public ContactUsClickListener(int action, ContactUsFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 0) {
            ContactUsFragment.submitForm(this.target);
        } else if (this.action == 1) {
            // getView returns null when the fragment has no view, and the back navigation is then
            // skipped instead of failing.
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigateBack(fragmentView);
            }
        } else {
            throw null;
        }
    }
}
