/*
 * Submits the registration on the password screen when the user presses Enter or the keyboard's
 * Done key.
 */
package app.signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.signUp.SignUpPasswordFragment;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpPasswordFragment fragment;

    public PasswordEditorActionListener(SignUpPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override // TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Hardware Enter arrives as a key event and the soft keyboard's Done arrives as an action
        // id, so either one submits.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            SignUpPasswordFragment.submitRegistration(this.fragment);
        }
        // Returning false lets the default editor action still run after the submission starts.
        return false;
    }
}
