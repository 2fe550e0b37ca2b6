package app.core.activity;

import android.os.Bundle;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import o0.u.e;
import o0.u.h;
import o0.y.u;

/**
 * Updates the bottom navigation bar on every destination change. The five top-level destinations
 * share one branch, and every other destination takes the default.
 */
public final class DestinationChangedListener implements e.b {

    public final MainActivity activity;

    public DestinationChangedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e controller, h destination, Bundle arguments) {

        // controller is used only in this null check. A null controller or destination throws
        // before the bar is touched.
        if (controller == null) {
            r0.p.c.h.a("<anonymous parameter 0>");
            throw null;
        }

        if (destination == null) {
            r0.p.c.h.a("destination");
            throw null;
        }

        // fragHome, fragProfile, fragZalveVo, fragVoting and fragSignIn all pass the bar to u.c.
        // Any other destination id falls through to default, which passes it to u.a. A new
        // top-level screen needs its own case here, or it gets the default treatment.
        switch (destination.c_4) {
            case R.id.fragHome: {

                BottomNavigationView bottomNavView = (BottomNavigationView) activity.findCachedView(
                    ViewIds.bottomNavView);
                r0.p.c.h.a(bottomNavView, "bottomNavView");
                u.c(bottomNavView);

                break;
            }
            case R.id.fragProfile: {

                BottomNavigationView bottomNavView3 = (BottomNavigationView) activity.findCachedView(
                    ViewIds.bottomNavView);
                r0.p.c.h.a(bottomNavView3, "bottomNavView");
                u.c(bottomNavView3);

                break;
            }
            case R.id.fragZalveVo: {

                BottomNavigationView bottomNavView2 = (BottomNavigationView) activity.findCachedView(
                    ViewIds.bottomNavView);
                r0.p.c.h.a(bottomNavView2, "bottomNavView");
                u.c(bottomNavView2);

                break;
            }
            case R.id.fragVoting: {

                BottomNavigationView bottomNavView4 = (BottomNavigationView) activity.findCachedView(
                    ViewIds.bottomNavView);
                r0.p.c.h.a(bottomNavView4, "bottomNavView");
                u.c(bottomNavView4);

                break;
            }
            case R.id.fragSignIn: {

                BottomNavigationView bottomNavView5 = (BottomNavigationView) activity.findCachedView(
                    ViewIds.bottomNavView);
                r0.p.c.h.a(bottomNavView5, "bottomNavView");
                u.c(bottomNavView5);

                break;
            }
            default: {

                BottomNavigationView bottomNavView6 = (BottomNavigationView) activity.findCachedView(
                    ViewIds.bottomNavView);
                r0.p.c.h.a(bottomNavView6, "bottomNavView");
                u.a(bottomNavView6);
            }
        }

    }

}
