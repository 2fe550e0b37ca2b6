/*
 * Sets up the how-to-vote page and hands the work to helper classes, each given this fragment.
 * TormeVioObserver gets the page data, ErrorStateObserver the failure event, and
 * VoteViewClickListener the back tap. The adapter, the view model, findCachedView and the two show
 * methods are public, so code holding the fragment can use them. The view cache is emptied when
 * the view is destroyed.
 */
package com.zentavik.talent.core.menu.tormevio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.tormevio.ui.ErrorStateObserver;
import app.tormevio.ui.InfoCardAdapter;
import app.menu.jury.NoOpIntHandler;
import app.tormevio.ui.TormeVioObserver;
import app.tormevio.ui.TormeVioViewModel;
import app.tormevio.ui.VoteViewClickListener;

import com.zentavik.talent.R;

import java.util.HashMap;

import com.zentavik.talent.core.menu.VideoPreviews;
import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

/**
 * How to vote: TormeVioObserver fills the video preview, the title and the cards from the server's
 * page; ErrorStateObserver reports a failed load.
 */
public final class TormeVioFragment extends Fragment {
    public TormeVioViewModel vm;
    /**
     * Typed as ListAdapter, so holders of the fragment can submit card lists without knowing the
     * concrete adapter class.
     */
    public ListAdapter infoAdapter;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tormevio, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.tintProgress((ProgressBar) findCachedView(ViewIds.pb), R.color.colorPrimary);
        this.infoAdapter = new InfoCardAdapter(NoOpIntHandler.INSTANCE);
        RecyclerView cards = (RecyclerView) findCachedView(ViewIds.rvVoteInfo);
        cards.setLayoutManager(new LinearLayoutManager(cards.getContext()));
        cards.setAdapter(this.infoAdapter);
        this.vm = ViewModelProviders.of(this).get(TormeVioViewModel.class);
        // Both observers use the view's lifecycle, so they stop with the view and are added again
        // for each new view.
        this.vm.getVoteData().observe(getViewLifecycleOwner(), new TormeVioObserver(this));
        this.vm.getVoteEvent().observe(getViewLifecycleOwner(), new ErrorStateObserver(this));
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new VoteViewClickListener(this));
    }

    /**
     * Needs the view to exist, because VideoPreviews calls requireView.
     */
    public final void showYouTubeThumbnail(String youtubeId, String posterUrl) {
        VideoPreviews.youTube(this, youtubeId, posterUrl);
    }

    public final void showVideoPreview(String videoUrl, String posterUrl) {
        VideoPreviews.file(this, videoUrl, posterUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so a later view does not get views from the destroyed layout.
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
        // A cached null counts as a miss, so an id not yet found is searched again.
        if (view == null) {
            View root = getView();
            // With no view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
