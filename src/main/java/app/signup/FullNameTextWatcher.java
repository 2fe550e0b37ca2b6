/*
 * Checks the full name after every edit with AppUtils.isValidName. A valid name clears the
 * tilFullName error and is posted to the view model's userName. An invalid one posts an empty
 * string and shows the generic field error.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpFullNameFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

public final class FullNameTextWatcher implements TextWatcher {
    public final SignUpFullNameFragment fragment;

    public FullNameTextWatcher(SignUpFullNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // TextWatcher
    public void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null", which is then validated like
        // any other input.
        String fullName = String.valueOf(editable);
        if (AppUtils.isValidName(fullName)) {
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilFullName);
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
            this.fragment.getVm().getUserName().postValue(fullName);
            return;
        }
        // Posting an empty string replaces the last valid name, so the view model never holds a
        // name the field no longer shows.
        this.fragment.getVm().getUserName().postValue("");
        TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilFullName);
        if (textInputLayout != null) {
            // The layout lookup can return null, for example when the fragment's view is gone; the
            // error is then skipped, but the empty name is still posted.
            textInputLayout.setError(this.fragment.getString(R.string.error_field_contains_errors));
        }
    }

    @Override // TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
