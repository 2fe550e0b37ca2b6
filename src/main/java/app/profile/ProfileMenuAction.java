/*
 * Carries out one entry of the profile menu: invoke() switches on the stored index, opening the
 * Terms or Privacy dialog full screen for 0 and 1 and navigating from the fragment's view to one
 * of nine destinations for 2 to 10. The fragment is reached through the ProfileMenuListener that
 * built the action, so every branch reads the fragment's current context or view at the moment of
 * the tap.
 */
package app.profile;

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
 * One profile menu entry. Index 0 to 10 picks the branch in invoke(), and the owner leads to the
 * fragment.
 */
public final class ProfileMenuAction extends Lambda implements Function0 {
    public final int index;
    public final ProfileMenuListener owner;

    @Override
    public final Object invoke() {
        // Dialog cases 0 and 1 need a Context and throw a NullPointerException when the fragment
        // has none, for example once it is detached, rather than doing nothing.
        switch (index) {
            case 0:
                Context context = owner.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    new TermsDialog(context, R.style.FullScreenDialogStyle).show();
                    // Unit.INSTANCE is the Kotlin Unit result that Function0 callers expect once
                    // the action has run.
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
                // Navigation entries need only the view. When the view is null the tap does
                // nothing and Unit.INSTANCE is still returned.
                View view = owner.fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goProgramFragment);
                }
                return Unit.INSTANCE;
            // Each case from 3 to 10 repeats case 2 with a different navigation action id; adding
            // an entry means adding a case here and passing its index from ProfileMenuListener.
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
                if (view != null){
                    AppUtils.navigate(view, R.id.goHowToShootFragment);
                }
                return Unit.INSTANCE;
            // Reached for any index outside 0 to 10, for example 11 or -1; throw null raises a
            // NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * The index is stored without a range check; a bad value fails only when invoke() is called.
     */
    public ProfileMenuAction(int index, ProfileMenuListener owner) {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments, matching
        // Function0.
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
