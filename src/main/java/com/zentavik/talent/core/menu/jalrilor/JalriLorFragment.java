/*
 * Shows the how-to-join page from JalriLorViewModel. When data arrives, the spinner is hidden, an
 * optional video preview is shown through VideoPreviews, and the title and cards are filled, each
 * text chosen by inLanguage. A second observable turns load failures into toasts. Views come from
 * findCachedView, whose cache is cleared with the view.
 */
package com.zentavik.talent.core.menu.jalrilor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalrilor.InfoCardAdapter;
import app.jalrilor.JalriLorViewModel;
import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.JalriLorWrapperModel;
import com.zentavik.talent.models.StringWrapper;

import java.util.HashMap;

import com.zentavik.talent.core.menu.VideoPreviews;
import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

import unnamed.IntActionLambda;

/**
 * How to join: the server's page with a video preview (YouTube or a video file), its title and
 * its cards, in the app language (Arabic falls back to English where a text is missing).
 */
public final class JalriLorFragment extends Fragment {
    public JalriLorViewModel vm;
    public InfoCardAdapter infoAdapter;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jalrilor, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.tintProgress((ProgressBar) findCachedView(ViewIds.pb), R.color.colorPrimary);
        this.infoAdapter = new InfoCardAdapter(IntActionLambda.INSTANCE);
        RecyclerView cards = (RecyclerView) findCachedView(ViewIds.rvJoinInfo);
        cards.setLayoutManager(new LinearLayoutManager(cards.getContext()));
        cards.setAdapter(this.infoAdapter);
        this.vm = ViewModelProviders.of(this).get(JalriLorViewModel.class);
        this.vm.getData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                JalriLorWrapperModel page = (JalriLorWrapperModel) value;
                // A null value is ignored, so the spinner stays until real data or a failure
                // arrives.
                if (page == null) {
                    return;
                }
                AppUtils.hide(findCachedView(ViewIds.pb));
                // Example: withVideo and useYoutube both true shows the YouTube preview. withVideo
                // true with useYoutube false shows the file preview. withVideo false shows
                // neither, and an empty id or URL also leaves the preview hidden.
                if (page.getWithVideo()) {
                    if (page.getUseYoutube()) {
                        String id = inLanguage(page.getYoutubeId());
                        if (id != null && !id.isEmpty()) {
                            // JalriLorFragment.this is needed because plain this inside the
                            // anonymous Observer is the observer itself.
                            VideoPreviews.youTube(JalriLorFragment.this, id, inLanguage(page.getPosterUrl()));
                        }
                    } else {
                        String url = inLanguage(page.getVideoUrl());
                        if (url != null && !url.isEmpty()) {
                            VideoPreviews.file(JalriLorFragment.this, url, inLanguage(page.getPosterUrl()));
                        }
                    }
                }
                ((TextView) findCachedView(ViewIds.tvTitle)).setText(inLanguage(page.getTitle()));
                infoAdapter.submitList(page.getCards());
            }
        });
        this.vm.getLoading().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Null is ignored, so only a posted true or false shows a toast.
                Boolean serverError = (Boolean) value;
                if (serverError == null) {
                    return;
                }
                // true means a server error, false a lost connection
                AppUtils.showToast(getContext(), getString(serverError ? R.string.server_error : R.string.network_connection_lost));
                // The spinner is hidden on failure too, so the screen does not keep loading after
                // the error toast.
                AppUtils.hide(findCachedView(ViewIds.pb));
            }
        });
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                View root = getView();
                if (root != null) {
                    AppUtils.navigateBack(root);
                }
            }
        });
    }

    /**
     * The text for the app language; Arabic falls back to English when it is empty.
     */
    private static String inLanguage(StringWrapper text) {
        // A missing wrapper gives null, which the video branches check before showing a preview.
        if (text == null) {
            return null;
        }
        // Example: language "ar" with ar "A" and en "B" gives "A". If ar is null or empty, it
        // gives "B". Any other language gives "B" even when ar is set.
        if ("ar".equals(UserSession.getLanguage()) && text.getAr() != null && !text.getAr().isEmpty()) {
            return text.getAr();
        }
        return text.getEn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views of the destroyed layout, so a new view after returning from the back
        // stack is not served stale ones.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Views are looked up once per id and cached until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            // Stored even when null. A null entry counts as a miss, so that id is searched again
            // next time.
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
