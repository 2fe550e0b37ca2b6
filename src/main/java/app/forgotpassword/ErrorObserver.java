package app.forgotpassword;

import android.content.Context;

import com.zentavik.talent.R;
import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorObserver implements Observer {

    public final ForgotPasswordFragment fragment;

    public ErrorObserver(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * true selects the server-error message, false selects the network-lost message, and null
     * shows nothing. Either message goes to showToast along with the fragment's Context.
     */
    @Override
    public void onChanged(Object value) {

        // The request has ended: the form is unlocked again (it stayed locked after a failure).
        ForgotPasswordFragment.showIdleState(fragment);

        Boolean isServerError = (Boolean) value;
        if (isServerError != null) {

            if (isServerError) {

                Context context = fragment.getContext();
                String message = fragment.getString(R.string.server_error);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.server_error)");
                AppUtils.showToast(context, message);

            } else {

                Context context = fragment.getContext();
                String message = fragment.getString(R.string.network_connection_lost);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
                AppUtils.showToast(context, message);

            }
        }

    }

}
