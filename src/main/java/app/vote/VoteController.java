/*
 * Holder for the Host interface that the vote screen implements to receive calls from the voting
 * page. The private constructor keeps it from being instantiated.
 */
package app.vote;

/**
 * The voting page's calls to the app through its "Android" bridge (VoteJsBridge).
 */
public final class VoteController {

    private VoteController() {
    }

    /** What the vote screen does on the page's calls; they arrive on the main thread. */
    public interface Host {
        /** The page has loaded. */
        void onPageLoaded();

        /** The page's vote for the participant went through. */
        void onVoted(String participantId);

        /** The page's vote failed, with the page's message. */
        void onVoteError(String message);
    }
}
