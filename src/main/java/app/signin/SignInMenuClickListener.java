/*
 * Opens the sign-in menu when its view is clicked, creating eleven entries that all share this
 * listener and so the same fragment.
 */
package app.signin;

import android.content.Context;
import android.view.View;

import app.dialog.MenuDialog;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signIn.SignInFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the full-screen menu for the sign-in screen. Each item is a SignInMenuAction, and its
 * index picks a case in SignInMenuAction.invoke().
 */
public final class SignInMenuClickListener implements View.OnClickListener {

    public final SignInFragment fragment;

    public SignInMenuClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A detached fragment has no context, so a click then throws and no menu opens.
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The navigation entries 2 to 10 go first and the dialog entries 0 and 1 last, and
        // MenuDialog gets them in that order.
        MenuDialog menuDialog = new MenuDialog(context, R.style.FullScreenDialogStyle,
                new SignInMenuAction(2, this),
                new SignInMenuAction(3, this),
                new SignInMenuAction(4, this),
                new SignInMenuAction(5, this),
                new SignInMenuAction(6, this),
                new SignInMenuAction(7, this),
                new SignInMenuAction(8, this),
                new SignInMenuAction(9, this),
                new SignInMenuAction(10,this),
                new SignInMenuAction(0, this),
                new SignInMenuAction(1, this));
        menuDialog.show();
    }
}
