/*
 * Click handler for a RemoveConfirmationDialog, laid out like the reload dialog's handler. Ids 0,
 * 1 and 3 close the dialog, and id 2 closes it and then runs onConfirm.
 */
package unnamed;

import android.view.View;

import app.dialog.RemoveConfirmationDialog;

public final class ScreenDialogClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final RemoveConfirmationDialog target;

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
            // The dialog is dismissed before onConfirm runs, so the callback must not rely on the
            // dialog still showing.
            this.target.dismiss();
            this.target.onConfirm.invoke();
            break;
        case 3:
            this.target.dismiss();
            break;
        default:
            throw null;
        }

    }

    public ScreenDialogClickListener(int action, RemoveConfirmationDialog target) {
        this.action = action;
        this.target = target;
    }
}
