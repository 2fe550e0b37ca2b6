/*
 * Re-checks the current-password field after each edit and sets or clears the error on its
 * TextInputLayout. The error that attemptSave sets therefore goes away as soon as isValidPassword
 * accepts the text.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class CurrentPasswordWatcher implements TextWatcher {
    public final ChangePasswordDialog dialog;

    public CurrentPasswordWatcher(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Empty because only the state after the edit matters.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextInputLayout layout;
        String error;
        // setError(null) removes the message. The failing branch uses the same string as
        // attemptSave, so both paths show identical text.
        if (AppUtils.isValidPassword(String.valueOf(s))) {
            layout = (TextInputLayout)this.dialog.findViewById(ViewIds.tilCurrentPassword);
            error = null;
            layout.setError(error);
        } else {
            layout = (TextInputLayout)this.dialog.findViewById(ViewIds.tilCurrentPassword);
            error = this.dialog.getContext().getString(R.string.error_field_contains_errors);
            layout.setError(error);
        }

    }
}
