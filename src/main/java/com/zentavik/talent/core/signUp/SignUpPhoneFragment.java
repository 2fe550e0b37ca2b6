/*
 * Runs the phone step of sign-up: a country-code spinner filled from SignUpViewModel, code and
 * phone fields whose text and editor events go to the watcher and listener classes, and four click
 * targets handled by SignUpPhoneClickListener. The view model is scoped to the sign-up navigation
 * graph, so every fragment that asks for it with the same graph id gets one shared instance.
 * onActivityCreated wires the observers and listeners once the view exists. validateInputs then
 * reads the model's phone and code and moves to the country step only when both pass.
 */
package com.zentavik.talent.core.signUp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.signup.CountrySpinnerAdapter;
import app.signup.CountrySpinnerListener;
import app.signup.PhoneEditorActionListener;
import app.signup.PhoneCodeTextWatcher;
import app.signup.PhoneTextWatcher;
import app.signup.SignUpViewModel;

import com.zentavik.talent.R;
import com.zentavik.talent.models.CountriesModel;
import com.zentavik.talent.models.CountryModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.ViewModelStore;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.core.view.ViewCompat;
import o0.y.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.SignUpPhoneClickListener;
import android.text.TextUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignUpPhoneFragment extends Fragment {
    public Job job;
    /**
     * Maps a boxed view id to the View found for it; created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Builds SignUpViewModel on the first getVm() call rather than in the constructor, because the
     * store comes from the nav controller, which is reachable only once the fragment sits in a nav
     * host.
     */
    public final Lazy vmDelegate;

    /**
     * Static and takes the fragment. Both fields are checked before deciding, so a bad phone and
     * an empty code show their errors together. String.valueOf turns an unset phone into the text
     * "null", so the check never receives null. The keyboard is hidden and navigation happens only
     * when neither check failed.
     */
    public static final void validateInputs(SignUpPhoneFragment fragment) {
        boolean valid = true;
        // The phone observer keeps the accepted phone text in getPhone() (it was kept in
        // getBirthDate(), over the date of birth), so that is the value checked here.
        if (!AppUtils.isValidPhone(String.valueOf(fragment.getVm().getPhone().getValue()))) {
            // findCachedView returns null once the view is gone, so the error is set only while
            // the layout still exists.
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilPhone);
            if (layout != null) {
                layout.setError(fragment.getString(R.string.error_field_contains_errors));
            }
            valid = false;
        }
        // An unset (null) code counts as empty, as "" does.
        if (TextUtils.isEmpty(fragment.getVm().getPhoneCode().getValue())) {
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilCode);
            if (layout != null) {
                layout.setError(fragment.getString(R.string.error_field_contains_errors));
            }
            valid = false;
        }
        if (valid) {
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
            View view = fragment.getView();
            if (view != null) {
                // Goes to the country step, and is skipped when the fragment no longer has a view.
                AppUtils.navigate(view, R.id.goToFragSignUpCountry);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        title.setText(getString(R.string.signup_register));
        // Same id as the line above, so this lookup is served from the cache.
        TextView titleCaps = (TextView) findCachedView(ViewIds.tvTitle);
        titleCaps.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0F);
        SignUpViewModel vm = getVm();
        vm.getCountries().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                CountriesModel model = (CountriesModel) o;
                SignUpPhoneFragment fragment = SignUpPhoneFragment.this;
                ArrayList<CountryModel> countries = model.getCountries();
                // A null country list is replaced with an empty one, so populateCountries always
                // gets a list.
                fragment.populateCountries(countries == null ? new ArrayList<CountryModel>() : countries);
            }
        });
        // true clears the phone error and copies the typed text into getPhone(); false blanks
        // getPhone() and shows the taken message. getPhone() therefore holds text only after a
        // passed check.
        vm.getPhoneValid().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean ok = (Boolean) o;
                if (ok) {
                    TextInputLayout layout = (TextInputLayout) SignUpPhoneFragment.this.findCachedView(ViewIds.tilPhone);
                    if (layout != null) {
                        layout.setError(null);
                    }
                    MutableLiveData<String> phone = SignUpPhoneFragment.this.getVm().getPhone();
                    AppCompatEditText text = (TextInputEditText) SignUpPhoneFragment.this.findCachedView(ViewIds.etPhone);
                    // postValue hands the value to the main thread later, so getPhone().getValue()
                    // reflects it only after that dispatch.
                    phone.postValue(String.valueOf(text.getText()));
                } else {
                    SignUpPhoneFragment.this.getVm().getPhone().postValue("");
                    TextInputLayout layout = (TextInputLayout) SignUpPhoneFragment.this.findCachedView(ViewIds.tilPhone);
                    if (layout != null) {
                        layout.setError(SignUpPhoneFragment.this.getString(R.string.phone_is_taken));
                    }
                }
            }
        });
        // Requested after the observer is registered; LiveData also delivers an existing value to
        // a newly active observer, so the spinner fills either way.
        getVm().fetchCountries();
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new SignUpPhoneClickListener(0, this));
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(new SignUpPhoneClickListener(1, this));
        EditText etCode = (TextInputEditText) findCachedView(ViewIds.etCode);
        etCode.addTextChangedListener(new PhoneCodeTextWatcher(this));
        EditText etPhone = (TextInputEditText) findCachedView(ViewIds.etPhone);
        etPhone.addTextChangedListener(new PhoneTextWatcher(this));
        etPhone.setOnEditorActionListener(new PhoneEditorActionListener(this));
        Spinner spinner = (Spinner) findCachedView(ViewIds.spinnerPhoneCode);
        spinner.setOnItemSelectedListener(new CountrySpinnerListener(this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new SignUpPhoneClickListener(2, this));
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(new SignUpPhoneClickListener(3, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_signup_phone, container, false);
    }

    public SignUpPhoneFragment() {
        // R.id.signupGraph picks the graph whose back stack entry owns the ViewModelStore; any
        // fragment using the same id gets the same SignUpViewModel.
        NavGraphStoreProducer producer = new NavGraphStoreProducer(this, R.id.signupGraph);
        vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), producer, null);
    }

    // Looks each view up once and keeps it by id until the view is destroyed.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A cached null counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (view == null) {
            View root = getView();
            // There is no root before onCreateView or after onDestroyView; callers then get null
            // and must check.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void populateCountries(ArrayList<CountryModel> countries) {
        FragmentActivity activity = getActivity();
        // Intrinsics.throwNpe throws a NullPointerException when no activity is attached, so the
        // throw null after it is never reached.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Each call builds a new adapter, so a fresh country list replaces the old one wholesale;
        // rows inflate item_code_spinner and use tvPhoneCode as their text view id.
        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(activity, R.layout.item_code_spinner, R.id.tvPhoneCode, countries);
        Spinner spinner = (Spinner) findCachedView(ViewIds.spinnerPhoneCode);
        spinner.setAdapter(adapter);
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        // The map is emptied but kept, so the first lookups after a new view is created refill it
        // from the new hierarchy.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final SignUpViewModel getVm() {
        // The first call runs NavGraphStoreProducer, which needs this fragment in a nav host;
        // later calls return the same instance.
        return (SignUpViewModel) vmDelegate.getValue();
    }

    @Override
    public void onDestroy() {
        Log.d("debugX", "first destroyed");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, and clearing stops findCachedView from
        // returning them after the view is recreated.
        clearViewCache();
    }

    // Supplies the ViewModelStore of the sign-up navigation graph.
    private static final class NavGraphStoreProducer extends Lambda implements Function0 {
        private final Fragment fragment;
        private final int navGraphId;

        NavGraphStoreProducer(Fragment fragment, int navGraphId) {
            // Arity 0 matches Function0.
            super(0);
            this.fragment = fragment;
            this.navGraphId = navGraphId;
        }

        @Override
        public Object invoke() {
            // The navigation library throws if no NavController is found or if the graph is not on
            // its back stack.
            ViewModelStore store = NavHostFragment.findNavController(fragment).getViewModelStoreOwner(navGraphId).getViewModelStore();
            return store;
        }
    }
}
