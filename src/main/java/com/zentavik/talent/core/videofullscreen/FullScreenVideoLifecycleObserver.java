/*
 * Keeps a full-screen ExoPlayer fragment's playback in step with its resume and pause events,
 * reading everything from the fragment it holds at the moment each event fires. With vmType 1,
 * both events only rewrite the second flag of the upload view model's pair and keep the first.
 * With vmType 2, pause stops the player attached to the cached PlayerView. Every pause, whatever
 * vmType, also turns off the fragment's orientation listener and asks the activity for portrait.
 * The annotated methods run only once this object is added as an observer of the fragment's
 * lifecycle.
 */
package com.zentavik.talent.core.videofullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.resource.ViewIds;
import app.profile.videos.UploadViewModel;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.Pair;

/**
 * Pause and resume handling for FullScreenVideoFragment, driven by the fragment's own lifecycle.
 */
public final class FullScreenVideoLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private final void resumePlayer() {
        // Only vmType 1 acts on resume. For vmType 2, pausing sets playWhenReady to false and
        // nothing in this method sets it back.
        if (fragment.vmType == 1) {
            UploadViewModel vm = fragment.vmDelegate.getValue();
            Boolean first = vm.getFlags().getFirst();
            // Only the second flag changes; the first is carried over. onActivityCreated reads the
            // second flag to decide whether to play.
            vm.setFlags(new Pair<Boolean, Boolean>(first, true));
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private final void pausePlayer() {
        if (fragment.vmType == 1) {
            UploadViewModel vm = fragment.vmDelegate.getValue();
            Boolean first = vm.getFlags().getFirst();
            // On pause the second flag becomes false, so the next onActivityCreated leaves the
            // player paused.
            vm.setFlags(new Pair<Boolean, Boolean>(first, false));
        } else if (fragment.vmType == 2) {
            // vmType 2 pauses the player itself rather than going through a view model. The view
            // is found through the fragment's cached lookup, and its player is used as returned.
            PlayerView playerView = (PlayerView)fragment.findCachedView(ViewIds.exoPlayerView);
            Player player = playerView.getPlayer();
            player.setPlayWhenReady(false);
        }

        // Re-enabled only in the fragment's onActivityCreated, not on resume.
        OrientationEventListener listener = fragment.orientationListener;
        // The listener may be null, so this step is skipped rather than failing.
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
     * The observed fragment; its vmType, vmDelegate, views, listener and activity are read on each
     * event, not copied at construction.
     */
    public final FullScreenVideoFragment fragment;

    public FullScreenVideoLifecycleObserver(FullScreenVideoFragment fragment) {
        this.fragment = fragment;
    }
}
