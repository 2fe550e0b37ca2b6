/*
 * Submits the change-password form from the new-password field's keyboard action.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ChangePasswordSubmitListener implements TextView.OnEditorActionListener {
    public final ChangePasswordDialog dialog;

    public ChangePasswordSubmitListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Java's && binds before ||, so this runs on a hardware Enter key event, or on IME Done
        // even when keyEvent is null.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            ChangePasswordDialog.attemptSave(this.dialog);
        }

        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
