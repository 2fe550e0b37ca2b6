package app.profile.edit;

import android.content.Context;

import com.zentavik.talent.R;
import com.zentavik.talent.core.profile.edit.EditProfileFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

public final class NetworkStatusObserver implements Observer {
    public final EditProfileFragment fragment;

    @Override
    public void onChanged(Object value) {
        Boolean serverError = (Boolean) value;
        // false is a lost connection and true a server error; null does nothing. The message is
        // shown and the fields are unlocked, so the form is not left locked.
        if (serverError != null) {
            Context context = fragment.getContext();
            String message = fragment.getString(serverError ? R.string.server_error : R.string.network_connection_lost);
            AppUtils.showToast(context, message);
            EditProfileFragment.unlockFields(fragment);
        }

    }

    public NetworkStatusObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
