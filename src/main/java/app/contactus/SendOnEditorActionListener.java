/*
 * Submits the contact form through ContactUsFragment.submitForm when the keyboard reports an Enter
 * key event or the Done action.
 */
package app.contactus;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.menu.contactus.ContactUsFragment;

public final class SendOnEditorActionListener implements TextView.OnEditorActionListener {
    public final ContactUsFragment fragment;

    public SendOnEditorActionListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        ContactUsFragment.submitForm(this.fragment);
        // False is returned even after a submit, so the editor still applies its own default
        // handling of the action.
        return false;
    }
}
