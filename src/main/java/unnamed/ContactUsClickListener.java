package unnamed;

import android.view.View;

import com.zentavik.talent.core.menu.contactus.ContactUsFragment;

public final class ContactUsClickListener implements View.OnClickListener {
    // Selects which of the fragment's click handlers this instance runs
    public final int action;
    public final Object target;

    public ContactUsClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 submits the form. Action 1 acts only while the fragment still has a view, and
        // does nothing otherwise.
        int i = this.action;
        if (i == 0) {
            ContactUsFragment.submitForm((ContactUsFragment) this.target);
        } else if (i == 1) {
            View view2 = ((ContactUsFragment) this.target).getView();
            if (view2 != null) {
                o0.y.u.d(view2);
            }
        } else {
            // Any other action code ends here, because throw null raises a NullPointerException.
            throw null;
        }
    }
}
