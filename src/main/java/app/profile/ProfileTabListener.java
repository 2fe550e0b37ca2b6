/*
 * Tab listener that keeps the profile view pager in step with the tab bar: selecting a tab moves
 * the pager to that tab's position, while reselect and unselect do nothing.
 */
package app.profile;

import androidx.viewpager.widget.ViewPager;

import com.zentavik.talent.core.profile.ProfileFragment;
import com.google.android.material.tabs.TabLayout;

import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileTabListener implements TabLayout.OnTabSelectedListener {
    public final ProfileFragment fragment;

    public ProfileTabListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A null tab is rejected by the parameter check, which throws; any real tab returns at
        // once.
        if (tab != null) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        throw null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            ViewPager viewPager = (ViewPager) this.fragment.findCachedView(ViewIds.vpPager);
            // Throws if the pager view is not found in the fragment's view cache; otherwise tab 1,
            // for example, shows page 1.
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "vpPager");
            viewPager.setCurrentItem(tab.getPosition());
            return;
        }
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        throw null;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        throw null;
    }
}
