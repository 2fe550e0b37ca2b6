/*
 * Submits the reset request through ForgotPasswordFragment.submitReset when the keyboard reports
 * Done or sends an Enter key event.
 */
package app.forgotpassword;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;

public final class ImeActionListener implements TextView.OnEditorActionListener {

    public final ForgotPasswordFragment fragment;

    public ImeActionListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if ((event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)
            && actionId != EditorInfo.IME_ACTION_DONE) {
        } else {
            ForgotPasswordFragment.submitReset(fragment);
        }

        // Returning false leaves the action unconsumed, so the keyboard's own handling still runs.
        return false;
    }
}
