/*
 * Validates the phone screen's inputs when the user presses Enter or the keyboard's Done key.
 */
package app.signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.signUp.SignUpPhoneFragment;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpPhoneFragment fragment;

    public PhoneEditorActionListener(SignUpPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override // TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for most soft-keyboard actions, so the Done action id is checked on its
        // own.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            SignUpPhoneFragment.validateInputs(this.fragment);
        }
        // The event is left unconsumed, so the keyboard's default behaviour still follows.
        return false;
    }
}
