/*
 * Shows the privacy policy in a dialog with a tinted progress bar and starts
 * PrivacyPolicyCoroutine, which is given this dialog, in a scope that runs on the main dispatcher.
 * Each instance owns one Job, and the constructor joins it with the main dispatcher to build the
 * scope. onDetachedFromWindow cancels that job, which cancels the coroutine when the window goes
 * away. A scroll listener keeps the title's selected state in step with the scroll position. The
 * floating button and the root layout dismiss the dialog through PrivacyDialogClickListener.
 */
package app.dialog;

import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zentavik.talent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import o0.y.AppUtils;

import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.CancellationException;

public final class PrivacyPolicyDialog extends Dialog {
    /**
     * Parent of every coroutine launched through scope, so cancelling it also cancels them.
     */
    public final Job job;
    public final CoroutineScope scope;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) { window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); }
        setContentView(R.layout.dialog_privacy_policy);
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        // Tints the progress bar with the primary colour before the coroutine is launched.
        AppUtils.tintProgress(progressBar, R.color.colorPrimary);
        // With Dispatchers.Main and CoroutineStart.DEFAULT, the body is posted to the main thread.
        // It therefore starts only after onCreate returns, when the listeners below are already
        // set.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrivacyPolicyCoroutine(this));
        ((FloatingActionButton) findViewById(ViewIds.fab)).setOnClickListener(new PrivacyDialogClickListener(0, this));
        ((ConstraintLayout) findViewById(ViewIds.dialogRoot)).setOnClickListener(new PrivacyDialogClickListener(1, this));
        // Marks the title as selected while the content is scrolled away from the top.
        ((NestedScrollView) findViewById(ViewIds.sv)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                TextView title = (TextView) PrivacyPolicyDialog.this.findViewById(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(title, "tvTitle");
                // canScrollVertically(-1) reports whether there is room to scroll upward. The
                // title is looked up again on every scroll event.
                title.setSelected(((NestedScrollView) PrivacyPolicyDialog.this.findViewById(ViewIds.sv)).canScrollVertically(-1));
            }
        });
    }

    /**
     * The job is part of the scope launched from onCreate; it is cancelled before the window
     * detaches, and super runs last.
     */
    @Override
    public void onDetachedFromWindow() {
        // Passing null cancels with the default cancellation cause.
        this.job.cancel((CancellationException) null);
        super.onDetachedFromWindow();
    }

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A null context throws here, after super has run, so job and scope are never assigned.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // One job per dialog instance, created here and never replaced; plus joins it with Dispatchers.getMain()
        // to form the scope's context.
        this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
    }
}
