/*
 * Shows or hides the main activity's bottom navigation bar each time the NavController moves to a
 * new destination. On each change it looks the bar up in the held MainActivity by
 * ViewIds.bottomNavView and passes it to AppUtils.show or AppUtils.hide, chosen by the destination
 * id. Nothing is kept between calls except the activity reference, so the bar's state always
 * follows the latest destination.
 */
package app.core.activity;

import android.os.Bundle;
import android.view.View;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.activity.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import o0.y.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {

    /**
     * Used only for findViewById; the bar is looked up again on every change rather than cached.
     */
    public final MainActivity activity;

    public DestinationChangedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {

        // A null controller or destination makes checkParameterIsNotNull throw, so the switch
        // below only ever sees a non-null destination.
        if (controller == null) {
            Intrinsics.checkParameterIsNotNull(controller, "<anonymous parameter 0>");
            throw null;
        }

        if (destination == null) {
            Intrinsics.checkParameterIsNotNull(destination, "destination");
            throw null;
        }

        // fragHome, fragProfile, fragZalveVo, fragVoting and fragSignIn all pass the bar to show.
        // Any other destination id falls through to default, which passes it to hide. A new
        // top-level screen needs its own case here, or it gets the default treatment.
        switch (destination.getId()) {
            case R.id.fragHome: {

                // findViewById returns null when the current layout has no view with this id;
                // checkExpressionValueIsNotNull then throws instead of passing null to show().
                View bottomNavView = activity.findViewById(
                    ViewIds.bottomNavView);
                Intrinsics.checkExpressionValueIsNotNull(bottomNavView, "bottomNavView");
                AppUtils.show(bottomNavView);

                break;
            }
            case R.id.fragProfile: {

                View bottomNavView = activity.findViewById(
                    ViewIds.bottomNavView);
                Intrinsics.checkExpressionValueIsNotNull(bottomNavView, "bottomNavView");
                AppUtils.show(bottomNavView);

                break;
            }
            case R.id.fragZalveVo: {

                View bottomNavView = activity.findViewById(
                    ViewIds.bottomNavView);
                Intrinsics.checkExpressionValueIsNotNull(bottomNavView, "bottomNavView");
                AppUtils.show(bottomNavView);

                break;
            }
            case R.id.fragVoting: {

                View bottomNavView = activity.findViewById(
                    ViewIds.bottomNavView);
                Intrinsics.checkExpressionValueIsNotNull(bottomNavView, "bottomNavView");
                AppUtils.show(bottomNavView);

                break;
            }
            case R.id.fragSignIn: {

                View bottomNavView = activity.findViewById(
                    ViewIds.bottomNavView);
                Intrinsics.checkExpressionValueIsNotNull(bottomNavView, "bottomNavView");
                AppUtils.show(bottomNavView);

                break;
            }
            default: {

                View bottomNavView = activity.findViewById(
                    ViewIds.bottomNavView);
                Intrinsics.checkExpressionValueIsNotNull(bottomNavView, "bottomNavView");
                // Same lookup and null check as the cases above, but the bar is hidden instead.
                AppUtils.hide(bottomNavView);
            }
        }

    }

}
