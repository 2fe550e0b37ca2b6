/*
 * Runs full-name validation on the sign-up screen when the user presses Enter or the keyboard's
 * Done key.
 */
package app.signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.signUp.SignUpFullNameFragment;

public final class FullNameEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpFullNameFragment fragment;

    public FullNameEditorActionListener(SignUpFullNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Soft keyboards often send a null keyEvent, so the IME_ACTION_DONE check covers them.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            SignUpFullNameFragment.validateFullName(this.fragment);
        }
        // Returning false keeps the event unconsumed, so the default editor action still runs
        // afterwards.
        return false;
    }
}
