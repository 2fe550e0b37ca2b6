/*
 * Click handler for WelcomeFragment that navigates from the fragment's view to R.id.goHomeScreen
 * for id 0 or to R.id.goAuthScreen for id 1.
 */
package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.welcome.WelcomeFragment;
import o0.y.AppUtils;

public final class WelcomeClickListener implements View.OnClickListener {
    // Selects which view's action this listener runs.
    public final int action;
    public final WelcomeFragment target;

    @Override
    public final void onClick(View view) {
        View fragmentView;
        switch(this.action) {
        case 0:
            fragmentView = this.target.getView();
            // getView is null when the fragment has no view, and the click is then dropped instead
            // of navigating.
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goHomeScreen);
                return;
            }
            break;
        case 1:
            fragmentView = this.target.getView();
            if (fragmentView != null) {
                AppUtils.navigate(fragmentView, R.id.goAuthScreen);
                return;
            }
            break;
        default:
            // Ids other than 0 and 1 throw a NullPointerException.
            throw null;
        }

    }

    public WelcomeClickListener(int action, WelcomeFragment target) {
        this.action = action;
        this.target = target;
    }
}
