/*
 * Turns a Boolean error value into user feedback on the fragment reached through its
 * LoadFailedObserver owner, and ends both loading indicators so the screen stops waiting. The
 * toast text comes from string resources, and the indicators are found through the fragment's
 * getCachedView.
 */
package app.favorite.choose;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentavik.talent.R;
import app.resource.ViewIds;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to an error flag. True selects the server error text and false selects the
 * connection-lost text. Either way, the progress bar is hidden and the refresh spinner is
 * turned off.
 */
public final class ErrorMessageObserver implements Observer
{
    /**
     * Used only to reach its fragment field.
     */
    public final LoadFailedObserver owner;

    public ErrorMessageObserver(final LoadFailedObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(final Object value) {
        final Boolean serverError = (Boolean)value;
        // A null value carries no error state, so nothing is shown and no indicator is reset.
        if (serverError != null) {
            String message;
            Context context;
            if (serverError) {
                context = owner.fragment.getContext();
                message = owner.fragment.getString(R.string.server_error);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.server_error)");
            }
            else {
                context = owner.fragment.getContext();
                message = owner.fragment.getString(R.string.network_connection_lost);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
            }
            AppUtils.showToast(context, message);
            ProgressBar progressBar = (ProgressBar)owner.fragment.getCachedView(ViewIds.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            AppUtils.hide(progressBar);
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)owner.fragment.getCachedView(ViewIds.swipeToRefreshTracks);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefreshTracks");
            // Stopping the spinner also ends a pull-to-refresh started by TrackRefreshListener,
            // which turns it on before asking for a reload.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
