/*
 * Validates the birthday field as it changes. Empty text shows an error on the tilBirthday layout,
 * and any text clears it. After each change, it sets an editor action listener that runs the
 * fragment's birthday validation when the user presses Enter or the keyboard's Done key.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpDobFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DobTextWatcher implements TextWatcher {
    public final TextInputEditText editText;
    public final SignUpDobFragment fragment;

    public DobTextWatcher(TextInputEditText editText, SignUpDobFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override // TextWatcher
    public void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout;
        String error = null;
        // Only emptiness is checked here; the format of the text is not checked, and a null
        // Editable becomes "null", which counts as non-empty.
        if (String.valueOf(editable).length() > 0) {
            textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilBirthday);
            if (textInputLayout != null) {
                textInputLayout.setError(error);
            }
        } else {
            textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilBirthday);
            if (textInputLayout != null) {
                error = this.fragment.getString(R.string.error_field_contains_errors);
                textInputLayout.setError(error);
            }
        }
        // setOnEditorActionListener replaces any earlier listener, so resetting it on every change
        // still leaves just one listener on the field.
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // TextView.OnEditorActionListener
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    SignUpDobFragment.validateBirthday(DobTextWatcher.this.fragment);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for Done, such as closing, still happens.
                return false;
            }
        });
    }

    @Override // TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
