/*
 * Handles taps on items of the voting list as a one-argument callback whose action code is fixed
 * at construction; the item passed in is the tapped position. Code 0 opens the participant profile
 * with that position and the whole participant list. Code 1 depends on the session's phase: with
 * voting on, it opens the video details screen, and otherwise it hands the participant's video
 * link to openUrl.
 */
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
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import o0.y.AppUtils;

public final class VotingItemClickListener extends Lambda implements Function1 {
    // 0 opens the participant's profile, 1 opens the participant's video
    public final int action;
    /**
     * Observer whose fragment supplies the view, context and the adapter's participant list on
     * every call.
     */
    public final VotingFragment.DataObserver target;

    public VotingItemClickListener(int action, VotingFragment.DataObserver target) {
        super(1);
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object item) {
        String youtubeUrl = null;
        Unit unit = Unit.INSTANCE;
        if (this.action == 0) {
            // The item arrives as a Number and is narrowed to an int position into the adapter's
            // participant list.
            int position = ((Number) item).intValue();
            View view = this.target.fragment.getView();
            if (view != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("KeyParticipantPosition", position);
                // The whole list goes with the position, under KeyParticipantsList next to
                // KeyParticipantPosition.
                bundle.putSerializable("KeyParticipantsList", this.target.fragment.participantsAdapter.participants);
                AppUtils.navigate(view, R.id.goParticipantProfile, bundle);
                return unit;
            }
            return unit;
        } else if (this.action == 1) {
            int position = ((Number) item).intValue();
            // The phase is read from the session at tap time, not stored in the listener.
            Phase phase = UserSession.getPhase();
            // When no phase is known or voting is off, the participant's getYoutube value is
            // passed to openUrl instead of opening the details screen. That value is null if the
            // user or video is missing.
            if (phase == null || !phase.isVotingEnabled()) {
                try {
                    Context context = this.target.fragment.getContext();
                    if (context != null) {
                        // Inside the try, a position outside the list is dropped like any other
                        // failure, and the method still returns Unit.
                        ParticipantUser user = this.target.fragment.participantsAdapter.participants.get(position).getUser();
                        if (user != null) {
                            VideoResponse video = user.getVideo();
                            if (video != null) {
                                youtubeUrl = video.getYoutube();
                            }
                        }
                        // With no context, the link is not opened and the call falls through to
                        // return Unit.
                        AppUtils.openUrl(context, youtubeUrl);
                        return unit;
                    }
                } catch (Exception ignored) {
                    // Failures while opening the video are ignored
                }
            } else {
                View fragmentView = this.target.fragment.getView();
                if (fragmentView != null) {
                    Bundle bundle = new Bundle();
                    // Here get(position) is outside any try, so an index outside the list throws
                    // to the caller.
                    bundle.putSerializable("KeyParticipant", this.target.fragment.participantsAdapter.participants.get(position));
                    ParticipantUser user = this.target.fragment.participantsAdapter.participants.get(position).getUser();
                    Serializable participantVideo = null;
                    if (user != null) {
                        participantVideo = user.getVideo();
                    }
                    // A participant without a user puts null under KeyParticipantVideo, with the
                    // participant and the full list stored alongside it.
                    bundle.putSerializable("KeyParticipantVideo", participantVideo);
                    bundle.putSerializable("KeyParticipantList", this.target.fragment.participantsAdapter.participants);
                    AppUtils.navigate(fragmentView, R.id.goVideoDetails, bundle);
                }
            }
            return unit;
        } else {
            // Codes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
