/*
 * Dispatches clicks on the profile editing screen by an action code fixed at construction. Codes 0
 * to 6 cover the gender choice, going back, the account-deletion dialog, the date picker, the
 * change-password dialog and saving, while the form work itself stays in the fragment's methods.
 * Both dialogs are built with the full-screen dialog style.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;

import app.dialog.ChangePasswordDialog;
import app.dialog.DialogConfirmAccountDeletion;
import o0.y.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final EditProfileFragment target;

    public EditProfileClickListener(int action, EditProfileFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Codes 0 and 1 pass the fixed lowercase strings female and male to selectGender.
                this.target.selectGender("female");
                return;
            case 1:
                this.target.selectGender("male");
                return;
            case 2:
                // Going back is skipped quietly when the fragment has no view.
                View fragmentView = this.target.getView();
                if (fragmentView != null) {
                    AppUtils.navigateBack(fragmentView);
                    return;
                }
                return;
            case 3:
                // Unlike going back, a missing context is not skipped: throwNpe throws
                // NullPointerException, so this code must only fire while the fragment has a
                // context.
                Context context = this.target.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    new DialogConfirmAccountDeletion(context, R.style.FullScreenDialogStyle).show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 4:
                EditProfileFragment.showDatePicker(this.target);
                return;
            case 5:
                // The change-password dialog is built on the fragment's activity rather than its
                // context, and a null activity likewise ends in NullPointerException.
                FragmentActivity activity = this.target.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    new ChangePasswordDialog(activity, R.style.FullScreenDialogStyle).show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case 6:
                EditProfileFragment.saveProfile(this.target);
                return;
            // Any code outside 0 to 6 throws NullPointerException.
            default:
                throw null;
        }
    }
}
