/*
 * Glide request listener for the profile avatar: whether the image load fails or succeeds, it
 * hides the upload progress bar and shows the avatar view, reaching both through the fragment held
 * by the upload callback. Both callbacks return false, so Glide still carries on with its own
 * handling of the target, setting the loaded drawable or the error placeholder.
 */
package app.profile;

import android.widget.ProgressBar;

import app.resource.ViewIds;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.zentavik.talent.core.profile.ProfileFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import o0.y.AppUtils;
import android.graphics.drawable.Drawable;

public final class ProfileAvatarLoadListener implements RequestListener<Drawable> {
    public final ProfileFragment.AvatarUploadCallback avatarObserver;

    public ProfileAvatarLoadListener(ProfileFragment.AvatarUploadCallback avatarObserver) {
        this.avatarObserver = avatarObserver;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Each view is looked up through the fragment's view cache and may be null once the
        // fragment's view is gone; a missing view is simply skipped.
        ProgressBar progressBar = (ProgressBar) this.avatarObserver.fragment.findCachedView(ViewIds.imageUploadPB);
        if (progressBar != null) {
            AppUtils.hide(progressBar);
        }
        CircleImageView circleImageView = (CircleImageView) this.avatarObserver.fragment.findCachedView(ViewIds.ivAvatar);
        if (circleImageView != null) {
            AppUtils.show(circleImageView);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ProgressBar imageUploadPB = (ProgressBar) this.avatarObserver.fragment.findCachedView(ViewIds.imageUploadPB);
        if (imageUploadPB != null) {
            AppUtils.hide(imageUploadPB);
        }
        CircleImageView ivAvatar = (CircleImageView) this.avatarObserver.fragment.findCachedView(ViewIds.ivAvatar);
        if (ivAvatar != null) {
            AppUtils.show(ivAvatar);
        }
        return false;
    }
}
