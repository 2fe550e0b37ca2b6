/*
 * Marks the subject layout, tilSubject, with the shared "contains errors" message whenever the
 * field's text becomes empty, and clears the error otherwise. Only afterTextChanged does any work.
 */
package app.contactus;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.menu.contactus.ContactUsFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class SubjectTextWatcher implements TextWatcher {
    public final ContactUsFragment fragment;

    public SubjectTextWatcher(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null", so only an empty non-null
        // text counts as missing.
        boolean hasSubject = !String.valueOf(editable).isEmpty();
        if (hasSubject) {
            TextInputLayout til = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilSubject);
            til.setError(null);
        } else {
            TextInputLayout til = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilSubject);
            til.setError(this.fragment.getString(R.string.error_field_contains_errors));
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
