/*
 * Runs the stage-name step of sign-up: one name field whose typing and editor action go to
 * StageNameTextWatcher and StageNameEditorActionListener, plus four click targets handled by
 * SignUpStageNameClickListener by index. The name is kept in the shared, graph-scoped
 * SignUpViewModel under getFirstName(). StageNameObserver writes the name there when the model's
 * availability check passes and blanks it otherwise. validateName reads that value and, on
 * success, hides the keyboard, moves on to the about-and-gender step and clears the model's
 * validation error.
 */
package com.zentavik.talent.core.signUp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.resource.util.SingleLiveEvent;
import app.resource.session.UserSession;
import app.signup.SignUpViewModel;
import app.signup.StageNameEditorActionListener;
import app.signup.StageNameTextWatcher;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.coroutines.Job;

import java.util.HashMap;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import unnamed.SignUpStageNameClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignUpStageNameFragment extends Fragment {
    public Job job;
    /**
     * Maps a boxed view id to the View found for it; created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Builds the graph-scoped SignUpViewModel on the first getVm() call, once the nav controller
     * can be reached.
     */
    public final Lazy vmDelegate;

    /**
     * Static and takes the fragment. String.valueOf turns an unset name into the text "null"
     * before the check. On failure only the field error is shown and the screen stays.
     */
    public static final void validateName(SignUpStageNameFragment fragment) {
        boolean valid;
        if (!AppUtils.isValidName(String.valueOf(fragment.getVm().getFirstName().getValue()))) {
            valid = false;
            TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilTechnicalName);
            if (layout != null) {
                layout.setError(fragment.getString(R.string.error_field_contains_errors));
            }
        } else {
            valid = true;
        }
        if (valid) {
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigate(view, R.id.goToAboutAndGender);
            }
            // Posted after navigation is requested; postValue delivers the null on the main thread
            // later.
            fragment.getVm().getValidationError().postValue(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view lookups succeed.
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        title.setText(getString(R.string.signup_register));
        TextView titleCaps = (TextView) findCachedView(ViewIds.tvTitle);
        titleCaps.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0F);
        SignUpViewModel vm = getVm();
        SingleLiveEvent errorEvent = vm.getErrorEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Both observers are StageNameObserver: kind 0 handles the error event and kind 1 handles
        // the name check. Both are tied to the view lifecycle.
        errorEvent.observe(viewLifecycleOwner, new StageNameObserver(0, this));
        vm.getStageNameValid().observe(getViewLifecycleOwner(), new StageNameObserver(1, this));
        // Prefills only when the session user has an access token secret and a full name. setValue
        // updates getFirstName() at once, which is allowed because this runs on the main thread.
        if (UserSession.getUser().getAccessTokenSecret() != null) {
            String fullName = UserSession.getUser().getFullName();
            if (fullName != null) {
                getVm().getFirstName().setValue(fullName);
                ((TextInputEditText) findCachedView(ViewIds.etTechnicalName)).setText(fullName);
            }
        }
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(new SignUpStageNameClickListener(0, this));
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new SignUpStageNameClickListener(1, this));
        EditText etTechnicalName = (TextInputEditText) findCachedView(ViewIds.etTechnicalName);
        // Attached after the prefill above, so that setText call does not fire this watcher.
        etTechnicalName.addTextChangedListener(new StageNameTextWatcher(this));
        etTechnicalName.setOnEditorActionListener(new StageNameEditorActionListener(this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new SignUpStageNameClickListener(2, this));
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(new SignUpStageNameClickListener(3, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_signup_stagename, container, false);
    }

    public SignUpStageNameFragment() {
        // R.id.signupGraph picks the graph whose back stack entry owns the ViewModelStore, so the
        // model is shared with the other sign-up screens that use the same id.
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
            // There is no root before onCreateView or after onDestroyView, so callers get null.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // The map is emptied but kept, so lookups after the view is recreated refill it.
            viewCache.clear();
        }
    }

    public final SignUpViewModel getVm() {
        // The first call runs NavGraphStoreProducer; later calls return the same instance.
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
        // Clearing stops findCachedView from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    // kind 0 reacts to network errors, kind 1 to the stage name availability check.
    private static final class StageNameObserver implements Observer {
        /**
         * Picks the branch in onChanged(); only 0 and 1 are handled.
         */
        private final int kind;
        private final SignUpStageNameFragment fragment;

        StageNameObserver(int kind, SignUpStageNameFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object o) {
            if (kind != 0) {
                if (kind != 1) {
                    // Any kind other than 0 or 1 reaches throw null, which throws a
                    // NullPointerException.
                    throw null;
                }
                Boolean ok = (Boolean) o;
                // true clears the error and copies the field text into getFirstName(); false
                // blanks that value and shows the taken message, so validateName then checks an
                // empty name.
                if (ok) {
                    TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilTechnicalName);
                    if (layout != null) {
                        layout.setError(null);
                    }
                    MutableLiveData<String> stageName = fragment.getVm().getFirstName();
                    AppCompatEditText text = (TextInputEditText) fragment.findCachedView(ViewIds.etTechnicalName);
                    // postValue delivers on the main thread later, so getFirstName().getValue()
                    // changes only after that dispatch.
                    stageName.postValue(String.valueOf(text.getText()));
                } else {
                    fragment.getVm().getFirstName().postValue("");
                    TextInputLayout layout = (TextInputLayout) fragment.findCachedView(ViewIds.tilTechnicalName);
                    if (layout != null) {
                        layout.setError(fragment.getString(R.string.name_is_taken));
                    }
                }
                return;
            }
            Boolean isErrorNetwork = (Boolean) o;
            // false means no network error, and nothing is shown.
            if (isErrorNetwork) {
                Context context = fragment.getContext();
                String message = fragment.getString(R.string.network_connection_lost);
                AppUtils.showToast(context, message);
            }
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
            // The navigation library throws if no NavController is found or if the graph is not on
            // its back stack.
            ViewModelStore store = NavHostFragment.findNavController(fragment).getViewModelStoreOwner(navGraphId).getViewModelStore();
            return store;
        }
    }
}
