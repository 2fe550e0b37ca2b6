package app.signin;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zentavik.talent.core.signIn.SignInFragment;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
    public final SignInFragment fragment;

    public SignInEditorActionListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER and 6 is EditorInfo.IME_ACTION_DONE. Either one starts a
        // login attempt.
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || id == 6) {
            SignInFragment.attemptLogin(this.fragment);
            // False in both branches: the event is never marked consumed, so the keyboard still
            // applies its own handling.
            return false;
        }
        return false;
    }
}
