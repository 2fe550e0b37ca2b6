package com.zentavik.talent.core.videofullscreen;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of a navigation graph. */
public final class NavGraphStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int navGraphId;

    @Override
    public Object invoke() {
        // Called through the lazy delegate. View models from this store are scoped to the graph
        // with navGraphId rather than to the fragment.
        return NavHostFragment.findNavController(this.fragment).getViewModelStoreOwner(this.navGraphId).getViewModelStore();
    }

    public NavGraphStoreProvider(Fragment fragment, int navGraphId) {
        super(0);
        this.fragment = fragment;
        this.navGraphId = navGraphId;
    }
}
