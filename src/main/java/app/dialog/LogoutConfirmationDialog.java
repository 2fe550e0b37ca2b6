/*
 * Asks the user to confirm logging out, holding the confirm action as onConfirm. onCreate clears
 * the window background and inflates the layout. It then gives the close button, the root, yes and
 * no each a LogoutClickListener with its own code from 0 to 3. onConfirm is stored for those
 * listeners and is not called in this class.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.LogoutClickListener;

public final class LogoutConfirmationDialog extends Dialog {
    public final Function0<Unit> onConfirm;

    public LogoutConfirmationDialog(Activity activity, int themeResId, Function0<Unit> onConfirm) {
        super(activity, themeResId);
        this.onConfirm = onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Inflated before the lookups below, which need the layout in place.
        this.setContentView(R.layout.dialog_logout_confirmation);
        ((FloatingActionButton)this.findViewById(ViewIds.fab)).setOnClickListener(new LogoutClickListener(0, this));
        ((ConstraintLayout)this.findViewById(ViewIds.dialogRoot)).setOnClickListener(new LogoutClickListener(1, this));
        ((MaterialButton)this.findViewById(ViewIds.btnYes)).setOnClickListener(new LogoutClickListener(2, this));
        ((MaterialButton)this.findViewById(ViewIds.btnNo)).setOnClickListener(new LogoutClickListener(3, this));
    }
}
