package com.zentavik.talent.core.signUp;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/** Kind 0 reports network errors, kind 1 reports whether the entered email is available. */
public final class EmailObserver<T> implements Observer {
    /**
     * Held as Object and cast on every event. It must be a SignUpEmailFragment, or the first event
     * throws ClassCastException.
     */
    public final Object fragment;

    public EmailObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    public final int kind;

    @Override // Observer
    public final void onChanged(Object obj) {
        // Any kind other than 0 or 1 throws NullPointerException on the first event.
        switch (this.kind) {
            case 0:
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkExpressionValueIsNotNull(bool2, "isErrorNetwork");
                // False is ignored. Only true shows network_connection_lost.
                if (bool2.booleanValue()) {
                    o0.y.u.a(((SignUpEmailFragment) this.fragment).getContext(), ((SignUpEmailFragment) this.fragment).getString(R.string.network_connection_lost));
                    return;
                }
                return;
            case 1:
                // On true the email error is cleared and the current field text is copied into the
                // view model. On false the view model email is set to "" and tilEmail shows
                // email_is_taken.
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkExpressionValueIsNotNull(bool3, "ok");
                if (bool3.booleanValue()) {
                    TextInputLayout textInputLayout = (TextInputLayout) ((SignUpEmailFragment) this.fragment).findViewCached(ViewIds.tilEmail);
                    if (textInputLayout != null) {
                        textInputLayout.setError(null);
                    }
                    MutableLiveData<String> email = SignUpEmailFragment.access$getVm((SignUpEmailFragment) this.fragment).getEmail();
                    TextInputEditText textInputEditText = (TextInputEditText) ((SignUpEmailFragment) this.fragment).findViewCached(ViewIds.etEmail);
                    Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etEmail");
                    email.postValue(String.valueOf(textInputEditText.getText()));
                    return;
                }
                SignUpEmailFragment.access$getVm((SignUpEmailFragment) this.fragment).getEmail().postValue("");
                TextInputLayout textInputLayout2 = (TextInputLayout) ((SignUpEmailFragment) this.fragment).findViewCached(ViewIds.tilEmail);
                if (textInputLayout2 != null) {
                    textInputLayout2.setError(((SignUpEmailFragment) this.fragment).getString(R.string.email_is_taken));
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
