package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.participate.ParticipateFragment;

public final class ParticipateClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final Object target;

    public ParticipateClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls o0.y.u.d, code 1 opens the global sign-up graph, and code 2 goes to
        // sign-in. Each needs the fragment's view and does nothing without it. Other codes throw a
        // NullPointerException.
        int i = this.action;
        if (i == 0) {
            View view2 = ((ParticipateFragment) this.target).getView();
            if (view2 != null) {
                o0.y.u.d(view2);
            }
        } else if (i == 1) {
            View view3 = ((ParticipateFragment) this.target).getView();
            if (view3 != null) {
                o0.y.u.a(view3, (int) R.id.action_global_signupGraph);
            }
        } else if (i == 2) {
            View view4 = ((ParticipateFragment) this.target).getView();
            if (view4 != null) {
                o0.y.u.a(view4, (int) R.id.goSignInFragment);
            }
        } else {
            throw null;
        }
    }
}
