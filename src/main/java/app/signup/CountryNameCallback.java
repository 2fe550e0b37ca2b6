package app.signup;

import com.zentavik.talent.core.signUp.SignUpCountryFragment;

import r0.k;
import r0.p.c.h;
import r0.p.c.i;

/**
 * Stores the country name chosen by the user in the view model. A null name is rejected.
 */
public final class CountryNameCallback extends i implements r0.p.b.b<String, k> {
    public final SignUpCountryFragment fragment;

    public CountryNameCallback(SignUpCountryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // r0.p.b.b
    public k a(String name) {
        String countryName = name;
        if (countryName != null) {
            SignUpCountryFragment.access$getViewModel(this.fragment).getCountryName().a(countryName);
            return k.a;
        }
        h.a("name");
        throw null;
    }
}
