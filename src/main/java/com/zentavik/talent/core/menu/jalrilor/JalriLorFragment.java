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
import lib.arch.lifecycle.provider.ViewModelProviderHelper;

import o0.y.u;

import unnamed.IntActionLambda;

/**
 * How to join: the server's page with a video preview (YouTube or a video file), its title and
 * its cards, in the app language (Arabic falls back to English where a text is missing).
 */
public final class JalriLorFragment extends Fragment {
    public JalriLorViewModel vm;
    public InfoCardAdapter infoAdapter;
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jalrilor, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        u.a((ProgressBar) _$_findCachedViewById(ViewIds.pb), 0, 1);
        this.infoAdapter = new InfoCardAdapter(IntActionLambda.FIRST);
        RecyclerView cards = (RecyclerView) _$_findCachedViewById(ViewIds.rvJoinInfo);
        cards.setLayoutManager(new LinearLayoutManager(cards.getContext()));
        cards.setAdapter(this.infoAdapter);
        this.vm = ViewModelProviderHelper.forFragment(this).get(JalriLorViewModel.class);
        this.vm.getData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                JalriLorWrapperModel it = (JalriLorWrapperModel) value;
                if (it == null) {
                    return;
                }
                u.a(_$_findCachedViewById(ViewIds.pb));
                if (it.getWithVideo()) {
                    if (it.getUseYoutube()) {
                        String id = inLanguage(it.getYoutubeId());
                        if (id != null && !id.isEmpty()) {
                            VideoPreviews.youTube(JalriLorFragment.this, id, inLanguage(it.getPosterUrl()));
                        }
                    } else {
                        String url = inLanguage(it.getVideoUrl());
                        if (url != null && !url.isEmpty()) {
                            VideoPreviews.file(JalriLorFragment.this, url, inLanguage(it.getPosterUrl()));
                        }
                    }
                }
                ((TextView) _$_findCachedViewById(ViewIds.tvTitle)).setText(inLanguage(it.getTitle()));
                infoAdapter.submitList(it.getCards());
            }
        });
        this.vm.getLoading().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean it = (Boolean) value;
                if (it == null) {
                    return;
                }
                // true means a server error, false a lost connection
                u.a(getContext(), getString(it ? R.string.server_error : R.string.network_connection_lost));
                u.a(_$_findCachedViewById(ViewIds.pb));
            }
        });
        ((ImageView) _$_findCachedViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                View root = getView();
                if (root != null) {
                    u.d(root);
                }
            }
        });
    }

    /**
     * The text for the app language; Arabic falls back to English when it is empty.
     */
    private static String inLanguage(StringWrapper text) {
        if (text == null) {
            return null;
        }
        if ("ar".equals(UserSession.AppState.getLanguage()) && text.getAr() != null && !text.getAr().isEmpty()) {
            return text.getAr();
        }
        return text.getEn();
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
