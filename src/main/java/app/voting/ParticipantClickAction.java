/*
 * Turns a tapped participant into navigation to the vote screen. It builds a Bundle with the
 * participant's id under "KeyParticipantId" and the user's SMS code under "participantCode". It
 * then navigates with R.id.goVote from the view of the fragment reached through listener.
 */
package app.voting;

import android.os.Bundle;
import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.voting.VotingFragment;
import com.zentavik.talent.models.Participant;
import com.zentavik.talent.models.ParticipantUser;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ParticipantClickAction extends Lambda implements Function1 {

    public final VotingFragment.ParticipantListener listener;

    public ParticipantClickAction(VotingFragment.ParticipantListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object value) {

        Participant participant = (Participant) value;
        if (participant == null) {
            Intrinsics.checkParameterIsNotNull(participant, "it");
            throw null;
        }

        View view = listener.fragment.getView();
        if (view != null) {
            Bundle bundle = new Bundle();
            Integer id = participant.getId();
            // A participant without an id throws NullPointerException through throwNpe instead of
            // navigating. The check only runs when the fragment still has a view.
            if (id == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            bundle.putInt("KeyParticipantId", id);
            ParticipantUser user = participant.getUser();
            // A participant with no user still navigates, with null stored under participantCode.
            bundle.putString("participantCode", user != null ? user.getSmsCode() : null);
            AppUtils.navigate(view, R.id.goVote, bundle);
        }

        // Kotlin's Function1 must return a value; Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }

}
