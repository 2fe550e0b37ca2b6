/*
 * Checks the phone field after each edit by passing its text to AppUtils.isValidPhone and then
 * setting or clearing the error on tilPhone to match. The before-change and on-change callbacks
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

public final class PhoneTextWatcher implements TextWatcher {
    /**
     * Owning fragment, used both to look up tilPhone and to load the error string.
     */
    public final ContactUsFragment fragment;

    public PhoneTextWatcher(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        // Uses the same isValidPhone check as MobileTextWatcher; only the marked layout, tilPhone, differs.
        boolean validPhone = AppUtils.isValidPhone(String.valueOf(editable));
        if (validPhone) {
            TextInputLayout til = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilPhone);
            til.setError(null);
        } else {
            TextInputLayout til = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilPhone);
            til.setError(this.fragment.getString(R.string.error_field_contains_errors));
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
