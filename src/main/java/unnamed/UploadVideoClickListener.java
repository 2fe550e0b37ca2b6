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

/**
 * Dispatches the upload screen's click actions 0 to 8 to the fragment. Some pairs of codes share
 * the same handler.
 */
public final class UploadVideoClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final Object target;

    public UploadVideoClickListener(int action, Object target) {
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
                // Both branches check track, title and description, then submit and reset the form
                // the same way. Only the else branch also rejects a track whose id is 0.
                if (((UploadVideoFragment) this.target).getUploadViewModel().getAcapella()) {
                    if (!((UploadVideoFragment) this.target).isTrackSelected() || !((UploadVideoFragment) this.target).isTitleValid() || !((UploadVideoFragment) this.target).isDescriptionValid()) {
                        return;
                    }
                    // The loading flag chooses the edit-started message over the upload-started
                    // one.
                    if (((UploadVideoFragment) this.target).getUploadViewModel().getEditMode()) {
                        Context context = ((UploadVideoFragment) this.target).getContext();
                        String message = ((UploadVideoFragment) this.target).getString(R.string.video_edit_started);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.video_edit_started)");
                        AppUtils.showToast(context, message);
                    } else {
                        Context context = ((UploadVideoFragment) this.target).getContext();
                        String message = ((UploadVideoFragment) this.target).getString(R.string.video_upload_started);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.video_upload_started)");
                        AppUtils.showToast(context, message);
                    }
                    ((UploadVideoFragment) this.target).submitUpload();
                    UploadViewModel uploadViewModel = ((UploadVideoFragment) this.target).getUploadViewModel();
                    uploadViewModel.getTracks().setValue(null);
                    TextInputEditText descField = (TextInputEditText) ((UploadVideoFragment) this.target).findCachedView(ViewIds.etVideoDesc);
                    descField.setText("");
                    TextInputEditText titleField = (TextInputEditText) ((UploadVideoFragment) this.target).findCachedView(ViewIds.etVideoTitle);
                    titleField.setText("");
                    // The final call needs the fragment's view. Without one, the handler returns
                    // after clearing.
                    fragmentView = ((UploadVideoFragment) this.target).getView();
                    if (fragmentView == null) {
                        return;
                    }
                } else {
                    if (!((UploadVideoFragment) this.target).isTrackSelected() || !((UploadVideoFragment) this.target).isTitleValid() || !((UploadVideoFragment) this.target).isDescriptionValid()) {
                        return;
                    }
                    UploadVideoFragment fragment = (UploadVideoFragment) this.target;
                    // A track counts as chosen unless none is set or its id is 0
                    boolean hasTrack = false;
                    if (fragment.getUploadViewModel().getTracks().getValue() != null) {
                        Track track = (Track) fragment.getUploadViewModel().getTracks().getValue();
                        Long id = track != null ? track.getId() : null;
                        // Worked values: a null id gives true, an id of 7 gives true, and an id of
                        // 0 gives false.
                        hasTrack = id == null || id.longValue() != 0L;
                    }
                    if (!hasTrack) {
                        Context context = fragment.getContext();
                        String message = fragment.getString(R.string.please_select_audio_track);
                        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.please_select_audio_track)");
                        AppUtils.showToast(context, message);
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
                AppUtils.navigateBack(fragmentView);
                return;
            case 1:
                // Setting the in-progress flag here sends the next submit in case 0 into its first
                // branch.
                ((UploadVideoFragment) this.target).getUploadViewModel().setAcapella(true);
                ((UploadVideoFragment) this.target).showVideoPreview();
                return;
            case 2:
                View closeView = ((UploadVideoFragment) this.target).getView();
                if (closeView != null) {
                    AppUtils.navigateBack(closeView);
                }
                PlayerView playerView = (PlayerView) ((UploadVideoFragment) this.target).findCachedView(ViewIds.exoPlayerView);
                Intrinsics.checkExpressionValueIsNotNull(playerView, "exoPlayerView");
                Player player = playerView.getPlayer();
                // Stopping playback is skipped when no player is attached to the view.
                if (player != null) {
                    player.stop();
                    return;
                }
                return;
            case 3:
                // Cases 3 and 4 clear the in-progress flag before choosing tracks. The next submit
                // then takes the branch that checks the track id.
                ((UploadVideoFragment) this.target).getUploadViewModel().setAcapella(false);
                ((UploadVideoFragment) this.target).navigateToChooseTracks();
                return;
            case 4:
                ((UploadVideoFragment) this.target).getUploadViewModel().setAcapella(false);
                ((UploadVideoFragment) this.target).navigateToChooseTracks();
                return;
            // Cases 5 and 6 behave identically, so two views can trigger the permission request.
            case 5:
                ((UploadVideoFragment) this.target).requestStoragePermissions();
                return;
            case 6:
                ((UploadVideoFragment) this.target).requestStoragePermissions();
                return;
            case 7:
                ((UploadVideoFragment) this.target).toggleTrackPlayback();
                return;
            case 8:
                ((UploadVideoFragment) this.target).navigateToFullScreen();
                PlayerView inlinePlayerView = (PlayerView) ((UploadVideoFragment) this.target).findCachedView(ViewIds.exoPlayerView);
                Intrinsics.checkExpressionValueIsNotNull(inlinePlayerView, "exoPlayerView");
                // The inline view gives up its player once navigation to full screen has been
                // started.
                inlinePlayerView.setPlayer(null);
                return;
            // Codes outside 0 to 8 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
