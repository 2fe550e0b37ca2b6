/*
 * Shows the email step of sign-up and shares the SignUpViewModel of the signupGraph navigation
 * graph with the other steps. onActivityCreated fills the header, registers EmailObserver kind 0
 * on the view model's error event and kind 1 on its emailValid data, prefills the field from the
 * session user and attaches listeners. validateEmail gates the move to the phone step: it cancels
 * any pending validationJob, copies the field into the view model's email and navigates only when
 * that email passes its checks. Views are looked up through findCachedView, whose cache is emptied
 * in onDestroyView.
 */
package com.zentavik.talent.core.signUp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.resource.util.SingleLiveEvent;
import app.resource.session.UserSession;
import app.signup.EmailEditorActionListener;
import app.signup.EmailTextWatcher;
import app.signup.SignUpViewModel;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import java.util.concurrent.CancellationException;

import java.util.HashMap;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.EmailClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import o0.y.AppUtils;

public final class SignUpEmailFragment extends Fragment {

    public final Lazy vmDelegate;
    /**
     * When set, validateEmail cancels it before checking the field again; a null value is skipped.
     */
    public Job validationJob;
    public HashMap viewCache;

    /** Supplies the view model store of the given navigation graph. */
    public static final class NavGraphStoreSupplier extends Lambda implements Function0 {

        public final Fragment fragment;
        public final int navGraphId;

        @Override // Function0
        public Object invoke() {
            ViewModelStore store = NavHostFragment.findNavController(this.fragment).getViewModelStoreOwner(this.navGraphId).getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(store, "findNavController().getViewModelStoreOwner(navGraphId).getViewModelStore()");
            return store;
        }

        public NavGraphStoreSupplier(Fragment fragment, int navGraphId) {
            super(0);
            this.fragment = fragment;
            this.navGraphId = navGraphId;
        }
    }

    /**
     * The view model lookup is deferred until the first getVm call, when the fragment is inside
     * its navigation host.
     */
    public SignUpEmailFragment() {
        NavGraphStoreSupplier storeSupplier = new NavGraphStoreSupplier(this, R.id.signupGraph);
        this.vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), storeSupplier, null);
    }

    public final SignUpViewModel getVm() {
        return (SignUpViewModel) vmDelegate.getValue();
    }

    /**
     * Marks the field invalid when isValidEmail rejects the view model email or that email is null
     * or empty, and puts the error on tilEmail. Otherwise it hides the keyboard, applies
     * goSignUpPhone while the view exists and resets the shared validation error to null.
     */
    public static final void validateEmail(SignUpEmailFragment fragment) {
        boolean valid = true;
        Job job = fragment.validationJob;
        if (job != null) {
            // A null cause uses the default cancellation.
            job.cancel((CancellationException) null);
        }
        MutableLiveData<String> emailData = fragment.getVm().getEmail();
        TextInputEditText textInputEditText = (TextInputEditText) fragment.findCachedView(ViewIds.etEmail);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etEmail");
        emailData.postValue(String.valueOf(textInputEditText.getText()));
        // A null view model email reaches isValidEmail as the text "null" through String.valueOf;
        // the separate null or empty test below also covers that case.
        if (!AppUtils.isValidEmail(String.valueOf(fragment.getVm().getEmail().getValue()))) {
            valid = false;
        } else {
            String email = fragment.getVm().getEmail().getValue();
            if (email == null || email.length() == 0) {
                valid = false;
            }
        }
        if (!valid) {
            TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilEmail);
            if (textInputLayout != null) {
                textInputLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            }
        }
        if (valid) {
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigate(view, R.id.goSignUpPhone);
            }
            fragment.getVm().getValidationError().postValue(null);
        }
    }

    @Override // Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
        title.setText(getString(R.string.signup_register));
        title = (TextView) findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
        title.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0f);
        SignUpViewModel vm = getVm();
        SingleLiveEvent errorEvent = vm.getErrorEvent();
        // Both observers are tied to the view lifecycle, so they stop receiving values once the
        // view is destroyed, and a recreated view registers a fresh pair.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        errorEvent.observe(viewLifecycleOwner, new EmailObserver(0, this));
        vm.getEmailValid().observe(getViewLifecycleOwner(), new EmailObserver(1, this));
        // The session email, when present, goes to the view model and into the field.
        // This runs before the text watcher is added below, so the prefill raises no watcher
        // callback.
        String email = UserSession.getUser().getEmail();
        if (email != null) {
            // setValue updates synchronously, so the value is present before the listeners below
            // are attached; it must be called on the main thread.
            getVm().getEmail().setValue(email);
            ((TextInputEditText) findCachedView(ViewIds.etEmail)).setText(email);
        }
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new EmailClickListener(0, this));
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(new EmailClickListener(1, this));
        // The same cached field receives both the text watcher and the editor action listener; the
        // click listeners share one class, told apart by index 0 to 3.
        EditText editText = (TextInputEditText) findCachedView(ViewIds.etEmail);
        editText.addTextChangedListener(new EmailTextWatcher(this));
        editText.setOnEditorActionListener(new EmailEditorActionListener(this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new EmailClickListener(2, this));
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(new EmailClickListener(3, this));
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws for a null inflater, as the Kotlin non-null parameter check requires; the throw
        // after it is never reached.
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.fragment_signup_email, viewGroup, false);
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. Ids absent from the layout are cached as null
     * and searched for again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // Fragment
    public void onDestroy() {
        Log.d("devTrace", "first destroyed");
        super.onDestroy();
    }

    @Override // Fragment
    public void onDestroyView() {
        // Emptied after the view is destroyed so that a new view never gets Views of the old
        // hierarchy.
        super.onDestroyView();
        clearViewCache();
    }
}
