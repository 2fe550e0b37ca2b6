/*
 * Shows the how-to-shoot guide in a WebView whose address comes from HowToShootViewModel as a
 * path. A progress bar follows the page load through the WebViewClient callbacks. A null path
 * shows a server-error toast instead, and the close button navigates back. Views come from
 * findCachedView, whose cache lasts for one view and is emptied in onDestroyView.
 */
package com.zentavik.talent.core.menu.howtoshoot;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.menu.howtoshoot.HowToShootViewModel;
import app.resource.ViewIds;

import com.zentavik.talent.R;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

/**
 * How to shoot: the guidelines page whose address the server gives, in a web view, as the video
 * guidelines screen shows it.
 */
public final class HowToShootFragment extends Fragment {
    public HowToShootViewModel viewModel;
    /**
     * Maps view ids, as boxed Integers, to the views found under the current root.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guidelines, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The settings and the client are in place before fetchUrl below, so the first loadUrl
        // already uses them.
        final WebView webView = (WebView) findCachedView(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Together with the wide viewport below, this fits wide pages to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Looked up on each callback, because the page can finish after the view is gone,
                // when findCachedView returns null.
                View pb = findCachedView(ViewIds.pb);
                if (pb != null) {
                    AppUtils.show(pb);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                View pb = findCachedView(ViewIds.pb);
                if (pb != null) {
                    AppUtils.hide(pb);
                }
                super.onPageFinished(view, url);
            }
        });
        this.viewModel = ViewModelProviders.of(this).get(HowToShootViewModel.class);
        this.viewModel.getUrlEvent().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // The observer is raw, so the value arrives as Object and is cast. A null path
                // means the fetch failed.
                String path = (String) value;
                if (path != null) {
                    // The same guides site as the video guidelines screen (UrlObserver).
                    webView.loadUrl("https://guides.example/" + path);
                } else {
                    AppUtils.showToast(getContext(), getString(R.string.server_error));
                    AppUtils.hide(findCachedView(ViewIds.pb));
                }
            }
        });
        // Runs on every onActivityCreated, so each new view loads the address again.
        this.viewModel.fetchUrl();
        ((ImageView) findCachedView(ViewIds.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                View root = getView();
                if (root != null) {
                    AppUtils.navigateBack(root);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Views are looked up once per id and cached until the view is destroyed.
    public View findCachedView(int id) {
        // Created lazily on first use, since the field starts as null.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null from findViewById is stored as well, but the get above treats it as a miss,
            // so that id is searched again on the next call.
            this.viewCache.put(id, view);
        }
        return view;
    }
}
