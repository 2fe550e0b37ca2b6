/*
 * Runs one entry of the shared menu opened from ZalveVoMenuListener: the stored index selects the
 * branch in invoke(), where 0 and 1 open the Terms and Privacy dialogs full screen and 2 to 10
 * navigate from the fragment's view to nine different destinations. The owner listener is the only
 * link to the fragment, so every branch reads the fragment's current context or view at call time.
 */
package app.zalvevo.ui;

import android.content.Context;
import android.view.View;

import app.dialog.PrivacyPolicyDialog;
import app.dialog.TermsDialog;

import com.zentavik.talent.R;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One menu entry. The index selects what invoke() does, and the owner leads to the fragment.
 */
public final class ZalveVoMenuAction extends Lambda implements Function0 {
    public final int index;
    public final ZalveVoMenuListener owner;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // The dialogs need a Context; if the fragment has none, such as after detaching,
                // this throws a NullPointerException.
                Context context = owner.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    new TermsDialog(context, R.style.FullScreenDialogStyle).show();
                    // Unit.INSTANCE is the result Function0 callers receive when the action has
                    // run.
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe();
                throw null;
            case 1:
                context = owner.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    new PrivacyPolicyDialog(context, R.style.FullScreenDialogStyle).show();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe();
                throw null;
            case 2:
                // Navigation uses the fragment's root view; if it is null the tap is dropped
                // quietly and Unit.INSTANCE is still returned.
                View view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goProgramFragment);
                }
                return Unit.INSTANCE;
            // Cases 3 to 10 follow the same pattern as case 2, differing only in the navigation
            // action id; a new menu entry needs a case here and a matching index in
            // ZalveVoMenuListener.
            case 3:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goParticipants);
                }
                return Unit.INSTANCE;
            case 4:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goJuryFragment);
                }
                return Unit.INSTANCE;
            case 5:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goRulesFragment);
                }
                return Unit.INSTANCE;
            case 6:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goSettingsFragment);
                }
                return Unit.INSTANCE;
            case 7:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goContactUsFragment);
                }
                return Unit.INSTANCE;
            case 8:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goJalriLorFragment);
                }
                return Unit.INSTANCE;
            case 9:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goTormeVioFragment);
                }
                return Unit.INSTANCE;
            case 10:
                view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goHowToShootFragment);
                }
                return Unit.INSTANCE;
            default:
                // Any index outside 0 to 10, say 12, ends here and throws a NullPointerException.
                throw null;
        }
    }

    /**
     * The index is not checked here; an out-of-range value fails only when invoke() runs.
     */
    public ZalveVoMenuAction(int index, ZalveVoMenuListener owner) {
        // The 0 given to Lambda is the arity, matching the no-argument Function0.invoke().
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
