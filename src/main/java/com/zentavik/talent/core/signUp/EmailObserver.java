/*
 * Reacts to LiveData changes for the email sign-up step, with kind choosing one of two behaviours.
 * SignUpEmailFragment registers one instance of each kind in onActivityCreated: kind 0 on the view
 * model's errorEvent and kind 1 on its emailValid data. Kind 1 writes back into that view model
 * and reads the fragment's cached views, so it relies on being registered with the view lifecycle
 * owner, which delivers values only while the view exists.
 */
package com.zentavik.talent.core.signUp;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import o0.y.AppUtils;

/** Kind 0 reports network errors, kind 1 reports whether the entered email is available. */
public final class EmailObserver implements Observer {
    public final SignUpEmailFragment fragment;

    public EmailObserver(int kind, SignUpEmailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final int kind;

    @Override // Observer
    public final void onChanged(Object value) {
        // A false network flag is ignored, and a null value of either kind fails the not-null
        // check and throws.
        switch (this.kind) {
            case 0:
                Boolean isErrorNetwork = (Boolean) value;
                Intrinsics.checkExpressionValueIsNotNull(isErrorNetwork, "isErrorNetwork");
                if (isErrorNetwork.booleanValue()) {
                    AppUtils.showToast(this.fragment.getContext(), this.fragment.getString(R.string.network_connection_lost));
                    return;
                }
                return;
            case 1:
                Boolean ok = (Boolean) value;
                Intrinsics.checkExpressionValueIsNotNull(ok, "ok");
                // An available email clears any earlier taken error and copies the field text into
                // the view model email; String.valueOf turns a null Editable into the text "null".
                if (ok.booleanValue()) {
                    TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilEmail);
                    if (textInputLayout != null) {
                        textInputLayout.setError(null);
                    }
                    MutableLiveData<String> email = this.fragment.getVm().getEmail();
                    TextInputEditText textInputEditText = (TextInputEditText) this.fragment.findCachedView(ViewIds.etEmail);
                    Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etEmail");
                    email.postValue(String.valueOf(textInputEditText.getText()));
                    return;
                }
                // A taken email empties the view model email before the error is shown on
                // tilEmail.
                this.fragment.getVm().getEmail().postValue("");
                TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilEmail);
                if (textInputLayout != null) {
                    textInputLayout.setError(this.fragment.getString(R.string.email_is_taken));
                    return;
                }
                return;
            default:
                // throw null raises a NullPointerException for any kind other than 0 or 1.
                throw null;
        }
    }
}
