package app.zalvevo.ui;

import android.content.Context;
import android.view.View;

import app.dialog.MenuDialog;

import com.zentavik.talent.R;
import com.zentavik.talent.core.zalveVo.ZalveVoFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the shared menu for the videos tab. Each action gets this listener as its owner, through
 * which ZalveVoMenuAction reaches the fragment.
 */
public final class ZalveVoMenuListener implements View.OnClickListener {

    public final ZalveVoFragment fragment;

    public ZalveVoMenuListener(ZalveVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A fragment no longer attached has no Context. That case ends in throw null, a
        // NullPointerException, before any dialog is built.
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // Each action's index picks its branch in ZalveVoMenuAction.invoke(). Argument order does not
        // follow index order: Terms (0) and Privacy (1) are passed last.
        new MenuDialog(context, R.style.FullScreenDialogStyle,
                new ZalveVoMenuAction(2, this),  // Program
                new ZalveVoMenuAction(3, this),  // Participants
                new ZalveVoMenuAction(4, this),  // Jury
                new ZalveVoMenuAction(5, this),  // Rules
                new ZalveVoMenuAction(6, this),  // Settings
                new ZalveVoMenuAction(7, this),  // Contact Us
                new ZalveVoMenuAction(8, this),  // How to join
                new ZalveVoMenuAction(9, this),  // How to vote
                new ZalveVoMenuAction(10, this),  // How to shoot
                new ZalveVoMenuAction(0, this),  // Terms
                new ZalveVoMenuAction(1, this)  // Privacy
        ).show();
    }
}
