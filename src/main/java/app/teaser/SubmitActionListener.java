package app.teaser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentavik.talent.core.teaser.TeaserFragment;

/**
* Listens on the action submit button pressed by the user on the keyboard
* */
public final class SubmitActionListener implements TextView.OnEditorActionListener {
    // Reference of fragment
    public final TeaserFragment fragment;

    public SubmitActionListener(TeaserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        // && binds tighter than ||, so this fires on an Enter key event or on the Done action,
        // even when event is null.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_DONE) {
            TeaserFragment.submitForm(fragment);
        }
        // Returning false leaves the action unconsumed, so default handling still runs after the
        // submit.
        return false;
    }
}
