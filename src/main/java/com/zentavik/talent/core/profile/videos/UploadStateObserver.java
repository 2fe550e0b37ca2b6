/*
 * Observes the current video and switches the videos screen among three states by toggling the
 * progress bar, the list, the description text, the guidelines button and the voting title. Views
 * come from the fragment's findCachedView, so a missing one is skipped, except tvTitleVoting,
 * which must be there whenever it is used. Each state ends by handing the upload controls back to
 * the fragment: updateUploadControls after a video, and hideUploadControls when there is none. The
 * no-video branch reads the uploadinprogress flag from the app preferences to tell an upload in
 * progress from the empty state.
 */
package com.zentavik.talent.core.profile.videos;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.profile.videos.VideoAdapter;
import app.profile.videos.VideosVM;

import com.zentavik.talent.R;
import com.zentavik.talent.models.VideoResponse;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Sets the list state from the current video. With a video, it shows that video and the voting
 * info. Without one, it shows either the uploading state or the empty state, depending on
 * "uploadinprogress".
 */
public final class UploadStateObserver implements Observer {
    public final VideosVM viewModel;
    public final VideosFragment fragment;

    @Override
    public void onChanged(Object value) {
        // The cast is unchecked, so the observed LiveData must carry a VideoResponse or null.
        VideoResponse videoResponse = (VideoResponse) value;
        if (videoResponse != null) {
            // With a video, the spinner goes off and the list on. The description is hidden while
            // its text is still set to vote_title, and the guidelines button is hidden.
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.pb);
            if (progressBar != null) {
                AppUtils.hide(progressBar);
            }
            RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.rv);
            if (recyclerView != null) {
                AppUtils.show(recyclerView);
            }
            TextView textView = (TextView) fragment.findCachedView(ViewIds.tvDescriptionUpload);
            if (textView != null) {
                AppUtils.hide(textView);
            }
            TextView descriptionView = (TextView) fragment.findCachedView(ViewIds.tvDescriptionUpload);
            if (descriptionView != null) {
                descriptionView.setText(fragment.getString(R.string.vote_title));
            }
            MaterialButton materialButton = (MaterialButton) fragment.findCachedView(ViewIds.btGudielines);
            if (materialButton != null) {
                AppUtils.hide(materialButton);
            }
            // Until VotingStartObserver fires, this shows the video_days_left_before text set in
            // onActivityCreated.
            TextView daysLeftView = (TextView) fragment.findCachedView(ViewIds.tvTitleVoting);
            // Unlike the views above, a null here, from a destroyed view or a missing id, throws
            // instead of being skipped.
            Intrinsics.checkExpressionValueIsNotNull(daysLeftView, "tvTitleVoting");
            // Shows the same days-left text that VotingStartObserver puts in this view after
            // storing daysLeftMessage.
            daysLeftView.setText(VideosFragment.requireDaysLeftMessage(fragment));
            // Upload controls appear only if the user may upload. Having a video does not enable
            // them by itself.
            fragment.updateUploadControls();
            VideoAdapter videoAdapter = fragment.videoAdapter;
            // A missing adapter throws, so the fragment must set videoAdapter before the first
            // non-null video arrives.
            if (videoAdapter != null) {
                // The adapter always receives a one-element list holding this video.
                videoAdapter.submitList(CollectionsKt.arrayListOf(new VideoResponse[]{videoResponse}));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                throw null;
            }
        } else {
            // Without a context there are no preferences, and the resulting null flag throws.
            Context context = fragment.getContext();
            SharedPreferences preferences = context != null ? AppUtils.preferences(context) : null;
            // A missing key reads as false, which leads to the empty state.
            Boolean uploadInProgress = preferences != null ? Boolean.valueOf(preferences.getBoolean("uploadinprogress", false)) : null;
            if (uploadInProgress != null) {
                // An upload is running, so the screen shows the video_uploading text and leaves
                // the voting title aside.
                if (uploadInProgress.booleanValue()) {
                    ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.pb);
                    if (progressBar != null) {
                        AppUtils.show(progressBar);
                    }
                    // The list is hidden in both no-video states, so a video row shown earlier
                    // does not stay on screen.
                    RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.rv);
                    if (recyclerView != null) {
                        AppUtils.hide(recyclerView);
                    }
                    TextView textView = (TextView) fragment.findCachedView(ViewIds.tvDescriptionUpload);
                    if (textView != null) {
                        AppUtils.show(textView);
                    }
                    TextView descriptionView = (TextView) fragment.findCachedView(ViewIds.tvDescriptionUpload);
                    if (descriptionView != null) {
                        // Trace: a true flag gives spinner on, list off, description shown with
                        // video_uploading, guidelines hidden and title hidden.
                        descriptionView.setText(fragment.getString(R.string.video_uploading));
                    }
                    MaterialButton materialButton = (MaterialButton) fragment.findCachedView(ViewIds.btGudielines);
                    if (materialButton != null) {
                        AppUtils.hide(materialButton);
                    }
                    // Only this state hides the voting title; the empty state leaves the title as
                    // it was.
                    TextView titleView = (TextView) fragment.findCachedView(ViewIds.tvTitleVoting);
                    Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitleVoting");
                    AppUtils.hide(titleView);
                } else {
                    // There is no video and no upload running, so the screen shows the vote title
                    // text and the guidelines button.
                    ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.pb);
                    if (progressBar != null) {
                        AppUtils.hide(progressBar);
                    }
                    RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.rv);
                    if (recyclerView != null) {
                        AppUtils.hide(recyclerView);
                    }
                    TextView textView = (TextView) fragment.findCachedView(ViewIds.tvDescriptionUpload);
                    if (textView != null) {
                        AppUtils.show(textView);
                    }
                    TextView descriptionView = (TextView) fragment.findCachedView(ViewIds.tvDescriptionUpload);
                    if (descriptionView != null) {
                        // Trace: a false flag gives spinner off, list off, description shown with
                        // vote_title, and the guidelines button shown.
                        descriptionView.setText(fragment.getString(R.string.vote_title));
                    }
                    MaterialButton materialButton = (MaterialButton) fragment.findCachedView(ViewIds.btGudielines);
                    if (materialButton != null) {
                        AppUtils.show(materialButton);
                    }
                }
                // Both no-video states end by hiding the upload controls.
                fragment.hideUploadControls();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public UploadStateObserver(VideosVM viewModel, VideosFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
