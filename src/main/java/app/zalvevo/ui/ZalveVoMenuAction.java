package app.zalvevo.ui;

import android.content.Context;
import android.view.View;

import app.dialog.PrivacyPolicyDialog;
import app.dialog.TermsDialog;

import com.zentavik.talent.R;

import o0.y.u;

import r0.k;
import r0.p.b.a;
import r0.p.c.h;
import r0.p.c.i;

/**
 * One menu entry. The index selects what b() does, and the owner must be a ZalveVoMenuListener
 * or the cast in every branch throws ClassCastException.
 */
public final class ZalveVoMenuAction extends i implements a {
    public final int index;
    public final Object owner;

    /**
     * Valid indexes are 0 to 10. Any other index reaches the default branch, which throws a
     * NullPointerException.
     */
    @Override
    public final Object b() {
        switch (index) {
            case 0:
                // Terms and Privacy need a Context to build a dialog, so on a detached fragment
                // they throw instead of doing nothing.
                Context context = ((ZalveVoMenuListener) owner).fragment.getContext();
                if (context != null) {
                    h.a((Object) context, "context!!");
                    new TermsDialog(context, R.style.FullScreenDialogStyle).show();
                    return k.a;
                }
                h.a();
                throw null;
            case 1:
                Context context2 = ((ZalveVoMenuListener) owner).fragment.getContext();
                if (context2 != null) {
                    h.a((Object) context2, "context!!");
                    new PrivacyPolicyDialog(context2, R.style.FullScreenDialogStyle).show();
                    return k.a;
                }
                h.a();
                throw null;
            // Indexes 2 to 10 need only the fragment's view. When the view is gone (after
            // onDestroyView), the tap is ignored and the method still returns normally.
            case 2:
                View view = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view != null) {
                    u.a(view, R.id.goProgramFragment);
                }
                return k.a;
            case 3:
                View view2 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view2 != null) {
                    u.a(view2, R.id.goParticipants);
                }
                return k.a;
            case 4:
                View view3 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view3 != null) {
                    u.a(view3, R.id.goJuryFragment);
                }
                return k.a;
            case 5:
                View view4 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view4 != null) {
                    u.a(view4, R.id.goRulesFragment);
                }
                return k.a;
            case 6:
                View view5 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view5 != null) {
                    u.a(view5, R.id.goSettingsFragment);
                }
                return k.a;
            case 7:
                View view6 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view6 != null) {
                    u.a(view6, R.id.goContactUsFragment);
                }
                return k.a;
            case 8:
                View view7 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view7 != null) {
                    u.a(view7, R.id.goJalriLorFragment);
                }
                return k.a;
            case 9:
                View view8 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view8 != null) {
                    u.a(view8, R.id.goTormeVioFragment);
                }
                return k.a;
            case 10:
                View view9 = ((ZalveVoMenuListener) owner).fragment.getView();
                if (view9 != null) {
                    u.a(view9, R.id.goHowToShootFragment);
                }
                return k.a;
            default:
                throw null;
        }
    }

    /**
     * The index is not checked here; an out-of-range value fails only when b() runs.
     */
    public ZalveVoMenuAction(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }
}
