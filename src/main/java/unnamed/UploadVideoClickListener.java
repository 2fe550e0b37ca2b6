/*
 * Handles every click on the upload-video screen through an action code fixed at construction.
 * Code 0 checks the track, title and description, then shows an edit or upload toast depending on
 * edit mode. It then calls submitUpload, clears the chosen track and both text fields, and goes
 * back. The acapella flag on the upload view model, set by codes 1, 3 and 4, decides whether code
 * 0 also demands an audio track. Other codes stop or detach the player, ask for storage
 * permissions or toggle track playback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.resource.ViewIds;
import app.profile.videos.UploadViewModel;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.videos.UploadVideoFragment;
import com.zentavik.talent.models.Track;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;
import o0.y.AppUtils;

public final class UploadVideoClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    /**
     * Fragment whose view model, cached views and helper methods every code works through.
     */
    public final UploadVideoFragment target;

    public UploadVideoClickListener(int action, UploadVideoFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // proceed serves as a flag in case 0. It is set to 0 when no usable track is chosen, and
        // that stops the submit.
        int proceed = 1;
        switch (this.action) {
            case 0:
                View fragmentView;
                // With acapella set, no audio track check is made; the steps after validation
                // match the other branch.
                if (this.target.getUploadViewModel().getAcapella()) {
                    // Any failing check returns at once, before a toast or submit.
                    if (!this.target.isTrackSelected() || !this.target.isTitleValid() || !this.target.isDescriptionValid()) {
                        return;
                    }
                    if (this.target.getUploadViewModel().getEditMode()) {
                        Context context = this.target.getContext();
                        String message = this.target.getString(R.string.video_edit_started);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.video_edit_started)");
                        AppUtils.showToast(context, message);
                    } else {
                        Context context = this.target.getContext();
                        String message = this.target.getString(R.string.video_upload_started);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.video_upload_started)");
                        AppUtils.showToast(context, message);
                    }
                    // submitUpload is called before the form is reset, while the track and both
                    // fields still hold what was entered.
                    this.target.submitUpload();
                    UploadViewModel uploadViewModel = this.target.getUploadViewModel();
                    // Clearing the track with setValue(null) means a later submit in the
                    // non-acapella branch finds no value and asks for an audio track.
                    uploadViewModel.getTracks().setValue(null);
                    TextInputEditText descField = (TextInputEditText) this.target.findCachedView(ViewIds.etVideoDesc);
                    descField.setText("");
                    TextInputEditText titleField = (TextInputEditText) this.target.findCachedView(ViewIds.etVideoTitle);
                    titleField.setText("");
                    fragmentView = this.target.getView();
                    // The reset has already happened even when there is no view to navigate back
                    // from.
                    if (fragmentView == null) {
                        return;
                    }
                } else {
                    if (!this.target.isTrackSelected() || !this.target.isTitleValid() || !this.target.isDescriptionValid()) {
                        return;
                    }
                    UploadVideoFragment fragment = this.target;
                    // A track counts as chosen unless none is set or its id is 0
                    boolean hasTrack = false;
                    // An id of 0 gives false and shows the please-select-audio-track toast. An id
                    // of 12 gives true, and a set track with a null id also gives true.
                    if (fragment.getUploadViewModel().getTracks().getValue() != null) {
                        Track track = (Track) fragment.getUploadViewModel().getTracks().getValue();
                        Long id = track != null ? track.getId() : null;
                        hasTrack = id == null || id.longValue() != 0L;
                    }
                    if (!hasTrack) {
                        Context context = fragment.getContext();
                        String message = fragment.getString(R.string.please_select_audio_track);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.please_select_audio_track)");
                        AppUtils.showToast(context, message);
                        // The flag's only effect is the test right after it, whose return stops
                        // before any edit or upload toast.
                        proceed = 0;
                    }
                    if (proceed == 0) {
                        return;
                    }
                    if (fragment.getUploadViewModel().getEditMode()) {
                        Context context = fragment.getContext();
                        String message = fragment.getString(R.string.video_edit_started);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.video_edit_started)");
                        AppUtils.showToast(context, message);
                    } else {
                        Context context = fragment.getContext();
                        String message = fragment.getString(R.string.video_upload_started);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.video_upload_started)");
                        AppUtils.showToast(context, message);
                    }
                    fragment.submitUpload();
                    UploadViewModel uploadViewModel = fragment.getUploadViewModel();
                    uploadViewModel.getTracks().setValue(null);
                    TextInputEditText descField = (TextInputEditText) fragment.findCachedView(ViewIds.etVideoDesc);
                    descField.setText("");
                    TextInputEditText titleField = (TextInputEditText) fragment.findCachedView(ViewIds.etVideoTitle);
                    titleField.setText("");
                    fragmentView = fragment.getView();
                    if (fragmentView == null) {
                        return;
                    }
                }
                // Both branches of code 0 end here, with fragmentView known to be non-null.
                AppUtils.navigateBack(fragmentView);
                return;
            case 1:
                // Marks the upload as acapella before showing the preview, so a later code 0 skips
                // the audio track check.
                this.target.getUploadViewModel().setAcapella(true);
                this.target.showVideoPreview();
                return;
            case 2:
                // The player is stopped whether or not the back navigation ran.
                View closeView = this.target.getView();
                if (closeView != null) {
                    AppUtils.navigateBack(closeView);
                }
                PlayerView playerView = (PlayerView) this.target.findCachedView(ViewIds.exoPlayerView);
                Intrinsics.checkExpressionValueIsNotNull(playerView, "exoPlayerView");
                Player player = playerView.getPlayer();
                if (player != null) {
                    player.stop();
                    return;
                }
                return;
            case 3:
                // Codes 3 and 4 do the same thing: they clear the acapella flag, so code 0 will
                // require an audio track, and open track selection.
                this.target.getUploadViewModel().setAcapella(false);
                this.target.navigateToChooseTracks();
                return;
            case 4:
                this.target.getUploadViewModel().setAcapella(false);
                this.target.navigateToChooseTracks();
                return;
            case 5:
                this.target.requestStoragePermissions();
                return;
            case 6:
                this.target.requestStoragePermissions();
                return;
            case 7:
                this.target.toggleTrackPlayback();
                return;
            case 8:
                // The full-screen step is started first, and the inline player view is then left
                // with no player.
                this.target.navigateToFullScreen();
                PlayerView inlinePlayerView = (PlayerView) this.target.findCachedView(ViewIds.exoPlayerView);
                Intrinsics.checkExpressionValueIsNotNull(inlinePlayerView, "exoPlayerView");
                inlinePlayerView.setPlayer(null);
                return;
            default:
                // Codes other than 0 to 8 throw NullPointerException.
                throw null;
        }
    }
}
