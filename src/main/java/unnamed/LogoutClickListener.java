/*
 * Lets several views of one LogoutConfirmationDialog share a single listener class, each instance
 * fixed to an action code and the dialog at construction. Codes 0, 1 and 3 behave alike and differ
 * only in which view carries them.
 */
package unnamed;

import android.view.View;

import app.dialog.LogoutConfirmationDialog;

/**
 * Runs one LogoutConfirmationDialog action chosen by id: 0 close button, 1 background and 3 no only
 * dismiss the dialog, 2 yes also confirms.
 */
public final class LogoutClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    /**
     * The dialog acted on. Its onConfirm callback must be set before code 2 runs, since it is
     * invoked without a check.
     */
    public final LogoutConfirmationDialog target;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            this.target.dismiss();
            break;
        case 1:
            this.target.dismiss();
            break;
        // The dialog is dismissed before onConfirm runs, so the callback always sees it closed.
        case 2:
            this.target.dismiss();
            this.target.onConfirm.invoke();
            break;
        case 3:
            this.target.dismiss();
            break;
        default:
            // Any other id throws NullPointerException.
            throw null;
        }

    }

    public LogoutClickListener(int action, LogoutConfirmationDialog target) {
        this.action = action;
        this.target = target;
    }
}
