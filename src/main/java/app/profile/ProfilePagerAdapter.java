package app.profile;

import c.c.b.a.a;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two fixed pages, so valid positions are only 0 and 1.
 */
public final class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a.a("Page ", position);
    }

    public ProfilePagerAdapter(FragmentManager fragmentManager) {
        super(requireFragmentManager(fragmentManager), 1);
    }

    /**
     * The null check sits in a static helper because Java allows no statements before super(). A
     * null manager throws a NullPointerException.
     */
    private static j requireFragmentManager(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            return fragmentManager;
        }
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        throw null;
    }
}
