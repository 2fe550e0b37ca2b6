/*
 * Handles the videos tab's clicks for ZalveVoFragment, using an action code fixed at construction,
 * so one class serves several views. Each click first fetches the fragment's root view and does
 * nothing if it is already gone.
 */
package unnamed;

import android.view.View;

import app.resource.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.zentavik.talent.R;
import com.zentavik.talent.core.zalveVo.ZalveVoFragment;

import o0.y.AppUtils;

/**
 * Clicks of the videos tab, chosen by id: 0 clears the search field (its watcher then shows the
 * whole list again), 1 opens the notifications.
 */
public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final ZalveVoFragment target;

    public ClickListener(int action, ZalveVoFragment target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        View view = this.target.getView();
        if (view == null) {
            return;
        }
        // Both actions find their targets from the fragment's root view, never from the clicked
        // view v.
        switch (this.action) {
            case 0:
                ((TextInputEditText) view.findViewById(ViewIds.sv)).setText("");
                break;
            case 1:
                AppUtils.navigate(view, R.id.goNotificationsFragment);
                break;
            default:
                throw null;
        }
    }
}
