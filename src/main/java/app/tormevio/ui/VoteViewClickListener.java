/*
 * Click handler that navigates back from the fragment's root view. If the fragment currently has
 * no view, getView returns null and the tap does nothing.
 */
package app.tormevio.ui;

import android.view.View;

import com.zentavik.talent.core.menu.tormevio.TormeVioFragment;

import o0.y.AppUtils;

public final class VoteViewClickListener implements View.OnClickListener {
    public final TormeVioFragment fragment;

    public VoteViewClickListener(TormeVioFragment tormeVioFragment) {
        this.fragment = tormeVioFragment;
    }

    @Override // View.OnClickListener
    public final void onClick(View view) {
        View root = this.fragment.getView();
        if (root != null) {
            AppUtils.navigateBack(root);
        }
    }
}
