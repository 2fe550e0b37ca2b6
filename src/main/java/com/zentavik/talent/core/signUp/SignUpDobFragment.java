/*
 * Shows the date-of-birth step of sign-up: a birthday field that opens a date picker, plus back,
 * cancel, next and previous controls. The view model comes from the store of the signupGraph
 * navigation graph, so it is the same SignUpViewModel instance the other sign-up steps in that
 * graph use. onCreateView inflates the layout and onActivityCreated fills the header and attaches
 * listeners. Views are looked up through findCachedView, whose cache lives from the first lookup
 * until onDestroyView empties it. day, month and year hold the picker's start date, and
 * validateBirthday gates the move to the stage-name step.
 */
package com.zentavik.talent.core.signUp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.resource.ViewIds;
import app.signup.DatePickListener;
import app.signup.DobTextWatcher;
import app.signup.SignUpViewModel;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.HashMap;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStore;
import o0.y.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import unnamed.SignUpDobClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignUpDobFragment extends Fragment {

    /**
     * Resolved on the first getVm call rather than at construction, because the store lookup needs
     * the fragment to already sit inside a NavHostFragment.
     */
    public final Lazy vmDelegate;
    /**
     * Start date that showDatePicker hands to DatePickerDialog.newInstance, in Calendar field
     * numbering.
     */
    public int day;
    public int month;
    public int year;
    /**
     * Maps a view id to the View found for it; created lazily by findCachedView and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /** Supplies the view model store of the given navigation graph. */
    public static final class NavGraphStoreSupplier extends Lambda implements Function0 {

        public final Fragment fragment;
        public final int navGraphId;

        @Override // Function0
        public Object invoke() {
            // Scoping to the graph's back stack entry keeps the view model alive while any
            // destination of that graph is on the back stack.
            ViewModelStore store = NavHostFragment.findNavController(this.fragment).getViewModelStoreOwner(this.navGraphId).getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(store, "findNavController().getViewModelStoreOwner(navGraphId).getViewModelStore()");
            return store;
        }

        public NavGraphStoreSupplier(Fragment fragment, int navGraphId) {
            // Arity 0 matches the no-argument Function0 contract.
            super(0);
            this.fragment = fragment;
            this.navGraphId = navGraphId;
        }
    }

    /**
     * The picker starts on today's day and month, six years back. The month is zero-based, so
     * March is stored as 2.
     */
    public SignUpDobFragment() {
        NavGraphStoreSupplier storeSupplier = new NavGraphStoreSupplier(this, R.id.signupGraph);
        this.vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), storeSupplier, null);
        this.day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        this.month = Calendar.getInstance().get(Calendar.MONTH);
        // Together with the year range set in showDatePicker, this default start year equals the
        // newest selectable year.
        this.year = Calendar.getInstance().get(Calendar.YEAR) - 6;
    }

    public final SignUpViewModel getVm() {
        return (SignUpViewModel) vmDelegate.getValue();
    }

    /**
     * Opens a picker on the fragment's year, month and day and returns it. It throws before any
     * picker is built when there is no activity or it has no fragment manager. The accent colour is set only
     * when a context is present.
     */
    public static final DatePickerDialog showDatePicker(SignUpDobFragment fragment) {
        Context context = fragment.getContext();
        FragmentActivity activity = fragment.getActivity();
        FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
        if (supportFragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity?.supportFragmentManager!!");
        // DatePickListener is given the fragment, so the chosen date is handled outside this
        // method.
        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickListener(fragment), fragment.year, fragment.month, fragment.day);
        // Selectable birth years: 1909 up to six years ago
        datePicker.setYearRange(1909, Calendar.getInstance().get(Calendar.YEAR) - 6);
        if (context != null) {
            datePicker.setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        datePicker.show(supportFragmentManager, "");
        return datePicker;
    }

    /**
     * Checks only that the birthday field is non-empty; its text is not parsed here. An empty
     * field puts an error on tilBirthday and stops. Otherwise the keyboard is hidden,
     * goSignUpStageNameFragment is applied if the view still exists, and the shared validation
     * error is reset with postValue, which delivers the value on the main thread later.
     */
    public static final void validateBirthday(SignUpDobFragment fragment) {
        boolean valid = true;
        TextInputEditText textInputEditText = (TextInputEditText) fragment.findCachedView(ViewIds.etBirthday);
        Intrinsics.checkExpressionValueIsNotNull(textInputEditText, "etBirthday");
        Editable text = textInputEditText.getText();
        if (text == null || text.length() == 0) {
            TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilBirthday);
            // findCachedView returns null once the view is gone, hence the check.
            if (textInputLayout != null) {
                textInputLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            }
            valid = false;
        }
        if (valid) {
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigate(view, R.id.goSignUpStageNameFragment);
            }
            fragment.getVm().getValidationError().postValue(null);
        }
    }

    @Override // Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both title lookups resolve to the same TextView; the second one is served from
        // viewCache.
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
        title.setText(getString(R.string.signup_register));
        title = (TextView) findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
        title.setAllCaps(true);
        // Flattens the header background by setting its elevation to zero.
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0f);
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new SignUpDobClickListener(0, this));
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(new SignUpDobClickListener(1, this));
        ((TextInputEditText) findCachedView(ViewIds.etBirthday)).setOnClickListener(new SignUpDobClickListener(2, this));
        // The click listeners around this share one class, told apart by index 0 to 4; the watcher
        // is given the very field it watches plus the fragment.
        TextInputEditText textInputEditText = (TextInputEditText) findCachedView(ViewIds.etBirthday);
        textInputEditText.addTextChangedListener(new DobTextWatcher(textInputEditText, this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new SignUpDobClickListener(3, this));
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(new SignUpDobClickListener(4, this));
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater breaks the Kotlin non-null parameter contract; checkParameterIsNotNull
        // throws, so the following throw is never reached.
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_signup_dob, viewGroup, false);
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. An id missing from the layout is stored as
     * null, which counts as a miss, so it is searched for again on every call.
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
        // The cache is emptied after the view is destroyed so that a recreated view is never
        // served Views from the old hierarchy.
        super.onDestroyView();
        clearViewCache();
    }
}
