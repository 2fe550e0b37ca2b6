package app.profile.edit;

import android.view.KeyEvent;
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
    public final boolean onEditorAction(TextView view, int index, KeyEvent key) {
        // 66 is KeyEvent.KEYCODE_ENTER and 6 is EditorInfo.IME_ACTION_DONE. Despite its name, the
        // second argument is the action ID.
        if (key != null && key.getKeyCode() == 66 || index == 6) {
            EditProfileFragment.saveProfile(fragment);
        }

        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
