/*
 * Checks the email field after each edit by passing its text to AppUtils.isValidEmail and then
 * setting or clearing the error on tilEmail to match. The before-change and on-change callbacks
 * are empty, so the check runs once per edit, after the text has been updated.
 */
package app.contactus;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.menu.contactus.ContactUsFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class EmailTextWatcher implements TextWatcher {
    /**
     * Owning fragment, used both to look up tilEmail and to load the error string.
     */
    public final ContactUsFragment fragment;

    public EmailTextWatcher(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        // The error clears when isValidEmail returns true; any other result shows the shared "contains
        // errors" string.
        boolean validEmail = AppUtils.isValidEmail(String.valueOf(editable));
        if (validEmail) {
            TextInputLayout til = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilEmail);
            til.setError(null);
        } else {
            TextInputLayout til = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilEmail);
            til.setError(this.fragment.getString(R.string.error_field_contains_errors));
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
