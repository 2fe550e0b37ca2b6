/*
 * Shows the voting web page for one participant inside a WebView, and leaves the screen with a
 * toast when the session has no voting URL. onActivityCreated does all setup once the view exists.
 * It builds the page URL from the session's voting URL and the participant id argument, and lets
 * the page call back through a JavaScript bridge. It also wires the close button and observes the
 * view model's operator code with VoteObserver. findCachedView memoizes view lookups, and
 * onDestroyView empties that cache so a recreated view is looked up afresh.
 */
package com.zentavik.talent.core.vote;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.resource.ViewIds;
import app.resource.session.UserSession;
import app.vote.LoadingWebViewClient;
import app.vote.ProgressHideCoroutine;
import app.vote.VoteJsBridge;
import app.vote.VoteSubmitListener;
import app.talent.main.ui.vote.VoteViewModel;

import com.zentavik.talent.R;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

public final class VoteFragment extends Fragment {
    public VoteViewModel viewModel;
    /**
     * Maps view ids to found views for findCachedView; created on first use.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProgressBar progressBar = (ProgressBar) this.findCachedView(ViewIds.pb);
        AppUtils.tintProgress(progressBar, R.color.colorPrimary);
        // A null or empty voting URL shows a toast and navigates back, and the page is not set up.
        // Each step is skipped when its context or view is gone.
        CharSequence votingUrl = UserSession.getVotingWebview();
        boolean isEmpty = votingUrl == null || votingUrl.length() == 0;
        if (isEmpty) {
            Context context = this.getContext();
            if (context != null) {
                AppUtils.showToast(context, "Voting screen is not available yet");
            }

            View view = this.getView();
            if (view != null) {
                AppUtils.navigateBack(view);
            }
            return;
        }
        Bundle bundle = this.getArguments();
        Integer participantId = null;
        if (bundle != null) {
            // getInt gives 0 when the key is absent, so participantId stays null only when there
            // are no arguments at all.
            participantId = bundle.getInt("KeyParticipantId");
        }

        if (participantId != null) {
            WebView webView = (WebView) this.findCachedView(ViewIds.webView);
            // With a voting URL U and participant 42 this yields
            // U/?participant_id=42&layout=webview.
            String pageUrl = UserSession.getVotingWebview() + "/"+"?participant_id="+participantId+"&layout=webview";
            webView.loadUrl(pageUrl);

            Log.d("jdoe", UserSession.getVotingWebview() + "/?participant_id="+participantId+ "?os=android");

            WebSettings settings = webView.getSettings();
            // JavaScript must be on for the page to run and to reach the bridge added below.
            settings.setJavaScriptEnabled(true);
            // The remaining settings fit the page to the screen width and allow pinch zoom without
            // on-screen zoom buttons.
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            webView.setWebViewClient(new LoadingWebViewClient(webView));

            // The page reaches the bridge under the name "Android".
            webView.addJavascriptInterface(new VoteJsBridge(new VoteSubmitListener(this)), "Android");
            // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when the
            // fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressHideCoroutine(this));
        }

        // Wired even when there are no arguments and no page was loaded.
        ImageView close = (ImageView)this.findCachedView(ViewIds.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                View view = VoteFragment.this.getView();
                if (view != null) {
                    AppUtils.navigateBack(view);
                }

            }
        });
        // The view model is scoped to this fragment, and the observer uses the view lifecycle
        // owner so it is dropped with the view.
        final VoteViewModel vm = ViewModelProviders.of(this).get(VoteViewModel.class);
        vm.getOperatorCode().observe(this.getViewLifecycleOwner(), new VoteObserver(this));
        this.viewModel = vm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vote, container, false);
    }

    /**
     * Returns the cached view for viewId, or finds it under the root view and caches it; returns
     * null when the fragment has no view. A lookup that finds nothing stores null, so it is
     * retried on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here because the cached views belong to the destroyed view hierarchy.
        this.clearViewCache();
    }
}
