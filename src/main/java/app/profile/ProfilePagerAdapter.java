/*
 * Supplies the two pages of the profile view pager, creating a new fragment for a position each
 * time the adapter asks for one.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.favorite.video.FavoriteVideoFragment;

import com.zentavik.talent.core.profile.videos.VideosFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are only the position as text, for example position 1 gives "Page 1".
        return "Page " + position;
    }

    /**
     * Page 0 holds the user's own videos and page 1 the favourite tracks, the order of the tabs
     * that ProfileFragment adds.
     */
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new VideosFragment() : new FavoriteVideoFragment();
    }

    public ProfilePagerAdapter(FragmentManager fragmentManager) {
        // The 1 selects FragmentStatePagerAdapter's behavior of resuming only the current page's
        // fragment; a null manager fails in requireFragmentManager before the super call.
        super(requireFragmentManager(fragmentManager), 1);
    }

    private static FragmentManager requireFragmentManager(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            return fragmentManager;
        }
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        throw null;
    }
}
