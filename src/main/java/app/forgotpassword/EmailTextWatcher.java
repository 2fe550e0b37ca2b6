/*
 * Checks the forgot-password email after every edit and mirrors the result into both the input
 * layout's error and the fragment's view model. A valid address clears tilEmail's error and stores
 * the address in the view model's email value. An invalid one stores null there and sets an error
 * message on tilEmail. It reads the fragment's viewModel field, so edits must only arrive after
 * that field is set.
 */
package app.forgotpassword;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;
import com.google.android.material.textfield.TextInputLayout;

import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmailTextWatcher implements TextWatcher {

    public final ForgotPasswordFragment fragment;

    public EmailTextWatcher(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {

        // String.valueOf turns a null Editable into the text "null", which is then checked like
        // any other input.
        String email = String.valueOf(text);
        boolean isEmailValid = AppUtils.isValidEmail(email);

        // Because the invalid branch writes null, the view model never holds an address that
        // failed isValidEmail.
        if (isEmailValid) {

            TextInputLayout tilEmail = (TextInputLayout) fragment.findCachedView(ViewIds.tilEmail);
            Intrinsics.checkExpressionValueIsNotNull(tilEmail, "tilEmail");
            tilEmail.setError(null);

            ForgotPasswordVM viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.getEmail().setValue(email);
            } else {
                // viewModel still unset here throws, naming vm, instead of dropping the address.
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }

        } else {

            ForgotPasswordVM viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.getEmail().setValue(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }

            TextInputLayout tilEmail = (TextInputLayout) fragment.findCachedView(
                ViewIds.tilEmail);
            Intrinsics.checkExpressionValueIsNotNull(tilEmail, "tilEmail");
            tilEmail.setError(fragment.getString(R.string.error_field_contains_errors));

        }

    }

}
