package app.signin;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signIn.SignInFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

/**
 * Keeps the login field and the view model's login value in step after each edit.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final SignInFragment fragment;

    @Override // TextWatcher
    public void afterTextChanged(Editable editable) {
        String text = String.valueOf(editable);
        // Text that passes isValidEmail clears the field error and is stored as is.
        if (AppUtils.isValidEmail(text)) {
            TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilLogin);
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
            fragment.getVm().getUsername().setValue(text);
            return;
        }
        // Rejected text is stored as null, not as the raw string. So this watcher only ever puts
        // text that passed isValidEmail into the view model. The error is set after the value is cleared.
        fragment.getVm().getUsername().setValue(null);
        TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilLogin);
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

    public LoginTextWatcher(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
