/*
 * Shows a guidelines web page. onActivityCreated registers UrlObserver on the view model's URL
 * data, then calls fetchUrl, and the observer loads the received path into the WebView. A
 * WebViewClient shows the progress bar when a page starts and hides it when the page finishes or
 * its main frame fails. The close image navigates back. Views are looked up through a per-view
 * cache that is cleared in onDestroyView.
 */
package com.zentavik.talent.core.guidelines;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.guidelines.GuidelinesVM;

import com.zentavik.talent.R;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

public final class GuidelinesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guidelines, container, false);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks up a view by id, caching it until the view hierarchy is destroyed.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        // A stored null is treated as a miss and looked up again rather than returned from the
        // cache.
        if ((view = (View) this.viewCache.get(viewId)) == null) {
            View root = this.getView();
            if (root == null) {
                // Without a view nothing is searched or cached.
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GuidelinesVM viewModel = ViewModelProviders.of(this).get(GuidelinesVM.class);
        // The observer holds this fragment and reads the WebView through findCachedView when a
        // value arrives. The view lifecycle owner stops delivery once the view is destroyed.
        viewModel.getUrl().observe(this.getViewLifecycleOwner(), new UrlObserver(this));
        this.viewModel = viewModel;
        // fetchUrl is called through the field, so the field must be assigned on the line before.
        this.viewModel.fetchUrl();
        ((ImageView) this.findCachedView(ViewIds.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // getView is null once the view is gone, so a late click does nothing instead of
                // navigating from a missing view.
                View view = getView();
                if (view != null) {
                    AppUtils.navigateBack(view);
                }
            }
        });
        WebView webView = (WebView) this.findCachedView(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Overview mode together with the wide viewport zooms out so the page's full width fits
        // the screen. Built-in zoom allows pinch gestures while the on-screen zoom buttons stay
        // hidden.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // Shows the progress bar only while a page is loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Web callbacks can arrive after the view is destroyed, when findCachedView
                // returns null, hence the null check in each callback.
                ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.pb);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.pb);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // This overload fires for any failed resource; only a failed main page hides the
                // bar.
                ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.pb);
                if (progressBar != null && request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                }

                super.onReceivedError(webView, request, error);
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Drops views tied to the destroyed hierarchy so a recreated view is looked up afresh.
        this.clearViewCache();
    }


    public GuidelinesVM viewModel;
    public HashMap viewCache;
}
