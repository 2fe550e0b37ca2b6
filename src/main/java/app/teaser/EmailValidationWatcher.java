package app.teaser;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.teaser.TeaserFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

/**
* Watches form email field as user enters information.
* */
public final class EmailValidationWatcher implements TextWatcher {
    // Reference of fragment. Fragment holds viewModel
    public final TeaserFragment fragment;

    public EmailValidationWatcher(TeaserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String email = String.valueOf(s);

        // When isValidEmail returns false, the view model still receives a value. An earlier valid email
        // therefore never stays behind while the field shows an error.
        if (AppUtils.isValidEmail(email)) {
            // If email valid
            // Remove error
            TextInputLayout tilEmail = (TextInputLayout) fragment.findCachedView(ViewIds.tilEmail);
            tilEmail.setError(null);
            // Update viewModel
            fragment.viewModel.setEmail(email);
        } else {
            // If email is invalid
            // Set decoy value to viewModel
            fragment.viewModel.setEmail("");
            // Set error
            TextInputLayout tilEmail = (TextInputLayout) fragment.findCachedView(ViewIds.tilEmail);
            tilEmail.setError(fragment.getString(R.string.error_field_contains_errors));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
