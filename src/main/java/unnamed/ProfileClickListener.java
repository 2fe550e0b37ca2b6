/*
 * Click handler for ProfileFragment. Ids 0 and 3 navigate from the fragment's view to
 * R.id.goEditProfile and R.id.goNotificationsFragment, id 1 opens a LogoutConfirmationDialog, and
 * id 2 calls the fragment's checkPermissions.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.LogoutConfirmationDialog;
import app.profile.LogoutAction;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.ProfileFragment;
import o0.y.AppUtils;

public final class ProfileClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final ProfileFragment target;

    @Override
    public final void onClick(View view) {
        View fragmentView;
        switch(this.action) {
        case 0:
            fragmentView = this.target.getView();
            // Fragment.getView is null when the fragment has no view, for example before its view
            // is created or after it is destroyed; the click then does nothing.
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goEditProfile);
                return;
            }
            break;
        case 1:
            FragmentActivity activity = this.target.getActivity();
            // getActivity is null once the fragment is detached, so no dialog is built or shown
            // then.
            if (activity != null) {
                // The activity serves both as the dialog's context and as the argument of
                // LogoutAction.
                LogoutConfirmationDialog dialog = new LogoutConfirmationDialog(activity, R.style.FullScreenDialogStyle, new LogoutAction(activity));
                // show is called straight after the dialog is built, and nothing here waits for
                // the user's answer.
                dialog.show();
                return;
            }
            break;
        case 2:
            this.target.checkPermissions();
            break;
        case 3:
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goNotificationsFragment);
                return;
            }
            break;
        default:
            throw null;
        }

    }

    public ProfileClickListener(int action, ProfileFragment target) {
        this.action = action;
        this.target = target;
    }
}
