/*
 * Shows the app's shared ExoPlayer full screen. The constructor builds a lazily created
 * UploadViewModel whose store comes from the navigation graph uploadVideoGraph, so fragments in
 * that graph share one instance. onActivityCreated enables an orientation listener, reads vmType
 * from the arguments and hands the player of the ExoPlayerManager's shared view to this fragment's
 * PlayerView; when vmType is 1 it starts or pauses playback from the view model's flags. The
 * status bar is black while resumed and set back to colorPrimary on stop; the orientation listener
 * is disabled in onDestroy.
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
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.resource.ViewIds;
import app.video.fullscreen.FullScreenOrientationListener;
import app.profile.videos.UploadViewModel;
import app.talent.base.utils.player.ExoPlayerManager;

import com.zentavik.talent.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class FullScreenVideoFragment extends Fragment {



    /**
     * Read from the arguments under vmTypeKey, defaulting to 0; only the value 1 makes the view
     * model decide playback.
     */
    public int vmType;
    public OrientationEventListener orientationListener;
    public static final String vmTypeKey = "KeyVmType";

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        orientationListener = new FullScreenOrientationListener(this, getContext());
        orientationListener.enable();

        Bundle arguments = this.getArguments();
        vmType = arguments != null ? arguments.getInt(vmTypeKey, 0) : 0;

        // Attach the shared player to this view, before the flag below plays or pauses it.
        PlayerView videoView = (PlayerView)this.findCachedView(ViewIds.exoPlayerView);
        ExoPlayerManager manager = ExoPlayerManager.getSharedInstance(getActivity());
        PlayerView sharedView = manager.playerView;
        // Both views now point to the same Player, so position and play state carry over between
        // them.
        videoView.setPlayer(sharedView.getPlayer());

        if (vmType == 1) {
            // Play or pause according to the second flag of the upload view model.
            if (vmDelegate.getValue().getFlags().getSecond()) {
                PlayerView playerView = (PlayerView)this.findCachedView(ViewIds.exoPlayerView);
                Player player = playerView.getPlayer();
                // Each branch changes playWhenReady only when it differs from the wanted state,
                // and skips a view with no player.
                if (player != null && !player.getPlayWhenReady()) {
                    player.setPlayWhenReady(true);
                }
            } else {
                PlayerView playerView = (PlayerView)this.findCachedView(ViewIds.exoPlayerView);
                Player player = playerView.getPlayer();
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getLifecycle().addObserver(new FullScreenVideoLifecycleObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_fullscreen_video, container, false);
    }

    /**
     * Resolved on first getValue(), which needs the fragment attached to a navigation host
     * containing uploadVideoGraph.
     */
    public final Lazy<UploadViewModel> vmDelegate;

    public FullScreenVideoFragment() {
        NavGraphStoreProvider storeProducer = new NavGraphStoreProvider(this, R.id.uploadVideoGraph);
        this.vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UploadViewModel.class), storeProducer, null);
    }

    public HashMap viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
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
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar, which
     * setStatusBarColor needs to take effect; with no activity nothing happens.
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
        // Black while the video is in front.
        applyStatusBarColor(ContextCompat.getColor(context, android.R.color.black));
    }

    @Override
    public void onStop() {
        super.onStop();
        Context context = getContext();
        // Resets the status bar to the app's primary color once the fragment is no longer visible.
        applyStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener exists only after onActivityCreated, hence the null check.
        if (orientationListener != null) {
            orientationListener.disable();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
