/*
 * Copies the phone field into the view model after each edit, passing on only values that
 * AppUtils.isValidPhone accepts.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class PhoneWatcher implements TextWatcher {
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
        // Valid input clears the error on the phone layout and is posted unchanged. Invalid input
        // posts an empty string in its place and shows the field error, so the stored phone is
        // either accepted text or empty.
        if (AppUtils.isValidPhone(value)) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilPhone);
            layout.setError(null);
            EditProfileFragment.getViewModel(fragment).getPhone().postValue(value);
        } else {
            EditProfileFragment.getViewModel(fragment).getPhone().postValue("");
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilPhone);
            layout.setError(fragment.getString(R.string.error_field_contains_errors));
        }

    }

    public PhoneWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

}
