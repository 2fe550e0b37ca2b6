/*
 * Click handler for the jury dialog's views. Codes 0 (floating button) and 1 (root layout) both
 * dismiss the dialog.
 */
package app.dialog;

import android.view.View;

public final class JuryDialogClickListener implements View.OnClickListener {
    public final int action;
    public final JuryDetailsDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            // JuryDetailsDialog passes only 0 and 1. Any other code throws a NullPointerException.
            default:
                throw null;
        }
    }

    public JuryDialogClickListener(int action, JuryDetailsDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }
}
