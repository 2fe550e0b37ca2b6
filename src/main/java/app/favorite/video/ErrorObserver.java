package app.favorite.video;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.zentavik.talent.R;

import o0.y.u;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to favoriteChanged: true selects the server-error text, false the lost-connection text,
 * and both go to u.a with the fragment context. A null value shows nothing.
 */
public final class ErrorObserver<T> implements Observer {
    public final FavoriteVideoFragment fragment;

    public ErrorObserver(FavoriteVideoFragment favoriteVideoFragment) {
        this.fragment = favoriteVideoFragment;
    }

    @Override
    public void onChanged(Object obj) {
        if (((Boolean) obj) != null) {
            Context context;
            String string;
            String str;
            if (((Boolean) obj).booleanValue()) {
                context = this.fragment.getContext();
                string = this.fragment.getString(R.string.server_error);
                str = "getString(R.string.server_error)";
            } else {
                context = this.fragment.getContext();
                string = this.fragment.getString(R.string.network_connection_lost);
                str = "getString(R.string.network_connection_lost)";
            }
            Intrinsics.checkExpressionValueIsNotNull(string, str);
            u.a(context, string);
        }
    }
}
