/*
 * Runs one entry of the feed screen's menu against the fragment held by the FeedMenuClickListener
 * that created it. Indices 0 and 1 show the terms and privacy-policy dialogs full screen; 2 to 10
 * navigate from the fragment's root view. The fragment's context and view are read only when the
 * entry is invoked, so the result depends on the fragment's state at tap time.
 */
package app.feed;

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
 * One menu entry. The index picks the behaviour and must be 0–10; any other value reaches the
 * default case and throws.
 */
public final class FeedMenuAction extends Lambda implements Function0 {

    /**
     * Fixed at construction; chooses the switch case on every invoke.
     */
    public final int index;
    /**
     * Serves only as a path to its fragment; invoke never calls back into the listener itself.
     */
    public final FeedMenuClickListener listener;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // The dialog cases throw when the fragment has no context, as once it is detached
                // from its host, whereas the navigation cases just skip.
                Context ctx = listener.fragment.getContext();
                if (ctx == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                new TermsDialog(ctx, R.style.FullScreenDialogStyle).show();
                // Function0 callers get Unit back; nothing else is returned.
                return Unit.INSTANCE;
            case 1:
                ctx = listener.fragment.getContext();
                if (ctx == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                new PrivacyPolicyDialog(ctx, R.style.FullScreenDialogStyle).show();
                return Unit.INSTANCE;
            // Cases 2–10 pass the fragment's root view and one go* id to navigate. With no view (before
            // it is created or after it is destroyed) the call is skipped and the item quietly
            // does nothing.
            case 2:
                View v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goProgramFragment);
                return Unit.INSTANCE;
            case 3:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goParticipants);
                return Unit.INSTANCE;
            case 4:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goJuryFragment);
                return Unit.INSTANCE;
            case 5:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goRulesFragment);
                return Unit.INSTANCE;
            case 6:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goSettingsFragment);
                return Unit.INSTANCE;
            case 7:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goContactUsFragment);
                return Unit.INSTANCE;
            case 8:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goJalriLorFragment);
                return Unit.INSTANCE;
            case 9:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goTormeVioFragment);
                return Unit.INSTANCE;
            case 10:
                v = listener.fragment.getView();
                if (v != null) AppUtils.navigate(v, R.id.goHowToShootFragment);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * super(0) gives Lambda an arity of 0, matching Function0 and its no-argument invoke.
     */
    public FeedMenuAction(int index, FeedMenuClickListener listener) {
        super(0);
        this.index = index;
        this.listener = listener;
    }
}
