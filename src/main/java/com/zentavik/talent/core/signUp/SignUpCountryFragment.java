/*
 * Loads the country list into a single-choice ListView and records the picked country in the
 * signupGraph view model shared with the other sign-up pages. onActivityCreated attaches the
 * countries and countryName observers before calling fetchCountries. Each countries result
 * replaces the countries field and rebuilds the adapter from it in the same order. A tap stores
 * the country id in selectedCountry and hands the displayed name to CountryNameCallback, while the
 * countryName observer shows whatever name the view model holds in tvCountryName. Back and
 * previous share listener index 0, and next uses index 1.
 */
package com.zentavik.talent.core.signUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import app.resource.ViewIds;
import app.resource.session.UserSession;
import app.signup.CountryNameCallback;
import app.signup.SignUpViewModel;

import com.google.android.material.button.MaterialButton;
import com.zentavik.talent.R;
import com.zentavik.talent.models.CountriesModel;
import com.zentavik.talent.models.CountryModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import o0.y.AppUtils;

import unnamed.SignUpCountryClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Sign-up step for the country: the countries come from the server, a tap picks one (its id is
 * sent as User.countryId, its name is shown), and going on needs a country. It shares the
 * signupGraph view model with the other sign-up steps.
 */
public final class SignUpCountryFragment extends Fragment {
    public HashMap viewCache;
    public final Lazy vmDelegate;
    /**
     * Kept in the same order as the adapter's names, so a tapped position indexes the country
     * directly.
     */
    public final ArrayList<CountryModel> countries = new ArrayList<>();

    public SignUpCountryFragment() {
        NavGraphStoreProducer producer = new NavGraphStoreProducer(this, R.id.signupGraph);
        vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), producer, null);
    }

    /**
     * Static accessor for the shared view model, used by the tap listener.
     */
    public static final SignUpViewModel getViewModel(SignUpCountryFragment fragment) {
        return (SignUpViewModel) fragment.vmDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_country, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        title.setText(getString(R.string.signup_register));
        title.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0F);
        SignUpViewModel vm = getViewModel(this);
        ListView list = (ListView) findCachedView(R.id.lvCountries);
        // Single choice lets the list keep the tapped row checked.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The names in the app's language; a tap keeps the country's id and shows its name.
        vm.getCountries().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast assumes every value is a CountriesModel; a null country list yields an
                // empty adapter.
                ArrayList<CountryModel> fetched = ((CountriesModel) o).getCountries();
                // Cleared before refilling so that a repeated result does not duplicate entries
                // and break the index match.
                countries.clear();
                if (fetched != null) {
                    countries.addAll(fetched);
                }
                ArrayList<String> names = new ArrayList<>();
                for (CountryModel country : countries) {
                    // nameAr is used only when the session language is exactly "ar"; any other
                    // value, null included, uses name.
                    names.add("ar".equals(UserSession.getLanguage()) ? country.getNameAr() : country.getName());
                }
                list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position comes from the adapter built out of countries, so it stays in range.
            CountryModel country = countries.get(position);
            // The id is stored as text; for example, 12 becomes "12".
            SignUpCountryFragment.getViewModel(this).getSelectedCountry().setValue(String.valueOf(country.getId()));
            // The name passed on is the one displayed, so in Arabic it is nameAr.
            new CountryNameCallback(this).invoke((String) parent.getItemAtPosition(position));
        });
        vm.getCountryName().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ((TextView) findCachedView(ViewIds.tvCountryName)).setText((String) o);
            }
        });
        // Fetched after both observers are attached, so the first result finds the list ready.
        vm.fetchCountries();
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new SignUpCountryClickListener(0, this));
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(v -> AppUtils.navigate(v, R.id.goFragAuth));
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(new SignUpCountryClickListener(0, this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new SignUpCountryClickListener(1, this));
    }

    // Looks each view up once and keeps it by id until the view is destroyed.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // Before the view exists or after it is gone, the call returns null without caching,
            // so a later call tries again.
            View root = getView();
            if (root == null) {
                return null;
            }
            // A missing id caches null, which later calls look up again.
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so the next view does not get views from the destroyed one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Supplies the ViewModelStore of the sign-up navigation graph.
    private static final class NavGraphStoreProducer extends Lambda implements Function0 {
        private final Fragment fragment;
        private final int navGraphId;

        NavGraphStoreProducer(Fragment fragment, int navGraphId) {
            super(0);
            this.fragment = fragment;
            this.navGraphId = navGraphId;
        }

        @Override
        public Object invoke() {
            // Throws when signupGraph is not on the back stack; the store is shared with the other
            // sign-up steps.
            ViewModelStore store = NavHostFragment.findNavController(fragment).getViewModelStoreOwner(navGraphId).getViewModelStore();
            return store;
        }
    }
}
