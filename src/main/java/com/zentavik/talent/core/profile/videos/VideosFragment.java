/*
 * Shows the signed-in user's videos in a RecyclerView, backed by a VideosVM that is scoped to the
 * host activity. onActivityCreated does all the wiring: it builds the adapter with upload, delete
 * and play callbacks, observes the view model's LiveData against the view lifecycle, and attaches
 * the refresh and button listeners. The upload and delete callbacks both check a
 * shared-preferences flag first and show a toast while an upload is running. A broadcast receiver
 * refetches videos and config whenever an intent arrives. viewModel and daysLeftMessage are set
 * only in onActivityCreated, and the static require accessors throw if either is read earlier.
 */
package com.zentavik.talent.core.profile.videos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;
import app.dialog.RemoveConfirmationDialog;
import app.resource.session.UserSession;
import app.profile.videos.DeleteVideoAction;
import app.profile.videos.VideoAdapter;
import app.profile.videos.VideosRefreshListener;
import app.profile.videos.VideosVM;

import com.zentavik.talent.R;
import com.zentavik.talent.models.VideoResponse;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.VideosClickListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

public final class VideosFragment extends Fragment {
    /**
     * Maps a view id, boxed as Integer, to the found View. It is created lazily by findCachedView
     * and emptied in onDestroyView, so lookups never return views from a destroyed layout.
     */
    public HashMap viewCache;
    /**
     * Filled from R.string.video_days_left_before in onActivityCreated and read through
     * requireDaysLeftMessage, which throws until then.
     */
    public String daysLeftMessage;
    /**
     * Set in onActivityCreated before the upload receiver's lifecycle observer is added, so the
     * receiver's requireViewModel call finds it set.
     */
    public VideosVM viewModel;
    public VideoAdapter videoAdapter;

    /**
     * On any non-null intent it asks the view model to reload both the video list and the config;
     * the intent's contents are not read.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override // BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is rejected with an exception rather than ignored.
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                throw null;
            } else if (intent != null) {
                Log.d("veldt", "intent got");
                VideosVM vm = VideosFragment.requireViewModel(VideosFragment.this);
                vm.fetchVideos();
                vm.fetchConfig();
            } else {
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                throw null;
            }
        }
    };

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return layoutInflater.inflate(R.layout.fragment_videos, viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    /**
     * Delete click handler. It applies the same upload-in-progress guard as UploadVideoAction, then
     * asks for confirmation before DeleteVideoAction runs, which reaches the fragment through its fragment field.
     */
    public final class ConfirmDeleteAction extends Lambda implements Function1 {
        public final VideosFragment fragment = VideosFragment.this;

        @Override // Function1
        public Object invoke(Object value) {
            VideoResponse videoResponse = (VideoResponse) value;
            if (videoResponse != null) {
                Context context = VideosFragment.this.getContext();
                // With no context or no preferences, the Boolean stays null and the handler ends
                // in throwNpe below instead of returning.
                SharedPreferences preferences = context != null ? AppUtils.preferences(context) : null;
                // A missing key reads as false, so a device that never set the flag is treated as
                // idle.
                Boolean uploadInProgress = preferences != null ? Boolean.valueOf(preferences.getBoolean("uploadinprogress", false)) : null;
                if (uploadInProgress != null) {
                    if (uploadInProgress.booleanValue()) {
                        AppUtils.showToast(VideosFragment.this.getContext(), VideosFragment.this.getString(R.string.please_wait_until_video_uploaded));
                    } else {
                        FragmentActivity activity = VideosFragment.this.getActivity();
                        // If the fragment is detached, no dialog is shown and the click is
                        // dropped.
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                            new RemoveConfirmationDialog(activity, R.style.FullScreenDialogStyle, new DeleteVideoAction(this, videoResponse)).show();
                        }
                    }
                    // Function1 needs an Object result, so Unit.INSTANCE is returned on both the
                    // toast and dialog paths.
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(videoResponse, "video");
            throw null;
        }

        public ConfirmDeleteAction() {
            super(1);
        }
    }

    @Override // Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The view is found through the cache, so the getView() layout from onCreateView must
        // already exist; the null check throws if the id is missing.
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.pb);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
        AppUtils.tintProgress(progressBar, R.color.colorPrimary);
        String string = getString(R.string.video_days_left_before);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.video_days_left_before)");
        this.daysLeftMessage = string;
        // Same preference guard and null handling as ConfirmDeleteAction, but when idle it
        // navigates to the upload screen with the tapped VideoResponse serialized under "video".
        // Nothing happens if getView() is null.
        final class UploadVideoAction extends Lambda implements Function1 {
            @Override // Function1
            public Object invoke(Object value) {
                VideoResponse videoResponse = (VideoResponse) value;
                if (videoResponse != null) {
                    Context context = VideosFragment.this.getContext();
                    SharedPreferences preferences = context != null ? AppUtils.preferences(context) : null;
                    Boolean uploadInProgress = preferences != null ? Boolean.valueOf(preferences.getBoolean("uploadinprogress", false)) : null;
                    if (uploadInProgress != null) {
                        if (uploadInProgress.booleanValue()) {
                            AppUtils.showToast(VideosFragment.this.getContext(), VideosFragment.this.getString(R.string.please_wait_until_video_uploaded));
                        } else {
                            View view = VideosFragment.this.getView();
                            if (view != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("video", videoResponse);
                                AppUtils.navigate(view, R.id.goUploadVideo, bundle);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(videoResponse, "video");
                throw null;
            }

            public UploadVideoAction() {
                super(1);
            }
        }
        // The adapter gets four callbacks in a fixed order: upload, delete, then two
        // PlayVideoAction instances that differ only in their first argument.
        this.videoAdapter = new VideoAdapter(new UploadVideoAction(), new ConfirmDeleteAction(), new PlayVideoAction(0, this), new PlayVideoAction(1, this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv");
        VideoAdapter adapter = this.videoAdapter;
        // The adapter was assigned just above, so this branch always runs. The
        // uninitialized-property throw after it is reached only if that assignment is removed.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Because the view model is keyed on the activity, it outlives this view and is
                // shared with any other fragment of the same activity that asks for VideosVM.
                VideosVM videosVM = ViewModelProviders.of(activity).get(VideosVM.class);
                // Observing with the view lifecycle owner removes these observers when the view is
                // destroyed, so a recreated view does not stack duplicate observers.
                videosVM.getVideos().observe(getViewLifecycleOwner(), new UploadStateObserver(videosVM, this));
                videosVM.getVotingStart().observe(getViewLifecycleOwner(), new VotingStartObserver(videosVM, this));
                this.viewModel = videosVM;
                // The id is stringified only when non-null. A null id and an empty string both
                // take the no-user branch below.
                CharSequence userId = UserSession.getUser().getId() != null ? UserSession.getUser().getId().toString() : null;
                // Example: for a null or "" id, the ProgressBar and list are hidden, the
                // description text and guidelines button are shown, and the upload button and its
                // text are hidden. For any other id, the layout's default visibility stays as it
                // is.
                if (userId == null || userId.length() == 0) {
                    ProgressBar spinner = (ProgressBar) findCachedView(ViewIds.pb);
                    if (spinner != null) {
                        AppUtils.hide(spinner);
                    }
                    RecyclerView videoList = (RecyclerView) findCachedView(ViewIds.rv);
                    if (videoList != null) {
                        AppUtils.hide(videoList);
                    }
                    TextView textView = (TextView) findCachedView(ViewIds.tvDescriptionUpload);
                    if (textView != null) {
                        AppUtils.show(textView);
                    }
                    MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.btGudielines);
                    if (materialButton != null) {
                        AppUtils.show(materialButton);
                    }
                    // The listeners below are still attached in the no-user case, so the
                    // guidelines and upload buttons keep their handlers even while hidden.
                    hideUploadControls();
                }
                // Registers the upload receiver on ON_START and unregisters it on ON_STOP of this
                // view, so a rebuilt view adds its own observer and the old one goes with its view.
                getViewLifecycleOwner().getLifecycle().addObserver(new UploadReceiverObserver(this));
                ((SwipeRefreshLayout) findCachedView(ViewIds.swipeRefreshLayout)).setOnRefreshListener(new VideosRefreshListener(this));
                ((MaterialButton) findCachedView(ViewIds.btGudielines)).setOnClickListener(new VideosClickListener(0, this));
                ((MaterialButton) findCachedView(ViewIds.btUpload)).setOnClickListener(new VideosClickListener(1, this));
                // Returning here skips the throwNpe reached when getActivity() is null.
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
        throw null;
    }

    /**
     * Throws if either view id is missing from the current layout, because of the null checks.
     */
    public final void hideUploadControls() {
        MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.btUpload);
        Intrinsics.checkExpressionValueIsNotNull(materialButton, "btUpload");
        AppUtils.hide(materialButton);
        TextView textView = (TextView) findCachedView(ViewIds.tvUploadDesc);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvUploadDesc");
        AppUtils.hide(textView);
    }

    /**
     * Only shows the controls. When getCanUploadVideos() is false, they keep whatever visibility
     * they already had and are not hidden here.
     */
    public final void updateUploadControls() {
        if (UserSession.getUser().getCanUploadVideos()) {
            MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.btUpload);
            Intrinsics.checkExpressionValueIsNotNull(materialButton, "btUpload");
            AppUtils.show(materialButton);
            TextView textView = (TextView) findCachedView(ViewIds.tvUploadDesc);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvUploadDesc");
            AppUtils.show(textView);
        }
    }

    @Override // Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, the next onCreateView would get cached views from the old layout.
        clearViewCache();
    }

    /**
     * Returns null before onCreateView or after the view is gone. A cache miss falls through to
     * findViewById on the root view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(id);
        // A null result is cached too. The view != null test above treats it as a miss, so the
        // next call searches again.
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * A static accessor used from outside the class. It throws
     * UninitializedPropertyAccessException if called before onActivityCreated has set the message.
     */
    public static final String requireDaysLeftMessage(VideosFragment videosFragment) {
        String message = videosFragment.daysLeftMessage;
        if (message != null) {
            return message;
        }
        Intrinsics.throwUninitializedPropertyAccessException("daysLeftMessage");
        throw null;
    }

    /**
     * Throws if viewModel is not yet set; the exception names the property "vm".
     */
    public static final VideosVM requireViewModel(VideosFragment videosFragment) {
        VideosVM videosVM = videosFragment.viewModel;
        if (videosVM != null) {
            return videosVM;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vm");
        throw null;
    }

    /**
     * Navigates to the full-screen video destination with the integer 2 under "KeyVmType". Nothing
     * happens when the fragment has no view.
     */
    public static final void openFullScreenVideo(VideosFragment videosFragment) {
        View view = videosFragment.getView();
        if (view != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("KeyVmType", 2);
            AppUtils.navigate(view, R.id.goFullScreenVideo, bundle);
        }
    }

    /**
     * youTubeId is handed on under "KeyYouTubeID". Nothing happens if the view is gone.
     */
    public static final void openYouTubeFullScreen(VideosFragment videosFragment, String youTubeId) {
        View view = videosFragment.getView();
        if (view != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KeyYouTubeID", youTubeId);
            AppUtils.navigate(view, R.id.fragFullScreenYouTube, bundle);
        }
    }
}
