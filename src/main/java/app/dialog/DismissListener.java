package app.dialog;

import android.view.View;

/**
 * One click listener class for several views, told apart by id; target must be a
 * VideoApprovalDialog or the cast fails.
 */
public final class DismissListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(this.id) {
        case 0:
            ((VideoApprovalDialog)this.target).dismiss();
            break;
        case 1:
            ((VideoApprovalDialog)this.target).dismiss();
            break;
        default:
            // Any id other than 0 or 1 throws a NullPointerException.
            throw null;
        }

    }

    public DismissListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
