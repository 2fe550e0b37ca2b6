/*
 * Click handler for a ChooseVideoDialog. Ids 0 and 1 only dismiss it, id 2 dismisses it and runs
 * onChoose, and id 3 dismisses it and runs onRecord.
 */
package unnamed;

import android.view.View;

import app.dialog.ChooseVideoDialog;

public final class ListDialogClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final ChooseVideoDialog target;

    @Override
    public final void onClick(View view) {
        label37: {
            switch(this.action) {
            case 0:
                this.target.dismiss();
                break;
            case 1:
                this.target.dismiss();
                break;
            case 2:
                this.target.dismiss();
                this.target.onChoose.invoke();
                // Leaving through the label ends onClick the same way as the plain break, so no
                // path does any work after its callback.
                break label37;
            case 3:
                this.target.dismiss();
                this.target.onRecord.invoke();
                break;
            default:
                // An id outside 0 to 3 throws a NullPointerException through throw null.
                throw null;
            }

            return;
        }

    }

    public ListDialogClickListener(int action, ChooseVideoDialog target) {
        this.action = action;
        this.target = target;
    }
}
