/*
 * Shared by the how-to pages to show a video poster in their videoLayout and to decide what a tap
 * does. youTube opens the in-app full-screen player with the id in its arguments, and file hands
 * the URL to AppUtils.openUrl. Both go through poster, which calls requireView, so the page's view
 * must exist when they are called.
 */
package com.zentavik.talent.core.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.resource.ViewIds;

import com.bumptech.glide.Glide;
import com.zentavik.talent.R;

import o0.y.AppUtils;

/**
 * The video preview of the how-to pages (videoLayout with the poster in ivVideo).
 */
public final class VideoPreviews {

    private VideoPreviews() {
    }

    /** Shows the poster; a tap plays the YouTube video in the app's full-screen player. */
    public static void youTube(Fragment page, final String youtubeId, String posterUrl) {
        poster(page, posterUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Bundle args = new Bundle();
                args.putString("KeyYouTubeID", youtubeId);
                AppUtils.navigate(clicked, R.id.fragFullScreenYouTube, args);
            }
        });
    }

    /** Shows the poster; a tap opens the video in the app that plays it. */
    public static void file(Fragment page, final String videoUrl, String posterUrl) {
        poster(page, posterUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AppUtils.openUrl(clicked.getContext(), videoUrl);
            }
        });
    }

    private static View poster(Fragment page, String posterUrl) {
        View videoLayout = page.requireView().findViewById(ViewIds.videoLayout);
        AppUtils.show(videoLayout);
        // Glide.with(page) ties the image load to the fragment's lifecycle, so the load is dropped
        // when the page goes away.
        Glide.with(page).load(posterUrl).into((ImageView) page.requireView().findViewById(ViewIds.ivVideo));
        return videoLayout;
    }
}
