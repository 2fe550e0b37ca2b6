/*
 * Click handler that navigates back from the given fragment's root view through
 * AppUtils.navigateBack.
 */
package app.favorite.choose;

import android.view.View;

import o0.y.AppUtils;
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;

public final class FragmentClickListener implements View.OnClickListener
{
    public final ChooseTrackFragment fragment;

    public FragmentClickListener(final ChooseTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final View fragmentView = fragment.getView();
        // getView is null before the fragment's view exists or after it is destroyed, so a click
        // then does nothing.
        if (fragmentView != null) {
            AppUtils.navigateBack(fragmentView);
        }
    }
}
