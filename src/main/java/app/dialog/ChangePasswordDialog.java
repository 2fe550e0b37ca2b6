/*
 * Shows a two-field password-change form in a dialog, checks both fields, and on success hands the
 * work to ChangePasswordCoroutine on a main-thread coroutine scope. onCreate wires the views:
 * watchers re-check each field as the user types, and the new-password field's keyboard action
 * submits through attemptSave. attemptSave marks every invalid field, then swaps the save button
 * for a progress bar and disables both inputs before launching. restoreForm reverses exactly those
 * four changes. The scope is bound to one Job that is cancelled when the dialog leaves its window.
 */
package app.dialog;

import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import o0.y.AppUtils;

import unnamed.ChangePasswordClickListener;
import java.util.concurrent.CancellationException;

public final class ChangePasswordDialog extends Dialog {
    /**
     * Built with LOWER_CASE_WITH_UNDERSCORES naming, so a field such as currentPassword is written
     * as current_password in JSON.
     */
    public final Gson gson;
    public final FragmentActivity activity;
    /**
     * Parent job of every coroutine launched through scope. Cancelling it in onDetachedFromWindow
     * cancels them all together.
     */
    public final Job job;
    /**
     * Combines Dispatchers.Main with job, so coroutine bodies run on the main thread and may touch
     * the dialog's views.
     */
    public final CoroutineScope scope;

    /**
     * Returns the form to its editable state: save button shown, progress bar hidden, both fields
     * enabled. Any busy-state change added to attemptSave needs a matching undo here.
     */
    public static final void restoreForm(ChangePasswordDialog dialog) {
        MaterialButton saveButton = (MaterialButton)dialog.findViewById(ViewIds.btnSave);
        AppUtils.show(saveButton);
        ProgressBar progressBar = (ProgressBar)dialog.findViewById(ViewIds.progressBar);
        AppUtils.hide(progressBar);
        EditText passwordField = (TextInputEditText)dialog.findViewById(ViewIds.etCurrentPassword);
        passwordField.setEnabled(true);
        passwordField = (TextInputEditText)dialog.findViewById(ViewIds.etNewPassword);
        passwordField.setEnabled(true);
    }

    /**
     * ChangePasswordSubmitListener calls this. It first hides the soft keyboard, using a view
     * found in the activity rather than in the dialog.
     */
    public static final void attemptSave(ChangePasswordDialog dialog) {
        AppUtils.hideKeyboard(dialog.activity.findViewById(ViewIds.view), dialog.activity);
        // Both fields are checked even when the first fails, so every error is shown at once.
        // isValid stays true only if both checks pass.
        boolean isValid = true;
        TextInputEditText passwordInput = (TextInputEditText)dialog.findViewById(ViewIds.etCurrentPassword);
        // String.valueOf turns a null getText() into the text "null", so isValidPassword always
        // receives a non-null string.
        if (!AppUtils.isValidPassword(String.valueOf(passwordInput.getText()))) {
            TextInputLayout currentLayout = (TextInputLayout)dialog.findViewById(ViewIds.tilCurrentPassword);
            currentLayout.setError(dialog.getContext().getString(R.string.error_field_contains_errors));
            isValid = false;
        }

        passwordInput = (TextInputEditText)dialog.findViewById(ViewIds.etNewPassword);
        if (!AppUtils.isValidPassword(String.valueOf(passwordInput.getText()))) {
            TextInputLayout newLayout = (TextInputLayout)dialog.findViewById(ViewIds.tilNewPassword);
            newLayout.setError(dialog.getContext().getString(R.string.error_field_contains_errors));
            isValid = false;
        }

        // Busy state: with the save button hidden and both fields disabled, no further click or
        // editor action on them can start a second coroutine while one runs.
        if (isValid) {
            MaterialButton saveButton = (MaterialButton)dialog.findViewById(ViewIds.btnSave);
            AppUtils.hide(saveButton);
            ProgressBar progressBar = (ProgressBar)dialog.findViewById(ViewIds.progressBar);
            AppUtils.show(progressBar);
            EditText passwordField = (TextInputEditText)dialog.findViewById(ViewIds.etCurrentPassword);
            passwordField.setEnabled(false);
            passwordField = (TextInputEditText)dialog.findViewById(ViewIds.etNewPassword);
            passwordField.setEnabled(false);
            // mask 3: default context and start mode
            BuildersKt.launch(dialog.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordCoroutine(dialog));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The layout must be inflated before any findViewById below, which returns null until
        // then.
        this.setContentView(R.layout.dialog_change_password);
        ((FloatingActionButton)this.findViewById(ViewIds.fab)).setOnClickListener(new ChangePasswordClickListener(0, this));
        ((ConstraintLayout)this.findViewById(ViewIds.dialogRoot)).setOnClickListener(new ChangePasswordClickListener(1, this));
        EditText currentPassword = (TextInputEditText)this.findViewById(ViewIds.etCurrentPassword);
        currentPassword.addTextChangedListener(new CurrentPasswordWatcher(this));
        TextInputEditText newPassword = (TextInputEditText)this.findViewById(ViewIds.etNewPassword);
        // The field itself is passed as well, because NewPasswordWatcher takes its error string's
        // context from it.
        newPassword.addTextChangedListener(new NewPasswordWatcher(newPassword, this));
        // Lets the keyboard's Done action submit the form without tapping save.
        newPassword.setOnEditorActionListener(new ChangePasswordSubmitListener(this));
        ((MaterialButton)this.findViewById(ViewIds.btnSave)).setOnClickListener(new ChangePasswordClickListener(2, this));
        ProgressBar progressBar = (ProgressBar)this.findViewById(ViewIds.progressBar);
        AppUtils.tintProgress(progressBar, R.color.colorPrimary);
    }

    /**
     * Cancelling the job here keeps coroutines launched through scope from outliving the dialog's
     * window. A null cause means a plain cancellation.
     */
    @Override
    public void onDetachedFromWindow() {
        this.job.cancel((CancellationException) null);
        super.onDetachedFromWindow();
    }

    public ChangePasswordDialog(FragmentActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        // Job(null) creates a job with no parent, so only this dialog's cancel call ends it.
        this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
        // Transient fields are skipped
        this.gson = (new GsonBuilder()).excludeFieldsWithModifiers(Modifier.TRANSIENT).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }
}
