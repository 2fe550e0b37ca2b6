/*
 * Kotlin function object called with a tapped participant: it hides the keyboard, then checks the
 * current phase from UserSession and either navigates to the vote screen with the participant's id
 * and code or shows a snackbar with the voting-disabled message. The fragment supplies its view as
 * the anchor for navigation and the snackbar, and its activity for hiding the keyboard.
 */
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
 * Handles a tap on a participant. During voting it opens the vote screen; otherwise it shows the
 * voting-disabled message in the app's language.
 */
public final class ParticipantClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ZalveVoFragment fragment;

    public ParticipantClickHandler(ZalveVoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object it) {
        // The cast throws ClassCastException for anything but a Participant; a null argument
        // passes the cast and is rejected by the parameter check at the end, which throws.
        Participant participant = (Participant) it;
        if (participant != null) {
            View view = this.fragment.getView();
            if (view != null) {
                // The keyboard is hidden before the phase check, so it closes whichever branch
                // follows.
                AppUtils.hideKeyboard(view, this.fragment.getActivity());
            }
            Phase phase = UserSession.getPhase();
            // A missing phase counts the same as one with voting disabled.
            if (phase == null || !phase.isVotingEnabled()) {
                View messageView;
                // Only the exact code "ar" selects the Arabic message. Every other language uses
                // the English one. If the chosen message is null, or the view is gone, nothing
                // further happens.
                if (Intrinsics.areEqual(UserSession.getLanguage(), "ar")) {
                    String message = UserSession.getVotingDisabledMessageAr();
                    if (!(message == null || (messageView = this.fragment.getView()) == null)) {
                        AppUtils.showSnackbar(messageView, message);
                    }
                } else {
                    String message = UserSession.getVotingDisabledMessageEn();
                    if (!(message == null || (messageView = this.fragment.getView()) == null)) {
                        AppUtils.showSnackbar(messageView, message);
                    }
                }
            } else {
                view = this.fragment.getView();
                if (view != null) {
                    Bundle bundle = new Bundle();
                    Integer id = participant.getId();
                    if (id == null) {
                        // A participant without an id is sent as 0.
                        id = 0;
                    }
                    bundle.putInt("KeyParticipantId", id.intValue());
                    ParticipantUser user = participant.getUser();
                    // With no user the code is stored as null.
                    bundle.putString("participantCode", user != null ? user.getSmsCode() : null);
                    AppUtils.navigate(view, R.id.goVote, bundle);
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(it, "it");
        throw null;
    }
}
