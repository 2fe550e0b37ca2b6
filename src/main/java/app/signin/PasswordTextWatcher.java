/*
 * Checks the password field after each edit and mirrors the result into the sign-in view model and
 * into the field's error text.
 */
package app.signin;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signIn.SignInFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class PasswordTextWatcher implements TextWatcher {
    public final SignInFragment fragment;

    @Override // TextWatcher
    public void afterTextChanged(Editable editable) {
        // A null Editable becomes the text "null" here and is checked like any other input.
        String text = String.valueOf(editable);
        // Text that passes isValidPassword clears the field error and is stored as is.
        if (AppUtils.isValidPassword(text)) {
            TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilPass);
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
            fragment.getVm().getPassword().setValue(text);
            return;
        }
        // Failing text resets the stored password to null rather than keeping the rejected string;
        // only then does the field show the error.
        fragment.getVm().getPassword().setValue(null);
        TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilPass);
        if (textInputLayout != null) {
            textInputLayout.setError(fragment.getString(R.string.error_field_contains_errors));
        }
    }

    @Override // TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public PasswordTextWatcher(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
