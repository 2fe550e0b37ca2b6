package unnamed;

import android.view.View;

import app.dialog.ChooseVideoDialog;

/**
 * Click actions for ChooseVideoDialog. Ids 0 and 1 only dismiss, id 2 then runs onChoose, and id 3
 * runs onRecord.
 */
public final class ListDialogClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        label37: {
            switch(this.action) {
            case 0:
                ((ChooseVideoDialog)this.target).dismiss();
                break;
            case 1:
                ((ChooseVideoDialog)this.target).dismiss();
                break;
            case 2:
                ((ChooseVideoDialog)this.target).dismiss();
                ((ChooseVideoDialog)this.target).onChoose.invoke();
                // Leaving label37 skips the return below, but nothing follows the block, so this
                // acts as a plain break.
                break label37;
            case 3:
                ((ChooseVideoDialog)this.target).dismiss();
                ((ChooseVideoDialog)this.target).onRecord.invoke();
                break;
            default:
                // Any other id throws NullPointerException.
                throw null;
            }

            return;
        }

    }

    public ListDialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
