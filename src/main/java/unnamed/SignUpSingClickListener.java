/*
 * Click handler for SignUpSingFragment covering six actions. Id 0 navigates to R.id.goFragAuth,
 * ids 1 and 3 go back, and id 2 continues to R.id.goSignUpPasswordFragment only when a track is
 * selected or acapella is true. Id 4 opens the track chooser, and id 5 picks a cappella and
 * continues. The view model's selectedTracks and acapella values are shared with other listeners,
 * such as SignUpChooseTrackClickListener, which sets acapella to false.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpSingFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import o0.y.AppUtils;

public final class SignUpSingClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final SignUpSingFragment target;

    @Override
    public final void onClick(View view) {
        View nextView;
        label37: {
            View fragmentView;
            switch(this.action) {
            case 0:
                fragmentView = this.target.getView();
                if (fragmentView != null) {
                    AppUtils.navigate(fragmentView, R.id.goFragAuth);
                    return;
                }
                break;
            case 1:
                fragmentView = this.target.getView();
                if (fragmentView != null) {
                    AppUtils.navigateBack(fragmentView);
                    return;
                }
                break;
            case 2:
                Collection tracks = (Collection)this.target.getVm().getSelectedTracks().getValue();
                boolean noTracks;
                // A null collection and an empty one both count as no tracks; for example, an
                // empty list gives noTracks true.
                if (tracks != null && !tracks.isEmpty()) {
                    noTracks = false;
                } else {
                    noTracks = true;
                }

                // Going on needs a selected track or the a cappella choice.
                if ((!noTracks || Intrinsics.areEqual((Boolean)this.target.getVm().getAcapella().getValue(), true))) {
                    nextView = this.target.getView();
                    if (nextView != null) {
                        AppUtils.navigate(nextView, R.id.goSignUpPasswordFragment);
                    }
                    // Passing the check ends the click even when the view is null, so the toast is
                    // skipped.
                    break label37;
                }

                Context context = this.target.getContext();
                String message = this.target.getString(R.string.please_select_audio_track_or_acapella);
                AppUtils.showToast(context, message);
                break;
            case 3:
                nextView = this.target.getView();
                if (nextView != null) {
                    AppUtils.navigateBack(nextView);
                    return;
                }
                break;
            case 4:
                SignUpSingFragment.openChooseTrack(this.target);
                break;
            case 5:
                // Setting acapella to true while clearing selectedTracks leaves exactly the state
                // that id 2's check accepts with no tracks.
                this.target.getVm().getAcapella().setValue(true);
                this.target.getVm().getSelectedTracks().setValue((ArrayList<Track>)null);
                View passwordView = this.target.getView();
                if (passwordView != null) {
                    AppUtils.navigate(passwordView, R.id.goSignUpPasswordFragment);
                    return;
                }
                break;
            default:
                throw null;
            }

            return;
        }

    }

    public SignUpSingClickListener(int action, SignUpSingFragment target) {
        this.action = action;
        this.target = target;
    }
}
