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
import app.tormevio.ui.NoOpIntAction;
import app.tormevio.ui.TormeVioObserver;
import app.tormevio.ui.TormeVioViewModel;
import app.tormevio.ui.VoteViewClickListener;

import com.bumptech.glide.Glide;
import com.zentavik.talent.R;

import java.util.HashMap;

import lib.arch.lifecycle.provider.ViewModelProviderHelper;

import o0.y.u;

/**
 * How to vote: TormeVioObserver fills the video preview, the title and the cards from the server's
 * page; ErrorStateObserver reports a failed load.
 */
public final class TormeVioFragment extends Fragment {
    public TormeVioViewModel vm;
    public ListAdapter infoAdapter;
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tormevio, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        u.a((ProgressBar) _$_findCachedViewById(ViewIds.pb), 0, 1);
        this.infoAdapter = new InfoCardAdapter(NoOpIntAction.INSTANCE);
        RecyclerView cards = (RecyclerView) _$_findCachedViewById(ViewIds.rvVoteInfo);
        cards.setLayoutManager(new LinearLayoutManager(cards.getContext()));
        cards.setAdapter(this.infoAdapter);
        this.vm = ViewModelProviderHelper.forFragment(this).get(TormeVioViewModel.class);
        this.vm.getVoteData().observe(getViewLifecycleOwner(), new TormeVioObserver(this));
        this.vm.getVoteEvent().observe(getViewLifecycleOwner(), new ErrorStateObserver(this));
        ((ImageView) _$_findCachedViewById(ViewIds.ivBack)).setOnClickListener(new VoteViewClickListener(this));
    }

    /**
     * Shows the poster; a tap plays the YouTube video in the app's full-screen player.
     */
    public final void showYouTubeThumbnail(final String youtubeId, String posterUrl) {
        showPoster(posterUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Bundle args = new Bundle();
                args.putString("KeyYouTubeID", youtubeId);
                u.a(clicked, R.id.fragFullScreenYouTube, args);
            }
        });
    }

    /**
     * Shows the poster; a tap opens the video in the app that plays it.
     */
    public final void showVideoPreview(final String videoUrl, String posterUrl) {
        showPoster(posterUrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                u.b(clicked.getContext(), videoUrl);
            }
        });
    }

    private View showPoster(String posterUrl) {
        View videoLayout = _$_findCachedViewById(ViewIds.videoLayout);
        u.c(videoLayout);
        Glide.with(this).load(posterUrl).into((ImageView) _$_findCachedViewById(ViewIds.ivVideo));
        return videoLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Views are looked up once per id and cached until the view is destroyed.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
