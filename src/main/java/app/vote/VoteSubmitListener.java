package app.vote;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

import app.resource.ViewIds;

import com.zentavik.talent.core.vote.VoteFragment;

import o0.y.AppUtils;

/**
 * Acts as VoteController.Host for the VoteFragment passed at construction.
 */
public final class VoteSubmitListener implements VoteController.Host {
    public final VoteFragment fragment;

    public VoteSubmitListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded() {
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.pb);
        if (progressBar != null) {
            AppUtils.hide(progressBar);
        }
    }

    /**
     * The page's vote is followed by the SMS vote: the operator code for the SIM's network opens
     * the SMS app (VoteObserver), or the operators list without one.
     */
    @Override
    public void onVoted(String participantId) {
        Context context = this.fragment.getContext();
        if (context == null || this.fragment.viewModel == null) {
            return;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.fragment.viewModel.fetchOperatorCode(manager != null ? manager.getNetworkOperator() : null);
    }

    @Override
    public void onVoteError(String message) {
        AppUtils.showToast(this.fragment.getContext(), message);
    }
}
