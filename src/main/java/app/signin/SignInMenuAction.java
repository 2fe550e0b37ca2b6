/*
 * Runs one entry of the sign-in screen's menu against the fragment held by the
 * SignInMenuClickListener that created it. Index 0 shows the terms dialog and 1 the privacy-policy
 * dialog, both full screen; 2 to 10 navigate from the fragment's root view. Context and view are
 * read only when the entry runs, so the outcome follows the fragment's state at that moment.
 */
package app.signin;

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
 * One menu entry. The index picks the behaviour and must be 0–10; any other value reaches the
 * default case and throws.
 */
public final class SignInMenuAction extends Lambda<Unit> implements Function0<Unit> {

    /**
     * Set once in the constructor; picks the switch case on every invoke.
     */
    public final int index;
    /**
     * Used only to reach its fragment; invoke never calls the listener itself.
     */
    public final SignInMenuClickListener listener;

    @Override
    public final Unit invoke() {
        switch (index) {
            case 0:
                // A fragment with no context, as once it is detached, makes the dialog cases
                // throw, whereas the navigation cases just skip.
                Context context = listener.fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                new TermsDialog(context, R.style.FullScreenDialogStyle).show();
                // Callers of Function0 get Unit back; the value carries nothing.
                return Unit.INSTANCE;
            case 1:
                context = listener.fragment.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                new PrivacyPolicyDialog(context, R.style.FullScreenDialogStyle).show();
                return Unit.INSTANCE;
            // Cases 2–10 pass the fragment's root view and one go* id to navigate. With no view (before
            // it is created or after it is destroyed) the call is skipped and the item quietly
            // does nothing.
            case 2:
                View view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goProgramFragment);
                return Unit.INSTANCE;
            case 3:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goParticipants);
                return Unit.INSTANCE;
            case 4:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goJuryFragment);
                return Unit.INSTANCE;
            case 5:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goRulesFragment);
                return Unit.INSTANCE;
            case 6:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goSettingsFragment);
                return Unit.INSTANCE;
            case 7:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goContactUsFragment);
                return Unit.INSTANCE;
            case 8:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goJalriLorFragment);
                return Unit.INSTANCE;
            case 9:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goTormeVioFragment);
                return Unit.INSTANCE;
            case 10:
                view = listener.fragment.getView();
                if (view != null) AppUtils.navigate(view, R.id.goHowToShootFragment);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * super(0) sets the Lambda arity to 0, matching Function0's no-argument invoke.
     */
    public SignInMenuAction(int index, SignInMenuClickListener listener) {
        super(0);
        this.index = index;
        this.listener = listener;
    }
}
