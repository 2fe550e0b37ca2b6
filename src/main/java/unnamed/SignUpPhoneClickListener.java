package unnamed;

import android.view.View;

import com.zentavik.talent.R;
import com.zentavik.talent.core.signUp.SignUpPhoneFragment;

public final class SignUpPhoneClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final Object target;

    public SignUpPhoneClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 first pass the view and activity to o0.y.u.a. They then act only if the
        // view is still present.
        switch (this.action) {
            case 0:
                View view2 = ((SignUpPhoneFragment) this.target).getView();
                o0.y.u.a(view2, ((SignUpPhoneFragment) this.target).getActivity());
                View view3 = ((SignUpPhoneFragment) this.target).getView();
                if (view3 != null) {
                    o0.y.u.d(view3);
                    return;
                }
                return;
            case 1:
                View view4 = ((SignUpPhoneFragment) this.target).getView();
                o0.y.u.a(view4, ((SignUpPhoneFragment) this.target).getActivity());
                View view5 = ((SignUpPhoneFragment) this.target).getView();
                if (view5 != null) {
                    // Code 1 leads to the auth fragment. Code 3 repeats the second step of code 0
                    // without the first.
                    o0.y.u.a(view5, (int) R.id.goFragAuth);
                    return;
                }
                return;
            case 2:
                // Code 2 hands off to validateInputs. Any code above 3 throws a
                // NullPointerException.
                SignUpPhoneFragment.validateInputs((SignUpPhoneFragment) this.target);
                return;
            case 3:
                View view6 = ((SignUpPhoneFragment) this.target).getView();
                if (view6 != null) {
                    o0.y.u.d(view6);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
