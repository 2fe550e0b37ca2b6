/*
 * Handles the choose-tracks button of FavoriteVideoFragment. With a non-empty session token it
 * opens the choose-tracks destination and passes FAVORITE_TRACKS under "AdapterType". With a null
 * or empty token it opens sign-in instead.
 */
package app.favorite.video;

import android.os.Bundle;
import android.view.View;

import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;

import o0.y.AppUtils;

public final class ChooseTracksClickListener implements View.OnClickListener {
    public final FavoriteVideoFragment fragment;

    public ChooseTracksClickListener(FavoriteVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CharSequence token = UserSession.getToken();
        if (!(token == null || token.length() == 0)) {
            // getView is null when the fragment has no view, so a click then does nothing in
            // either branch.
            View fragmentView = this.fragment.getView();
            if (fragmentView != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("AdapterType", ChooseTrackFragment.FragmentType.FAVORITE_TRACKS);
                AppUtils.navigate(fragmentView, R.id.goChooseTracks, bundle);
                return;
            }
            return;
        }
        View fragmentView = this.fragment.getView();
        if (fragmentView != null) {
            AppUtils.navigate(fragmentView, R.id.goSignInFragment);
        }
    }
}
