/*
 * Validates the birthday field as the user edits it and shows an error on its layout when the
 * field is empty.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class BirthdayWatcher implements TextWatcher {
    public final EditProfileFragment fragment;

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
        // Only emptiness is checked: any non-empty text clears the error, and nothing is posted to
        // the view model here.
        if (!(String.valueOf(s).length() > 0)) {
            layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilBirthday);
            error = fragment.getString(R.string.error_field_contains_errors);
        } else {
            layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilBirthday);
            error = null;
        }

        layout.setError(error);
    }

    public BirthdayWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
