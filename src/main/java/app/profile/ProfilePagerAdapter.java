package app.profile;

import c.c.b.a.a;

import o0.m.d.j;
import o0.m.d.q;

import r0.p.c.h;

/**
 * Two fixed pages, so valid positions are only 0 and 1.
 */
public final class ProfilePagerAdapter extends q {
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a.a("Page ", position);
    }

    public ProfilePagerAdapter(j fragmentManager) {
        super(requireFragmentManager(fragmentManager), 1);
    }

    /**
     * The null check sits in a static helper because Java allows no statements before super(). A
     * null manager throws a NullPointerException.
     */
    private static j requireFragmentManager(j fragmentManager) {
        if (fragmentManager != null) {
            return fragmentManager;
        }
        h.a("fragmentManager");
        throw null;
    }
}
