package com.zentavik.talent.core.guidelines;

import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.resource.ViewIds;

import com.zentavik.talent.R;

import o0.y.AppUtils;

// Loads the guidelines page for the received path, or reports a server error when none arrived.
public final class UrlObserver implements Observer {

    @Override
    public void onChanged(Object value) {
        // Any non-String value throws ClassCastException here.
        String path = (String) value;
        if (path != null) {
            ((WebView) fragment.findCachedView(ViewIds.webView)).loadUrl("https://guides.example/" + path);
        } else {
            AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.server_error));
        }

    }

    public UrlObserver(GuidelinesFragment fragment) {
        this.fragment = fragment;
    }


    public final GuidelinesFragment fragment;
}
