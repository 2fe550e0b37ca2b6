/*
 * Runs one entry of the voting screen's menu when its invoke() is called. Each instance carries a
 * fixed action id and the click listener that built it, and reaches the fragment only through that
 * listener at call time. Depending on the id, the fragment's Context or its view is read fresh on
 * each call. VotingMenuClickListener creates one instance per entry and hands them all to
 * MenuDialog as no-argument callbacks.
 */
package app.voting;

import android.content.Context;
import android.view.View;

import app.dialog.PrivacyPolicyDialog;
import app.dialog.TermsDialog;

import com.zentavik.talent.R;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * One menu entry, where actionId picks the case of invoke() that runs. listener leads to the
 * fragment.
 */
public final class VotingMenuAction extends Lambda implements Function0 {

    /**
     * Set once in the constructor; any value outside 0 to 10 reaches the default case, which
     * throws.
     */
    public final int actionId;
    public final VotingMenuClickListener listener;

    public VotingMenuAction(int actionId, VotingMenuClickListener listener) {
        // super(0) tells the Kotlin Lambda base that this function takes no arguments, matching
        // Function0's invoke().
        super(0);
        this.actionId = actionId;
        this.listener = listener;
    }

    // Runs the menu entry selected by actionId
    @Override
    public final Object invoke() {
        // Ids 0 and 1 open a full-screen dialog and need the fragment's Context. Ids 2 to 10 hand
        // an R.id.go* id to navigate with the fragment's view. When getView() returns null, as after
        // the view is destroyed, those cases do nothing.
        switch (actionId) {
            case 0: {
                Context context = listener.fragment.getContext();
                // A fragment with no Context makes throwNpe throw NullPointerException here,
                // unlike the navigation cases, which skip quietly when the view is missing. The
                // check after it therefore never sees null.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // Opened with the same full-screen style that VotingMenuClickListener gives
                // MenuDialog.
                new TermsDialog(context, R.style.FullScreenDialogStyle).show();
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = listener.fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                new PrivacyPolicyDialog(context, R.style.FullScreenDialogStyle).show();
                return Unit.INSTANCE;
            }
            case 2: {
                View view = listener.fragment.getView();
                if (view != null) {
                    // For example, actionId 2 navigates with goProgramFragment. Every case returns
                    // Unit.INSTANCE whether or not navigation happened, so the caller cannot tell
                    // a skipped entry from a run one.
                    AppUtils.navigate(view, R.id.goProgramFragment);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goParticipants);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goJuryFragment);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goRulesFragment);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goSettingsFragment);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goContactUsFragment);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goJalriLorFragment);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goTormeVioFragment);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                View view = listener.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goHowToShootFragment);
                }
                return Unit.INSTANCE;
            }
            // Reached only by ids other than 0 to 10; throwing null raises a NullPointerException.
            default:
                throw null;
        }
    }
}
