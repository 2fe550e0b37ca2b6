/*
 * Opens the voting screen's full-screen menu on click. It builds a MenuDialog with eleven
 * VotingMenuAction callbacks, each pointing back to this listener so that it can reach the
 * fragment later.
 */
package app.voting;

import android.content.Context;
import android.view.View;

import app.dialog.MenuDialog;

import com.zentavik.talent.R;
import com.zentavik.talent.core.voting.VotingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VotingMenuClickListener implements View.OnClickListener {

    /**
     * Read by each VotingMenuAction through listener.fragment when an entry runs.
     */
    public final VotingFragment fragment;

    public VotingMenuClickListener(VotingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        Context context = fragment.getContext();
        // The dialog needs a Context; when the fragment has none, throwNpe throws
        // NullPointerException before any menu entry is built.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

        // Entries are passed as ids 2 through 10, then 0 and 1. Every id given here must have a
        // matching case in VotingMenuAction.invoke().
        new MenuDialog(context, R.style.FullScreenDialogStyle,
            new VotingMenuAction(2, this),
            new VotingMenuAction(3, this),
            new VotingMenuAction(4, this),
            new VotingMenuAction(5, this),
            new VotingMenuAction(6, this),
            new VotingMenuAction(7, this),
            new VotingMenuAction(8, this),
            new VotingMenuAction(9, this),
            new VotingMenuAction(10, this),
            new VotingMenuAction(0, this),
            new VotingMenuAction(1, this))
            .show();

    }

}
