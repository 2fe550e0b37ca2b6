/*
 * Validates the technical-name field after each edit with the same name rule as the full name, and
 * writes the result to the view model's stage name.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class TechnicalNameWatcher implements TextWatcher {
    public final EditProfileFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = String.valueOf(s);
        // Valid text clears the error on tilTechnicalName and is posted unchanged. Invalid text
        // posts an empty string instead and shows the field error, so the view model's stage name
        // is either accepted text or empty.
        if (AppUtils.isValidName(value)) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilTechnicalName);
            layout.setError(null);
            EditProfileFragment.getViewModel(fragment).getStageName().postValue(value);
        } else {
            EditProfileFragment.getViewModel(fragment).getStageName().postValue("");
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilTechnicalName);
            layout.setError(fragment.getString(R.string.error_field_contains_errors));
        }

    }

    public TechnicalNameWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
