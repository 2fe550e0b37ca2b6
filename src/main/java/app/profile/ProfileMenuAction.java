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
 * One profile menu entry. Index 0 to 10 picks the branch in invoke(), and the owner must be a
 * ProfileMenuListener.
 */
public final class ProfileMenuAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    @Override
    public final Object invoke() {
        // An index outside 0 to 10 falls through to default and throws a NullPointerException.
        switch (index) {
            case 0:
                // Dialog entries need a Context and throw when the fragment is detached.
                Context context = ((ProfileMenuListener) owner).fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    new TermsDialog(context, R.style.FullScreenDialogStyle).show();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe();
                throw null;
            case 1:
                Context context2 = ((ProfileMenuListener) owner).fragment.getContext();
                if (context2 != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                    new PrivacyPolicyDialog(context2, R.style.FullScreenDialogStyle).show();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe();
                throw null;
            case 2:
                // Navigation entries need only the view. When the view is null the tap does
                // nothing and Unit.INSTANCE is still returned.
                View view = ((ProfileMenuListener) owner).fragment.getView();
                if (view != null) {
                    AppUtils.navigate(view, R.id.goProgramFragment);
                }
                return Unit.INSTANCE;
            case 3:
                View view2 = ((ProfileMenuListener) owner).fragment.getView();
                if (view2 != null) {
                    AppUtils.navigate(view2, R.id.goParticipants);
                }
                return Unit.INSTANCE;
            case 4:
                View view3 = ((ProfileMenuListener) owner).fragment.getView();
                if (view3 != null) {
                    AppUtils.navigate(view3, R.id.goJuryFragment);
                }
                return Unit.INSTANCE;
            case 5:
                View view4 = ((ProfileMenuListener) owner).fragment.getView();
                if (view4 != null) {
                    AppUtils.navigate(view4, R.id.goRulesFragment);
                }
                return Unit.INSTANCE;
            case 6:
                View view5 = ((ProfileMenuListener) owner).fragment.getView();
                if (view5 != null) {
                    AppUtils.navigate(view5, R.id.goSettingsFragment);
                }
                return Unit.INSTANCE;
            case 7:
                View view6 = ((ProfileMenuListener) owner).fragment.getView();
                if (view6 != null) {
                    AppUtils.navigate(view6, R.id.goContactUsFragment);
                }
                return Unit.INSTANCE;
            case 8:
                View view7 = ((ProfileMenuListener) owner).fragment.getView();
                if (view7 != null) {
                    AppUtils.navigate(view7, R.id.goJalriLorFragment);
                }
                return Unit.INSTANCE;
            case 9:
                View view8 = ((ProfileMenuListener) owner).fragment.getView();
                if (view8 != null) {
                    AppUtils.navigate(view8, R.id.goTormeVioFragment);
                }
                return Unit.INSTANCE;
            case 10:
                View view9 = ((ProfileMenuListener) owner).fragment.getView();
                if (view9 != null){
                    AppUtils.navigate(view9, R.id.goHowToShootFragment);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * The index is stored without a range check; a bad value fails only when invoke() is called.
     */
    public ProfileMenuAction(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
