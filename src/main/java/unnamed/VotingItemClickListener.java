package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.core.voting.VotingFragment;
import com.zentavik.talent.models.ParticipantUser;
import com.zentavik.talent.models.Phase;
import com.zentavik.talent.models.VideoResponse;

import java.io.Serializable;

/**
 * Handles clicks on a participant row. The argument is the row position, used as an index into the
 * adapter's viewModel.
 */
public final class VotingItemClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // 0 opens the participant's profile, 1 opens the participant's video
    public final int action;
    public final Object target;

    public VotingItemClickListener(int i, Object obj) {
        super(1);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = null;
        int i2 = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (i2 == 0) {
            int intValue = ((Number) obj).intValue();
            // Without a view the click is dropped, and only unit is returned.
            View view = ((VotingFragment.DataObserver) this.target).fragment.getView();
            if (view != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("KeyParticipantPosition", intValue);
                bundle.putSerializable("KeyParticipantsList", ((VotingFragment.DataObserver) this.target).fragment.participantsAdapter.participants);
                o0.y.u.a(view, (int) R.id.goParticipantProfile, bundle);
                return unit;
            }
            return unit;
        } else if (i2 == 1) {
            int intValue2 = ((Number) obj).intValue();
            Phase phase = UserSession.AppState.getPhase();
            // When no phase is known or voting is off, the participant's getYoutube value is
            // passed to o0.y.u.b instead of opening the details screen. That value is null if the
            // user or video is missing.
            if (phase == null || !phase.isVotingEnabled()) {
                // Any exception thrown in this block is swallowed, and the click returns unit.
                try {
                    Context context = ((VotingFragment.DataObserver) this.target).fragment.getContext();
                    if (context != null) {
                        ParticipantUser user = ((VotingFragment.DataObserver) this.target).fragment.participantsAdapter.participants.get(intValue2).getUser();
                        if (user != null) {
                            VideoResponse video = user.getVideo();
                            if (video != null) {
                                str = video.getYoutube();
                            }
                        }
                        o0.y.u.b(context, str);
                        return unit;
                    }
                } catch (Exception e2) {
                    // Failures while opening the video are ignored
                }
            } else {
                View view2 = ((VotingFragment.DataObserver) this.target).fragment.getView();
                if (view2 != null) {
                    Bundle bundle2 = new Bundle();
                    // With voting enabled, the details screen gets the participant, its video and
                    // the full list. The video is null when the participant has no user.
                    bundle2.putSerializable("KeyParticipant", ((VotingFragment.DataObserver) this.target).fragment.participantsAdapter.participants.get(intValue2));
                    ParticipantUser user2 = ((VotingFragment.DataObserver) this.target).fragment.participantsAdapter.participants.get(intValue2).getUser();
                    Serializable participantVideo = null;
                    if (user2 != null) {
                        participantVideo = user2.getVideo();
                    }
                    bundle2.putSerializable("KeyParticipantVideo", participantVideo);
                    bundle2.putSerializable("KeyParticipantList", ((VotingFragment.DataObserver) this.target).fragment.participantsAdapter.participants);
                    o0.y.u.a(view2, (int) R.id.goVideoDetails, bundle2);
                }
            }
            return unit;
        } else {
            throw null;
        }
    }
}
