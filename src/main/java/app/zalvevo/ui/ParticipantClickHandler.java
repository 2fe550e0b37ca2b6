package app.zalvevo.ui;

import android.os.Bundle;
import android.view.View;

import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.core.zalveVo.ZalveVoFragment;
import com.zentavik.talent.models.Participant;
import com.zentavik.talent.models.ParticipantUser;
import com.zentavik.talent.models.Phase;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a tap on a participant. During voting it opens the vote screen; otherwise it uses a
 * language-specific link.
 */
public final class ParticipantClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ZalveVoFragment fragment;

    public ParticipantClickHandler(ZalveVoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object it) {
        Participant participant = (Participant) it;
        // A null participant ends in throw null, a NullPointerException.
        if (participant != null) {
            View view = this.fragment.getView();
            if (view != null) {
                AppUtils.hideKeyboard(view, this.fragment.getActivity());
            }
            Phase phase = UserSession.getPhase();
            // A missing phase counts the same as voting being disabled.
            if (phase == null || !phase.isVotingEnabled()) {
                View linkView;
                // Only the exact code "ar" selects the Arabic link. Every other language uses the
                // default link. If the chosen link is null, or the view is gone, nothing further
                // happens.
                if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                    String link = UserSession.getVotingDisabledMessageAr();
                    if (!(link == null || (linkView = this.fragment.getView()) == null)) {
                        AppUtils.showSnackbar(linkView, link);
                    }
                } else {
                    String link = UserSession.getVotingDisabledMessageEn();
                    if (!(link == null || (linkView = this.fragment.getView()) == null)) {
                        AppUtils.showSnackbar(linkView, link);
                    }
                }
            } else {
                View view2 = this.fragment.getView();
                if (view2 != null) {
                    Bundle bundle = new Bundle();
                    Integer id = participant.getId();
                    // A participant without an id is sent as 0 rather than leaving the key out.
                    if (id == null) {
                        id = 0;
                    }
                    bundle.putInt("KeyParticipantId", id.intValue());
                    ParticipantUser user = participant.getUser();
                    // With no user the code is put as null, so the receiver must handle a missing
                    // code.
                    bundle.putString("participantCode", user != null ? user.getSmsCode() : null);
                    AppUtils.navigate(view2, R.id.goVote, bundle);
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }
}
