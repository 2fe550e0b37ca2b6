/*
 * Shows the full-name step of sign-up, which leads on to the date-of-birth step. It shares the
 * SignUpViewModel of the signupGraph navigation graph with the other steps, reaching it through
 * NavGraphStoreSupplier. onActivityCreated sets the header and shows a toast whenever the error
 * event reports a lost network. It then prefills the name from the session user into both the view
 * model's userName and the field, and only after that attaches the text watcher, editor action
 * listener and click listeners. validateFullName writes an accepted name back to the session user,
 * which is what the prefill reads on a later visit.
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
import app.signup.FullNameEditorActionListener;
import app.signup.FullNameTextWatcher;
import app.signup.SignUpViewModel;

import com.zentavik.talent.R;
import com.zentavik.talent.models.User;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.SignUpFullNameClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignUpFullNameFragment extends Fragment {

    /**
     * Created lazily on the first getVm call, when the navigation graph's store can be found.
     */
    public final Lazy vmDelegate;
    /**
     * View id to View cache for findCachedView; emptied in onDestroyView.
     */
    public HashMap viewCache;

    /** Supplies the view model store of the given navigation graph. */
    public static final class NavGraphStoreSupplier extends Lambda implements Function0 {

        public final Fragment fragment;
        public final int navGraphId;

        @Override // Function0
        public Object invoke() {
            // Uses the same graph-scoped store as the other sign-up fragments, so all of them
            // receive one SignUpViewModel instance.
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

    public SignUpFullNameFragment() {
        NavGraphStoreSupplier storeSupplier = new NavGraphStoreSupplier(this, R.id.signupGraph);
        this.vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), storeSupplier, null);
    }

    public final SignUpViewModel getVm() {
        return (SignUpViewModel) vmDelegate.getValue();
    }

    /**
     * Sets only fixed values, so the second call in onActivityCreated leaves the header exactly as
     * the first call did.
     */
    public final void setupHeader() {
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
        title.setText(getString(R.string.signup_register));
        title = (TextView) findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
        title.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0f);
    }

    /**
     * Accepts the name only if isValidName passes on the field text. On failure tilFullName gets an error
     * and nothing is saved. On success the text is first written to the session user, which
     * onActivityCreated reads for the prefill when this step is shown again. Then
     * goSignUpDobFragment is applied and the validation error is reset to null.
     */
    public static final void validateFullName(SignUpFullNameFragment fragment) {
        boolean valid;
        TextInputEditText textInputEditText = (TextInputEditText) fragment.findCachedView(ViewIds.etFullName);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etFullName");
        // String.valueOf turns a null Editable into the text "null" before isValidName sees it.
        if (!AppUtils.isValidName(String.valueOf(textInputEditText.getText()))) {
            valid = false;
            TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilFullName);
            if (textInputLayout != null) {
                textInputLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            }
        } else {
            valid = true;
        }
        if (valid) {
            User user = UserSession.getUser();
            // Looked up again after validation; the cache returns the same field instance.
            textInputEditText = (TextInputEditText) fragment.findCachedView(ViewIds.etFullName);
            Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etFullName");
            // The raw field text is stored, with no trimming.
            user.setFullName(String.valueOf(textInputEditText.getText()));
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigate(view, R.id.goSignUpDobFragment);
            }
            fragment.getVm().getValidationError().postValue(null);
        }
    }

    @Override // Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupHeader();
        SingleLiveEvent errorEvent = getVm().getErrorEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        // Behaves like EmailObserver kind 0: a true value shows the network-lost toast, false does
        // nothing, and a null value throws at the not-null check.
        errorEvent.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean isErrorNetwork = (Boolean) value;
                Intrinsics.checkExpressionValueIsNotNull(isErrorNetwork, "isErrorNetwork");
                if (isErrorNetwork.booleanValue()) {
                    AppUtils.showToast(SignUpFullNameFragment.this.getContext(), SignUpFullNameFragment.this.getString(R.string.network_connection_lost));
                }
            }
        });
        // The prefill runs before FullNameTextWatcher is attached at the end of this method, so
        // setting the text raises no watcher callback; setValue updates userName synchronously on
        // the main thread.
        String fullName = UserSession.getUser().getFullName();
        if (fullName != null) {
            getVm().getUserName().setValue(fullName);
            ((TextInputEditText) findCachedView(ViewIds.etFullName)).setText(fullName);
        }
        setupHeader();
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(new SignUpFullNameClickListener(0, this));
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new SignUpFullNameClickListener(1, this));
        // One cached field gets both the watcher and the editor action listener; the click
        // listeners use one class, told apart by index 0 to 2.
        EditText editText = (TextInputEditText) findCachedView(ViewIds.etFullName);
        editText.addTextChangedListener(new FullNameTextWatcher(this));
        editText.setOnEditorActionListener(new FullNameEditorActionListener(this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new SignUpFullNameClickListener(2, this));
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws for a null inflater, as the Kotlin non-null parameter contract requires; the
        // throw after it is never reached.
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        // The view is not attached to the container here, because the fragment manager adds it.
        return layoutInflater.inflate(R.layout.fragment_signup_fullname, viewGroup, false);
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view. An id not in the layout is cached as null and
     * looked up again on each call.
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
        // Logs under the devTrace tag before the normal teardown.
        Log.d("devTrace", "first destroyed");
        super.onDestroy();
    }

    @Override // Fragment
    public void onDestroyView() {
        // Clearing after the view is destroyed keeps a later view from receiving stale Views.
        super.onDestroyView();
        clearViewCache();
    }
}
