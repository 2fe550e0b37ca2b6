/*
 * Starts a profile save from a text field's editor action.
 */
package app.profile.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.profile.edit.EditProfileFragment;

/**
 * @usage lets the user save profile data by hitting enter or the keyboard's done action
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final EditProfileFragment fragment;

    public EditorDoneListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // && binds tighter than ||, so a done action saves even without a key event, while Enter
        // needs a non-null event.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            EditProfileFragment.saveProfile(fragment);
        }

        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
    }
}
