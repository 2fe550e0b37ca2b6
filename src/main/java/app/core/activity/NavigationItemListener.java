package app.core.activity;

import android.view.MenuItem;

import com.zentavik.talent.core.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import r0.p.c.h;

public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {

        if (menuItem == null) {
            h.a("menuItem");
            throw null;
        }

        // The selected item's id goes straight to the controller's c(). Returning true always
        // shows the tapped item as selected.
        MainActivity.getNavControllerOf(activity).c(menuItem.getItemId());
        return true;
    }

}
