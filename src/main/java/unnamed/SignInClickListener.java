package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signIn.SignInFragment;

public final class SignInClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final Object target;

    public SignInClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Navigation codes 0 and 2 do nothing without a view. Code 1 starts a login attempt. Any
        // other code throws a NullPointerException.
        int i = this.action;
        if (i == 0) {
            View view2 = ((SignInFragment) this.target).getView();
            if (view2 != null) {
                o0.y.u.a(view2, (int) R.id.goForgotPasswordFragment);
            }
        } else if (i == 1) {
            SignInFragment.attemptLogin((SignInFragment) this.target);
        } else if (i == 2) {
            View view3 = ((SignInFragment) this.target).getView();
            if (view3 != null) {
                o0.y.u.a(view3, (int) R.id.goNotificationsFragment);
            }
        } else {
            throw null;
        }
    }
}
