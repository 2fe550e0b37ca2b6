/*
 * Turns a Boolean error signal from the fragment's observed data into feedback for the user. true
 * shows the server-error message and false the lost-connection message, each as a toast. The
 * fragment's progress bar is then hidden; a null value does nothing.
 */
package app.tormevio.ui;

import android.content.Context;
import android.widget.ProgressBar;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.menu.tormevio.TormeVioFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorStateObserver implements Observer {
    public final TormeVioFragment fragment;

    public ErrorStateObserver(TormeVioFragment tormeVioFragment) {
        this.fragment = tormeVioFragment;
    }

    @Override // Observer
    public void onChanged(Object value) {
        Boolean error = (Boolean) value;
        Context context;
        String message;
        if (error != null) {
            if (error) {
                context = this.fragment.getContext();
                message = this.fragment.getString(R.string.server_error);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.server_error)");
            } else {
                context = this.fragment.getContext();
                message = this.fragment.getString(R.string.network_connection_lost);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
            }
            AppUtils.showToast(context, message);
            // The progress bar is found by id through the fragment's view cache. The check that
            // follows throws if that lookup returns null, so the fragment's layout must contain
            // this view.
            ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.pb);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
            AppUtils.hide(progressBar);
        }
    }
}
