/*
 * Runs a password-reset form. submitReset checks the typed email, swaps the reset button for a
 * progress bar, locks the field and asks the view model to send the reset. showIdleState undoes
 * that swap. onActivityCreated hands this fragment to the listeners and observers it attaches to
 * the views and to the view model's two events. All view access goes through findCachedView, whose
 * cache onDestroyView empties.
 */
package com.zentavik.talent.core.forgotpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.forgotpassword.EmailTextWatcher;
import app.forgotpassword.ErrorObserver;
import app.forgotpassword.ForgotPasswordVM;
import app.forgotpassword.ImeActionListener;
import app.forgotpassword.ResetResultObserver;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

import unnamed.ForgotPasswordClickListener;

public final class ForgotPasswordFragment extends Fragment {

    /**
     * Puts the form back into its editable state. It must run only while the view exists: with no
     * view the lookup returns null and etEmail.setEnabled would throw.
     */
    public static final void showIdleState(ForgotPasswordFragment fragment) {
        MaterialButton btReset = (MaterialButton) fragment.findCachedView(ViewIds.btReset);
        AppUtils.show(btReset);
        ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.progressBar);
        AppUtils.hide(progressBar);
        TextInputEditText etEmail = (TextInputEditText) fragment.findCachedView(ViewIds.etEmail);
        etEmail.setEnabled(true);
    }

    /**
     * String.valueOf turns a null text into the string "null" rather than throwing. A valid
     * address switches the form to the busy state before resetPassword is called, which needs
     * viewModel to have been set in onActivityCreated.
     */
    public static final void submitReset(ForgotPasswordFragment fragment) {
        TextInputEditText etEmail = (TextInputEditText) fragment.findCachedView(ViewIds.etEmail);
        if (AppUtils.isValidEmail(String.valueOf(etEmail.getText()))) {
            MaterialButton btReset = (MaterialButton) fragment.findCachedView(ViewIds.btReset);
            AppUtils.makeInvisible(btReset);
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.progressBar);
            AppUtils.show(progressBar);
            etEmail = (TextInputEditText) fragment.findCachedView(ViewIds.etEmail);
            etEmail.setEnabled(false);
            AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());
            fragment.viewModel.resetPassword();
        } else {
            // An invalid address starts no request and leaves the form editable; the error is set
            // on the surrounding TextInputLayout rather than on the edit text.
            TextInputLayout tilEmail = (TextInputLayout) fragment.findCachedView(ViewIds.tilEmail);
            tilEmail.setError(fragment.getString(R.string.error_field_contains_errors));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProgressBar progressBar = (ProgressBar) this.findCachedView(ViewIds.progressBar);
        AppUtils.tintProgress(progressBar, R.color.colorPrimary);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes while the observers are attached again for each new view.
        ForgotPasswordVM viewModel = ViewModelProviders.of(this).get(ForgotPasswordVM.class);
        // Observing with the view lifecycle owner detaches both observers when the view is
        // destroyed, so they never reach a stale hierarchy.
        viewModel.getMessageEvent().observe(this.getViewLifecycleOwner(), new ResetResultObserver(this));
        viewModel.getResultEvent().observe(this.getViewLifecycleOwner(), new ErrorObserver(this));
        this.viewModel = viewModel;
        ImageView ivBack = (ImageView) this.findCachedView(ViewIds.ivBack);
        // The back image and the reset button share one listener class, told apart by the integer
        // passed with the fragment.
        ivBack.setOnClickListener(new ForgotPasswordClickListener(0, this));
        TextInputEditText etEmail = (TextInputEditText) this.findCachedView(ViewIds.etEmail);
        etEmail.addTextChangedListener(new EmailTextWatcher(this));
        etEmail.setOnEditorActionListener(new ImeActionListener(this));
        MaterialButton btReset = (MaterialButton) this.findCachedView(ViewIds.btReset);
        btReset.setOnClickListener(new ForgotPasswordClickListener(1, this));
        AppUtils.tintProgress(progressBar, R.color.colorPrimary);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up a view by id, caching it until the view hierarchy is destroyed.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // every call.
        if ((view = (View) this.viewCache.get(viewId)) == null) {
            View root = this.getView();
            // Before a view exists or after it is destroyed there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, lookups after the view
        // is recreated would return detached views.
        this.clearViewCache();
    }

    public ForgotPasswordVM viewModel;
    public HashMap viewCache;
}
