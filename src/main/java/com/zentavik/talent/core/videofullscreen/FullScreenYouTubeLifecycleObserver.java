/*
 * Ties a full-screen YouTube fragment's lifecycle to its player through the fragment reference it
 * holds. On pause it releases the fragment's cached YouTubePlayerView, turns off the orientation
 * listener when there is one and asks the activity for portrait. Resume does nothing. The methods
 * run only after this object is registered as an observer of the fragment's lifecycle.
 */
package com.zentavik.talent.core.videofullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.resource.ViewIds;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FullScreenYouTubeLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private final void resumePlayer() {
    }

    /**
     * On pause the player view is released, orientation tracking is stopped and the activity is
     * set back to portrait. resumePlayer restores none of these, so playing again needs a new
     * view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private final void pausePlayer() {
        ((YouTubePlayerView)fragment.findCachedView(ViewIds.youTubePlayerView)).release();
        OrientationEventListener listener = fragment.orientationListener;
        if (listener != null) {
            listener.disable();
        }

        // Back to portrait.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Fragment whose cached player view, orientation listener and activity are read afresh at
     * every pause.
     */
    public final FullScreenYouTubeFragment fragment;

    public FullScreenYouTubeLifecycleObserver(FullScreenYouTubeFragment fragment) {
        this.fragment = fragment;
    }
}
