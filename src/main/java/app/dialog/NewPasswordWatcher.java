/*
 * Re-checks the new-password field after each edit and sets or clears the error on its
 * TextInputLayout, mirroring CurrentPasswordWatcher. The difference is that the error string is
 * resolved through the edited field's own context rather than the dialog's.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class NewPasswordWatcher implements TextWatcher {
    /**
     * Used only for its context when the error string is built.
     */
    public final TextInputEditText passwordField;
    public final ChangePasswordDialog dialog;

    public NewPasswordWatcher(TextInputEditText passwordField, ChangePasswordDialog dialog) {
        this.passwordField = passwordField;
        this.dialog = dialog;
    }

    /**
     * The two empty hooks are required by TextWatcher. Only afterTextChanged does any work.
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
        // A null message removes the error. Any failing check sets the same text that attemptSave
        // uses.
        if (AppUtils.isValidPassword(String.valueOf(s))) {
            layout = (TextInputLayout)this.dialog.findViewById(ViewIds.tilNewPassword);
            error = null;
            layout.setError(error);
        } else {
            layout = (TextInputLayout)this.dialog.findViewById(ViewIds.tilNewPassword);
            error = this.passwordField.getContext().getString(R.string.error_field_contains_errors);
            layout.setError(error);
        }

    }
}
