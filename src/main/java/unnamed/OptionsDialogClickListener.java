/*
 * Click handler for a CountryPickerDialog in which both valid action ids, 0 and 1, dismiss the
 * dialog and do nothing else.
 */
package unnamed;

import android.view.View;

import app.dialog.CountryPickerDialog;

public final class OptionsDialogClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final CountryPickerDialog target;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            this.target.dismiss();
            break;
        case 1:
            this.target.dismiss();
            break;
        default:
            // An id other than 0 or 1 throws a NullPointerException from throw null.
            throw null;
        }

    }

    public OptionsDialogClickListener(int action, CountryPickerDialog target) {
        this.action = action;
        this.target = target;
    }
}
