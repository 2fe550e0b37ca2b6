/*
 * Checks the full-name field after each edit with AppUtils.isValidName and keeps the view model's
 * full name in step with it.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class FullNameWatcher implements TextWatcher {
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
        // A valid name clears the layout error and is posted as it is. An invalid one marks the
        // field and posts an empty string, so the view model never holds a rejected name.
        // postValue hands the value over asynchronously, so observers see it after this call
        // returns.
        if (AppUtils.isValidName(value)) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilFullName);
            layout.setError(null);
            EditProfileFragment.getViewModel(fragment).getFullName().postValue(value);
        } else {
            EditProfileFragment.getViewModel(fragment).getFullName().postValue("");
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilFullName);
            layout.setError(fragment.getString(R.string.error_field_contains_errors));
        }

    }

    public FullNameWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
