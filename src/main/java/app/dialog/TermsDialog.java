package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zentavik.talent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import j0.a.a1;
import j0.a.f1;
import j0.a.l0;
import j0.a.y;

import o0.y.u;

import app.resource.ViewIds;

import r0.p.c.h;

/**
 * Runs TermsCoroutine in a scope bound to this dialog's own job; the close button and backdrop
 * both dismiss.
 */
public final class TermsDialog extends Dialog {
    public final a1 job;
    public final y scope;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) { window.setBackgroundDrawable(new ColorDrawable(0)); }
        setContentView(R.layout.dialog_terms);
        // Launched before the progress bar step, on every onCreate, into the scope built in the
        // constructor.
        u.a(this.scope, null, null, new TermsCoroutine(this, null), 3, null);
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        h.a(progressBar, "progressBar");
        u.a(progressBar, 0, 1);
        ((FloatingActionButton) findViewById(ViewIds.fab)).setOnClickListener(new TermsDialogClickListener(0, this));
        ((ConstraintLayout) findViewById(ViewIds.dialogRoot)).setOnClickListener(new TermsDialogClickListener(1, this));
        // Marks the title as selected while the content is scrolled away from the top.
        ((NestedScrollView) findViewById(ViewIds.sv)).setOnScrollChangeListener(new NestedScrollView.b() {
            @Override
            public final void a(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                TextView title = (TextView) TermsDialog.this.findViewById(ViewIds.tvTitle);
                h.a(title, "tvTitle");
                title.setSelected(((NestedScrollView) TermsDialog.this.findViewById(ViewIds.sv)).canScrollVertically(-1));
            }
        });
    }

    /**
     * The job inside the scope is passed to f1.a before super, linking the coroutine launched in
     * onCreate to the window's detach.
     */
    @Override
    public void onDetachedFromWindow() {
        ((f1) this.job).a((Throwable) null);
        super.onDetachedFromWindow();
    }

    public TermsDialog(Context context, int i) {
        super(context, i);
        if (context == null) {
            h.a("context");
            throw null;
        }
        // Created once per instance and never replaced; plus adds the job to l0.a() to make the
        // scope's context.
        this.job = u.b(null, 1);
        this.scope = u.a(l0.a().plus(this.job));
    }
}
