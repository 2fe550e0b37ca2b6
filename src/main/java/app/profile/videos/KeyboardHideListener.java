/*
 * Hides the soft keyboard for the upload video fragment when the user presses Enter or triggers
 * the IME Done action in a text field.
 */
package app.profile.videos;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.profile.videos.UploadVideoFragment;

import o0.y.AppUtils;

public final class KeyboardHideListener implements TextView.OnEditorActionListener {
    public KeyboardHideListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final UploadVideoFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (((event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE)
        ) {
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
        }
        // Returning false leaves the event unconsumed, so the editor's own handling still runs
        // after the keyboard is hidden.
        return false;
    }
}
