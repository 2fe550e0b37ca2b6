/*
 * Starts a login attempt from the soft keyboard when Enter is pressed or the Done action fires.
 */
package app.signin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.signIn.SignInFragment;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
    public final SignInFragment fragment;

    public SignInEditorActionListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The Enter key or the Done action starts a login attempt.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            SignInFragment.attemptLogin(this.fragment);
            // Both branches return false, so the event is never marked as handled and the editor's
            // default handling for it still runs.
            return false;
        }
        return false;
    }
}
