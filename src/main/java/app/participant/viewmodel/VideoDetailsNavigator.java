package app.participant.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.participantprofile.ParticipantProfileFragment;

import o0.y.u;

import r0.k;
import r0.p.b.b;
import r0.p.c.i;

/**
 * @usage Shows Video details screen
 **/
public final class VideoDetailsNavigator extends i implements b {
    public final ParticipantProfileFragment fragment;

    @Override
    public Object a(Object p1) {
        // Receives the clicked video position. Navigation runs only while the fragment still has a
        // view.
        int it = ((Number) p1).intValue();
        View view = fragment.getView();
        if (view != null) {
            Bundle args = new Bundle();
            // The selected participant and the video at the clicked index are put in the Bundle as
            // Serializable entries.
            args.putSerializable("KeyParticipant", fragment.participantsList.get(fragment.participantPosition));
            args.putSerializable("KeyParticipantVideo", ParticipantProfileFragment.getVideoAdapter(fragment).videos.get(it));
            u.a(view, R.id.goVideoDetails, args);

        }
        return k.a;
    }

    public VideoDetailsNavigator(ParticipantProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
