package app.video.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import com.zentavik.talent.core.videofullscreen.FullScreenYouTubeFragment;

/**
 * Uses the same rotation bands as the video full-screen listener, applied to the YouTube
 * full-screen fragment's activity.
 */
public final class FullScreenYouTubeOrientationListener extends OrientationEventListener {
    public final FullScreenYouTubeFragment fragment;

    public FullScreenYouTubeOrientationListener(FullScreenYouTubeFragment fullScreenYouTubeFragment, Context context) {
        super(context);
        this.fragment = fullScreenYouTubeFragment;
    }

    // Maps the device rotation in degrees to a requested screen orientation.
    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity;
        int i = 0;
        // ORIENTATION_UNKNOWN (-1), reported when the device is flat, requests nothing.
        if (orientation >= 0) {
            // 0–45 and 316–359 map to portrait (1), 46–135 to reverse landscape (8), 136–225 to
            // reverse portrait (9), 226–315 to landscape (0); 180° gives 9.
            if (orientation > 45) {
                if (orientation <= 135) {
                    activity = this.fragment.getActivity();
                    if (activity != null) { activity.setRequestedOrientation(8); return; }
                    return;
                } else if (orientation <= 225) {
                    activity = this.fragment.getActivity();
                    if (activity != null) { activity.setRequestedOrientation(9); return; }
                    return;
                } else if (orientation <= 315) {
                    activity = this.fragment.getActivity();
                    // i is always 0 here, which is SCREEN_ORIENTATION_LANDSCAPE; a detached
                    // fragment skips the request.
                    if (activity != null) { activity.setRequestedOrientation(i); return; }
                    return;
                } else {
                    Activity activity2 = this.fragment.getActivity();
                    if (activity2 != null) { activity2.setRequestedOrientation(1); return; }
                    return;
                }
            }
            Activity activity3 = this.fragment.getActivity();
            if (activity3 != null) { activity3.setRequestedOrientation(1); return; }
        }
    }
}
