/*
 * Click listener for the profile screen's menu button: it opens a full-screen MenuDialog and hands
 * it eleven ProfileMenuAction objects, each tied back to this listener so the action can reach the
 * fragment.
 */
package app.profile;

import android.content.Context;
import android.view.View;

import app.dialog.MenuDialog;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.ProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMenuListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileMenuListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no Context, for example when the fragment is detached, the click throws a
        // NullPointerException rather than being ignored.
        Context context = this.fragment.getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The indices are not passed in numeric order: 0 and 1 (Terms, Privacy) come last, so
            // an action's argument position and its index differ.
            new MenuDialog(context, R.style.FullScreenDialogStyle,
                    new ProfileMenuAction(2, this), // Program
                    new ProfileMenuAction(3, this), // Participants
                    new ProfileMenuAction(4, this), // Jury
                    new ProfileMenuAction(5, this), // Rules
                    new ProfileMenuAction(6, this), // Settings
                    new ProfileMenuAction(7, this), // Contact Us
                    new ProfileMenuAction(8, this), // How to join
                    new ProfileMenuAction(9, this), // How to vote
                    new ProfileMenuAction(10, this),  // How to shoot
                    new ProfileMenuAction(0, this),   // Terms
                    new ProfileMenuAction(1, this)    // Privacy
            ).show();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
