/*
 * Click handler for VideosFragment. Id 0 navigates from the fragment's own view to
 * R.id.goGuidelinesFragment. Id 1 navigates from the parent fragment's view to R.id.goUploadVideo
 * when UserSession holds a non-empty token, or to R.id.goSignInFragment when it does not.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.videos.VideosFragment;
import o0.y.AppUtils;

public final class VideosClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final VideosFragment target;

    @Override
    public final void onClick(View view) {
        switch(this.action) {
        case 0:
            View fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goGuidelinesFragment);
                return;
            }
            break;
        case 1:
            CharSequence token = UserSession.getToken();
            byte noToken;
            // A null token and an empty one are treated alike; for example, a token of length 0
            // gives noToken 1 and the R.id.goSignInFragment route.
            if (token != null && token.length() != 0) {
                noToken = 0;
            } else {
                noToken = 1;
            }

            Fragment parent;
            View parentView;
            if (noToken == 0) {
                // Navigation starts from the parent fragment's view, not this fragment's, so a
                // VideosFragment without a parent, or whose parent has no view, does nothing.
                parent = this.target.getParentFragment();
                if (parent != null) {
                    parentView = parent.getView();
                    if (parentView != null) {
                        AppUtils.navigate(parentView, R.id.goUploadVideo);
                    }
                }
            } else {
                parent = this.target.getParentFragment();
                if (parent != null) {
                    parentView = parent.getView();
                    if (parentView != null) {
                        AppUtils.navigate(parentView, R.id.goSignInFragment);
                    }
                }
            }
            break;
        default:
            throw null;
        }

    }

    public VideosClickListener(int action, VideosFragment target) {
        this.action = action;
        this.target = target;
    }
}
