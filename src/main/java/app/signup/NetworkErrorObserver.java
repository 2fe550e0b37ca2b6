/*
 * Reacts to network failures while the track list loads. It shows a toast whose text depends on
 * the flag, then hides the progress bar and stops the swipe-refresh spinner. Both failure kinds
 * end the loading state the same way, so the user can pull to refresh again.
 */
package app.signup;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorObserver implements Observer<Boolean> {
    public final SignUpChooseTrackFragment fragment;

    public NetworkErrorObserver(SignUpChooseTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Observer
    public final void onChanged(Boolean isErrorNetwork) {
        Context context;
        String message;
        // A null Boolean fails this check and throws before any toast is shown.
        Intrinsics.checkExpressionValueIsNotNull(isErrorNetwork, "isErrorNetwork");
        // true means the server returned an error, and false means the connection was lost; the
        // flag only chooses the message.
        if (isErrorNetwork.booleanValue()) {
            context = this.fragment.getContext();
            message = this.fragment.getString(R.string.server_error);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.server_error)");
        } else {
            context = this.fragment.getContext();
            message = this.fragment.getString(R.string.network_connection_lost);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
        }
        AppUtils.showToast(context, message);
        // The progress bar and refresh spinner are reset on both branches, so no loading indicator
        // stays on screen after an error.
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        AppUtils.hide(progressBar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedView(ViewIds.swipeToRefreshTracks);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
        swipeRefreshLayout.setRefreshing(false);
    }
}
