/*
 * Click handler for a ChangePasswordDialog whose action id picks the response. Ids 0 and 1 close
 * the dialog, and id 2 hands the dialog to its static attemptSave.
 */
package unnamed;

import android.view.View;

import app.dialog.ChangePasswordDialog;

public final class ChangePasswordClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final ChangePasswordDialog target;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            this.target.dismiss();
            break;
        case 1:
            this.target.dismiss();
            break;
        case 2:
            ChangePasswordDialog.attemptSave(this.target);
            break;
        default:
            // Any other action id reaches throw null, which raises a NullPointerException.
            throw null;
        }

    }

    public ChangePasswordClickListener(int action, ChangePasswordDialog target) {
        this.action = action;
        this.target = target;
    }
}
