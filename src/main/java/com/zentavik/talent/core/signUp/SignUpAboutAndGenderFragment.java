/*
 * Binds one sign-up page to a SignUpViewModel held in the signupGraph navigation graph's store, so
 * the values survive leaving and returning to the page while that graph is on the back stack.
 * onActivityCreated first prefills the text and gender from the view model, then attaches the
 * watcher and click handlers. Every edit and gender tap writes straight back to the view model.
 * Views are reached through a per-fragment id cache that onDestroyView empties, and the keyboard
 * is hidden before back, cancel and next navigate away.
 */
package com.zentavik.talent.core.signUp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.resource.ViewIds;
import app.signup.SignUpViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zentavik.talent.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import o0.y.AppUtils;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Sign-up step for a few words about the singer (User.about) and the gender (User.gender, "male"
 * or "female"). Both are free; the step leads on to the email step. It shares the signupGraph view
 * model with the other sign-up steps.
 */
public final class SignUpAboutAndGenderFragment extends Fragment {
    /**
     * Maps a view id to its view. It is created on the first lookup and emptied, not dropped, when
     * the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * The store producer runs only on the first getValue, so getVm must wait until the fragment
     * sits in the nav host.
     */
    public final Lazy vmDelegate;

    public SignUpAboutAndGenderFragment() {
        NavGraphStoreProducer producer = new NavGraphStoreProducer(this, R.id.signupGraph);
        // With no factory producer, the fragment's default factory creates the view model.
        vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), producer, null);
    }

    public final SignUpViewModel getVm() {
        return (SignUpViewModel) vmDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_about_gender, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        title.setText(getString(R.string.signup_register));
        title.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0F);
        // Prefill from the view model when the step is shown again.
        String about = getVm().getAbout().getValue();
        // about is put in the field before the TextWatcher is added, so the prefill does not
        // travel back through afterTextChanged.
        if (about != null) {
            ((TextInputEditText) findCachedView(ViewIds.etText)).setText(about);
        }
        String gender = getVm().getGender().getValue();
        if (gender != null) {
            selectGender(gender);
        }
        ((TextInputEditText) findCachedView(ViewIds.etText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text, so clearing the field stores an empty
                // string rather than null.
                getVm().getAbout().setValue(String.valueOf(s));
            }
        });
        findCachedView(ViewIds.btFemale).setOnClickListener(v -> selectGender("female"));
        findCachedView(ViewIds.btMale).setOnClickListener(v -> selectGender("male"));
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(v -> {
            // The keyboard is closed before navigating so it does not stay over the next screen.
            AppUtils.hideKeyboard(getView(), getActivity());
            AppUtils.navigateBack(v);
        });
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(v -> {
            AppUtils.hideKeyboard(getView(), getActivity());
            AppUtils.navigate(v, R.id.goFragAuth);
        });
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(AppUtils::navigateBack);
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(v -> {
            AppUtils.hideKeyboard(getView(), getActivity());
            AppUtils.navigate(v, R.id.goSignUpEmailFragment);
        });
    }

    /** Keeps the gender and shows its button filled with the primary colour, the other one plain. */
    public final void selectGender(String gender) {
        getVm().getGender().setValue(gender);
        // Any value other than "female" paints male as selected; for example, "Female" with a
        // capital F would mark male.
        boolean female = gender.equals("female");
        paintGender((MaterialButton) findCachedView(ViewIds.btFemale), female);
        paintGender((MaterialButton) findCachedView(ViewIds.btMale), !female);
    }

    private void paintGender(MaterialButton button, boolean selected) {
        // Selected: primary background with white text. Unselected: white background with primary
        // text.
        int color = ContextCompat.getColor(requireContext(), selected ? R.color.colorPrimary : android.R.color.white);
        button.setBackgroundTintList(ColorStateList.valueOf(color));
        button.setTextColor(ContextCompat.getColor(requireContext(), selected ? android.R.color.white : R.color.colorPrimary));
    }

    // Looks each view up once and keeps it by id until the view is destroyed.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // Without a view the call returns null and caches nothing, so a later call looks
            // again.
            View root = getView();
            if (root == null) {
                return null;
            }
            // A missing id caches null, which the next call treats as not cached and looks up
            // again.
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the references to destroyed views, so the next view gets fresh lookups.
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
            // getViewModelStoreOwner throws when signupGraph is not on the back stack. The
            // returned store is shared by every fragment of that graph.
            ViewModelStore store = NavHostFragment.findNavController(fragment).getViewModelStoreOwner(navGraphId).getViewModelStore();
            return store;
        }
    }
}
