/*
 * TextWatcher for the phone code field of the sign-up phone screen. An empty code clears the view
 * model's phone code and shows an error on the code layout. A non-empty code clears that error,
 * posts the code field's text to the view model, and asks the view model to validate the phone
 * using the view model's phone and the typed code. Views are looked up through the fragment's view
 * cache, and a missing layout is skipped.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpPhoneFragment;
import com.zentavik.talent.models.User;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCodeTextWatcher implements TextWatcher {
    public final SignUpPhoneFragment fragment;

    public PhoneCodeTextWatcher(SignUpPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override // TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // TextWatcher
    public void afterTextChanged(Editable editable) {
        String code = String.valueOf(editable);
        // True when the text is empty. In that case the phone code in the view model is cleared
        // and the error is shown on the code layout, not the phone layout.
        if (code.length() == 0) {
            this.fragment.getVm().getPhoneCode().postValue("");
            // A null layout means the view was not found. The phone code is still cleared, but no
            // error is shown.
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilCode);
            if (textInputLayout != null) {
                textInputLayout.setError(this.fragment.getString(R.string.error_field_contains_errors));
                return;
            }
            return;
        }
        TextInputLayout textInputLayout = (TextInputLayout) this.fragment.findCachedView(ViewIds.tilCode);
        if (textInputLayout != null) {
            textInputLayout.setError(null);
        }
        // The phone code is read from the code field, not from this watcher's text. The phone
        // itself comes from the edited text.
        MutableLiveData<String> phoneCode = this.fragment.getVm().getPhoneCode();
        TextInputEditText textInputEditText = (TextInputEditText) this.fragment.findCachedView(ViewIds.etCode);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etCode");
        // postValue applies later on the main thread, so getPhoneCode may still hold the old code
        // when validatePhone runs below. The typed code therefore goes into the User directly.
        phoneCode.postValue(String.valueOf(textInputEditText.getText()));
        // This runs on every non-empty edit, so each change calls validatePhone. The User carries
        // the view model's phone (it carried the email as the phone number) and the typed code.
        this.fragment.getVm()
                .validatePhone(new User(null, null, null, null, null, this.fragment.getVm().getPhone().getValue(), code, null, null, null, null, null, null, null, null, null, false, null, false, null, false, 2097055, null));
    }
}
