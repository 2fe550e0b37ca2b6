/*
 * Shows a given email address in a dialog with a transparent window background, and closes it when
 * the floating button or the root layout is tapped. The constructor stores the address, and
 * onCreate writes it into the email text view. Both taps go through EmailDialogClickListener with
 * codes 0 and 1.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentavik.talent.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class EmailConfirmationDialog extends Dialog {
    /**
     * Set once in the constructor and never null. onCreate shows it unchanged.
     */
    public final String email;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Clearing the window background leaves only the inflated layout visible.
        if (window != null) { window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); }
        // The content must be set before the findViewById calls below, or those lookups would find
        // no views.
        setContentView(R.layout.dialog_email_confirmation);
        ((FloatingActionButton) findViewById(ViewIds.fab)).setOnClickListener(new EmailDialogClickListener(0, this));
        ((ConstraintLayout) findViewById(ViewIds.dialogRoot)).setOnClickListener(new EmailDialogClickListener(1, this));
        TextView textView = (TextView) findViewById(ViewIds.tvEmail);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvEmail");
        textView.setText(this.email);
    }

    public EmailConfirmationDialog(Context context, int themeResId, String email) {
        super(context, themeResId);
        // A null context or email throws here, after super has already run, so no dialog with a
        // null email is ever built.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (email != null) {
            this.email = email;
        } else {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        }
    }
}
