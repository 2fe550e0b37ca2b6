package app.vote;

import com.zentavik.talent.core.vote.VoteFragment;

/**
 * Acts as VoteController.Host for the VoteFragment passed at construction.
 */
public final class VoteSubmitListener implements VoteController.Host {
    public final VoteFragment fragment;

    public VoteSubmitListener(VoteFragment voteFragment, Integer num) {
        this.fragment = voteFragment;
    }
}
