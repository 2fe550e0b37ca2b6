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
        // i also serves as a flag in case 0. It is set to 0 when no usable track is chosen, and
        // that stops the submit.
        int i = 1;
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
                        String string = ((UploadVideoFragment) this.target).getString(R.string.video_edit_started);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.video_edit_started)");
                        o0.y.AppUtils.showToast(context, string);
                    } else {
                        Context context2 = ((UploadVideoFragment) this.target).getContext();
                        String string2 = ((UploadVideoFragment) this.target).getString(R.string.video_upload_started);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.video_upload_started)");
                        o0.y.AppUtils.showToast(context2, string2);
                    }
                    ((UploadVideoFragment) this.target).submitUpload();
                    UploadViewModel vmUpload2 = ((UploadVideoFragment) this.target).getUploadViewModel();
                    vmUpload2.getTracks().setValue(null);
                    TextInputEditText textInputEditText = (TextInputEditText) ((UploadVideoFragment) this.target).findCachedView(ViewIds.etVideoDesc);
                    textInputEditText.setText("");
                    TextInputEditText textInputEditText2 = (TextInputEditText) ((UploadVideoFragment) this.target).findCachedView(ViewIds.etVideoTitle);
                    textInputEditText2.setText("");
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
                        Context context3 = fragment.getContext();
                        String string3 = fragment.getString(R.string.please_select_audio_track);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string3, "getString(R.string.please_select_audio_track)");
                        o0.y.AppUtils.showToast(context3, string3);
                        i = 0;
                    }
                    if (i == 0) {
                        return;
                    }
                    if (((UploadVideoFragment) this.target).getUploadViewModel().getEditMode()) {
                        Context context4 = ((UploadVideoFragment) this.target).getContext();
                        String string4 = ((UploadVideoFragment) this.target).getString(R.string.video_edit_started);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string4, "getString(R.string.video_edit_started)");
                        o0.y.AppUtils.showToast(context4, string4);
                    } else {
                        Context context5 = ((UploadVideoFragment) this.target).getContext();
                        String string5 = ((UploadVideoFragment) this.target).getString(R.string.video_upload_started);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string5, "getString(R.string.video_upload_started)");
                        o0.y.AppUtils.showToast(context5, string5);
                    }
                    ((UploadVideoFragment) this.target).submitUpload();
                    UploadViewModel vmUpload22 = ((UploadVideoFragment) this.target).getUploadViewModel();
                    vmUpload22.getTracks().setValue(null);
                    TextInputEditText textInputEditText3 = (TextInputEditText) ((UploadVideoFragment) this.target).findCachedView(ViewIds.etVideoDesc);
                    textInputEditText3.setText("");
                    TextInputEditText textInputEditText4 = (TextInputEditText) ((UploadVideoFragment) this.target).findCachedView(ViewIds.etVideoTitle);
                    textInputEditText4.setText("");
                    fragmentView = ((UploadVideoFragment) this.target).getView();
                    if (fragmentView == null) {
                        return;
                    }
                }
                o0.y.AppUtils.navigateBack(fragmentView);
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
                    o0.y.AppUtils.navigateBack(closeView);
                }
                PlayerView playerView = (PlayerView) ((UploadVideoFragment) this.target).findCachedView(ViewIds.exoPlayerView);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) playerView, "exoPlayerView");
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
                PlayerView playerView2 = (PlayerView) ((UploadVideoFragment) this.target).findCachedView(ViewIds.exoPlayerView);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) playerView2, "exoPlayerView");
                // The inline view gives up its player once navigation to full screen has been
                // started.
                playerView2.setPlayer(null);
                return;
            // Codes outside 0 to 8 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
