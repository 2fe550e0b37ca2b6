/*
 * Opens the video details screen for a tapped video. From a list position it bundles the
 * participant now selected in the fragment with the video at that position, then navigates by
 * goVideoDetails.
 */
package app.participant.viewmodel;

import android.os.Bundle;
import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.participantprofile.ParticipantProfileFragment;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * @usage Shows Video details screen
 **/
public final class VideoDetailsNavigator extends Lambda implements Function1 {
    public final ParticipantProfileFragment fragment;

    @Override
    public Object invoke(Object clickedPosition) {
        int position = ((Number) clickedPosition).intValue();
        View view = fragment.getView();
        // With no fragment view the tap is ignored; the function still returns Unit.
        if (view != null) {
            Bundle args = new Bundle();
            args.putSerializable("KeyParticipant", fragment.participantsList.get(fragment.participantPosition));
            args.putSerializable("KeyParticipantVideo", fragment.getVideoAdapter().videos.get(position));
            AppUtils.navigate(view, R.id.goVideoDetails, args);

        }
        return Unit.INSTANCE;
    }

    public VideoDetailsNavigator(ParticipantProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
