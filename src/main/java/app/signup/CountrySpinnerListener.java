/*
 * Listens to the country spinner on the phone sign-up screen and copies the selected country's
 * dial code into the etCode field. When the selection is cleared, nothing happens beyond the null
 * check on the parent.
 */
package app.signup;

import android.view.View;
import android.widget.AdapterView;

import app.resource.ViewIds;

import com.zentavik.talent.core.signUp.SignUpPhoneFragment;
import com.zentavik.talent.models.CountryModel;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SignUpPhoneFragment fragment;

    public CountrySpinnerListener(SignUpPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override // AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        if (adapterView == null) {
            Intrinsics.checkParameterIsNotNull(adapterView, "parent");
            throw null;
        }
    }

    @Override // AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView == null) {
            Intrinsics.checkParameterIsNotNull(adapterView, "parent");
            throw null;
        } else if (position >= 0) {
            Object itemAtPosition = adapterView.getItemAtPosition(position);
            // The adapter's items must be CountryModel instances, or the cast below throws
            // ClassCastException.
            if (itemAtPosition != null) {
                ((TextInputEditText) this.fragment.findCachedView(ViewIds.etCode)).setText(((CountryModel) itemAtPosition).getCode());
            }
        }
    }
}
