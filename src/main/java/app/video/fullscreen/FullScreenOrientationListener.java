/*
 * Turns sensor angle readings into requested screen orientations for the activity that hosts the
 * given fragment. Each reading is placed in a band, and the matching orientation is requested.
 * Nothing happens when the fragment has no activity.
 */
package app.video.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import androidx.fragment.app.Fragment;

public final class FullScreenOrientationListener extends OrientationEventListener {
    /**
     * Only used to reach its activity at the moment each reading arrives.
     */
    public final Fragment fragment;

    public FullScreenOrientationListener(Fragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    // Maps the device rotation in degrees to a requested screen orientation.
    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity;
        // Negative readings, such as ORIENTATION_UNKNOWN when the device lies flat, are ignored
        // and leave the current orientation in place.
        if (orientation >= 0) {
            if (orientation > 45) {
                // 46 to 135, for example 90, requests reverse landscape.
                if (orientation <= 135) {
                    activity = this.fragment.getActivity();
                    if (activity != null) { activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE); return; }
                    return;
                } else if (orientation <= 225) {
                    activity = this.fragment.getActivity();
                    if (activity != null) { activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT); return; }
                    return;
                } else if (orientation <= 315) {
                    activity = this.fragment.getActivity();
                    if (activity != null) { activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); return; }
                    return;
                } else {
                    activity = this.fragment.getActivity();
                    if (activity != null) { activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); return; }
                    return;
                }
            }
            // 0 to 45 also lands here as portrait, so the portrait band wraps around 0, from 316
            // through 45.
            activity = this.fragment.getActivity();
            if (activity != null) { activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); return; }
        }
    }
}
