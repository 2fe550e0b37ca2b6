/*
 * WebView client that hides the progress bar found inside the given view when a page finishes
 * loading or a load error is reported.
 */
package app.vote;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.resource.ViewIds;

import o0.y.AppUtils;

public final class LoadingWebViewClient extends WebViewClient {
    /**
     * The bar is looked up in this view rather than in the webView passed to each callback.
     */
    public final WebView view;

    public LoadingWebViewClient(WebView webView) {
        this.view = webView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        ProgressBar progressBar = (ProgressBar) this.view.findViewById(ViewIds.pb);
        // If the view has no pb child the step is skipped and nothing throws.
        if (progressBar != null) { AppUtils.hide(progressBar); }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // This overload is called for any failed resource request, not just the main page, so a
        // failed subresource also hides the bar.
        ProgressBar progressBar = (ProgressBar) this.view.findViewById(ViewIds.pb);
        if (progressBar != null) { AppUtils.hide(progressBar); }
        super.onReceivedError(webView, request, error);
    }
}
