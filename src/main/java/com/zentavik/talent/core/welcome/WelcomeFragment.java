/*
 * Shows the welcome screen. It inflates its layout, attaches click listeners to the two buttons,
 * gets a WelcomeViewModel, observes its welcome pages and asks it to fetch configuration. Every
 * view lookup goes through findCachedView, which keeps findViewById results in a map keyed by id.
 * onDestroyView empties that map, so lookups after a new view is created search the new hierarchy.
 * setupPager is static and takes the fragment as an argument; it gives the pager a slides adapter
 * and links the tab dots to it, so the fragment's view must already exist.
 */
package com.zentavik.talent.core.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.resource.ViewIds;
import app.welcome.SlidesPagerAdapter;
import app.welcome.WelcomePagesObserver;
import app.welcome.WelcomeViewModel;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import unnamed.WelcomeClickListener;

public final class WelcomeFragment extends Fragment {

    /**
     * Maps a view id to the view found for it; created on the first lookup and emptied when the
     * view is destroyed.
     */
    public HashMap viewCache;

    public WelcomeViewModel viewModel;

    public static final void setupPager(WelcomeFragment fragment, ArrayList slides) {
        ViewPager pager = (ViewPager) fragment.findCachedView(ViewIds.pager);
        // Throws if the pager is absent, which happens when the fragment has no view at this
        // point.
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        pager.setAdapter(new SlidesPagerAdapter(slides));
        ((TabLayout) fragment.findCachedView(ViewIds.tabDots)).setupWithViewPager((ViewPager)
                fragment.findCachedView(ViewIds.pager), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MaterialButton) findCachedView(ViewIds.btVote)).setOnClickListener(
                new WelcomeClickListener(0, this));
        ((MaterialButton) findCachedView(ViewIds.btParticipate)).setOnClickListener(
                new WelcomeClickListener(1, this));
        // The ViewModel is scoped to the fragment, while the observer below is tied to the view
        // lifecycle owner and stops with each destroyed view.
        viewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);
        viewModel.getWelcomePages().observe(getViewLifecycleOwner(), new WelcomePagesObserver(this));
        viewModel.fetchConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            // checkParameterIsNotNull throws on a null argument, so this throw is never reached.
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Before onCreateView or after onDestroyView there is no root view, so the method
                // returns null and caches nothing.
                return null;
            } else {
                view = rootView.findViewById(id);
                // An id that is not found stores null, which the next call treats as a miss and
                // searches again.
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
