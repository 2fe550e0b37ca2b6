package app.forgotpassword;

import android.view.View;
import android.widget.Toast;

import com.zentavik.talent.R;
import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

public final class ResetResultObserver implements Observer {

    public final ForgotPasswordFragment fragment;

    public ResetResultObserver(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null result means success: the confirmation toast is shown and the view is passed to navigateBack.
     * Any non-null string is taken as an error message and shown as is.
     */
    @Override
    public void onChanged(Object value) {

        String result = (String) value;
        // The idle state is restored first, whichever way the result goes.
        ForgotPasswordFragment.showIdleState(fragment);
        if (result != null) {
            Toast.makeText(fragment.getContext(), result, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.email_with_instructions_has_been_sent), Toast.LENGTH_LONG).show();
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigateBack(view);
            }
        }

    }
}
