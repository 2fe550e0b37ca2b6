package app.favorite.video;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.zentavik.talent.R;

import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to loadFailed: true selects the server-error text, false the lost-connection text,
 * and both go to showToast with the fragment context. A null value shows nothing.
 */
public final class ErrorObserver implements Observer {
    public final FavoriteVideoFragment fragment;

    public ErrorObserver(FavoriteVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean serverError = (Boolean) value;
        if (serverError != null) {
            Context context;
            String message;
            String expression;
            if (serverError.booleanValue()) {
                context = this.fragment.getContext();
                message = this.fragment.getString(R.string.server_error);
                expression = "getString(R.string.server_error)";
            } else {
                context = this.fragment.getContext();
                message = this.fragment.getString(R.string.network_connection_lost);
                expression = "getString(R.string.network_connection_lost)";
            }
            Intrinsics.checkExpressionValueIsNotNull(message, expression);
            AppUtils.showToast(context, message);
        }
    }
}
