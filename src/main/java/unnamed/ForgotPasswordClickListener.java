package unnamed;

import android.view.View;

import com.zentavik.talent.core.forgotpassword.ForgotPasswordFragment;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final Object target;

    public ForgotPasswordClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            // The view and activity go to o0.y.u.a before any null check. Only the second call is
            // guarded by the view being present.
            View view2 = ((ForgotPasswordFragment) this.target).getView();
            o0.y.u.a(view2, ((ForgotPasswordFragment) this.target).getActivity());
            View view3 = ((ForgotPasswordFragment) this.target).getView();
            if (view3 != null) {
                o0.y.u.d(view3);
            }
        } else if (i == 1) {
            // Action 1 calls submitReset. Any other code throws a NullPointerException.
            ForgotPasswordFragment.submitReset((ForgotPasswordFragment) this.target);
        } else {
            throw null;
        }
    }
}
