package app.core.activity;

import android.view.MenuItem;

import com.zentavik.talent.core.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {

        if (menuItem == null) {
            Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
            throw null;
        }

        // The selected item's id goes straight to the controller's navigate(). Returning true always
        // shows the tapped item as selected.
        MainActivity.getNavControllerOf(activity).navigate(menuItem.getItemId());
        return true;
    }

}
