package app.dialog;

import android.view.View;

/**
 * One click listener class for several views of a VideoApprovalDialog, told apart by action.
 */
public final class DismissListener implements View.OnClickListener {
    public final int action;
    public final VideoApprovalDialog dialog;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            this.dialog.dismiss();
            break;
        case 1:
            this.dialog.dismiss();
            break;
        default:
            // Any action other than 0 or 1 throws a NullPointerException.
            throw null;
        }

    }

    public DismissListener(int action, VideoApprovalDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }
}
