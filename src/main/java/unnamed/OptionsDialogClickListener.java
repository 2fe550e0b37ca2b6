package unnamed;

import android.view.View;

import app.dialog.CountryPickerDialog;

/**
 * Both ids only dismiss the CountryPickerDialog, and any other id throws NullPointerException.
 */
public final class OptionsDialogClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int id;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(this.id) {
        case 0:
            ((CountryPickerDialog)this.target).dismiss();
            break;
        case 1:
            ((CountryPickerDialog)this.target).dismiss();
            break;
        default:
            throw null;
        }

    }

    public OptionsDialogClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
