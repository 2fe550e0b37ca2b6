/*
 * Receives a chosen country name and stores it in the countryName LiveData of the
 * SignUpCountryFragment's view model, where the view model can read it.
 */
package app.signup;

import com.zentavik.talent.core.signUp.SignUpCountryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryNameCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final SignUpCountryFragment fragment;

    public CountryNameCallback(SignUpCountryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // Function1
    public Unit invoke(String name) {
        // setValue must run on the main thread; a null name makes the not-null check below throw.
        if (name != null) {
            SignUpCountryFragment.getViewModel(this.fragment).getCountryName().setValue(name);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(name, "name");
        throw null;
    }
}
