/*
 * Plays a YouTube video full screen, taking its ID from the arguments under youTubeIdKey.
 * onActivityCreated enables an orientation listener and, only when an ID is present, adds a
 * FullScreenYouTubeListener for that ID to the player view. Views are fetched through a per-id
 * cache that onDestroyView clears. The status bar is black while resumed and colorPrimary after
 * stop, and the orientation listener is disabled in onDestroy.
 */
package com.zentavik.talent.core.videofullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.video.fullscreen.FullScreenYouTubeListener;
import app.video.fullscreen.FullScreenOrientationListener;

import com.zentavik.talent.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.HashMap;

public final class FullScreenYouTubeFragment extends Fragment {

    public OrientationEventListener orientationListener;
    /**
     * Private, so whoever builds the arguments must use this same literal key.
     */
    private static final String youTubeIdKey = "KeyYouTubeID";

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Get the bundle.
        final String youTubeID = this.getArguments() != null
            ? getArguments().getString(FullScreenYouTubeFragment.youTubeIdKey)
            : null;

        // Set the orientation listener.
        this.orientationListener =
            new FullScreenOrientationListener(this, getContext());
        this.orientationListener.enable();


        // Only load if an ID was provided.

        if (youTubeID != null ) {
            final YouTubePlayerView youTubePlayerView =
                (YouTubePlayerView)findCachedView(ViewIds.youTubePlayerView);
            // The listener receives the ID, so this player view gets a listener only for a video
            // that was actually supplied.
            youTubePlayerView.addYouTubePlayerListener(new FullScreenYouTubeListener(youTubeID));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getLifecycle().addObserver(new FullScreenYouTubeLifecycleObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_fullscreen_youtube, container, false);
    }

    public HashMap viewCache;

    /**
     * Memoizes findViewById per id; returns null uncached before the view exists, and a stored
     * null is looked up again next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache =  new HashMap();
        }

        View view =  (View)viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so setStatusBarColor takes effect; does nothing when
     * no activity is attached.
     */
    public final void applyStatusBarColor(int color) {
        Activity activity = this.getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        applyStatusBarColor(ContextCompat.getColor(context, android.R.color.black));
    }

    @Override
    public void onStop() {
        super.onStop();
        Context context = getContext();
        // Restores colorPrimary when the fragment stops being visible.
        applyStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until onActivityCreated has run, hence the check.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated layout is looked up fresh.
        this.clearViewCache();
    }
}
