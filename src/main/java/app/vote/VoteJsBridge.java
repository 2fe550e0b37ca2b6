/*
 * Bridge exposed to the voting page's JavaScript. Each @JavascriptInterface method posts a
 * Runnable to the main looper that forwards the call to the host. Host methods therefore run on
 * the main thread, in the order the page made its calls.
 */
package app.vote;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object the voting page reaches as "Android": its calls come on the WebView's own thread and
 * are handed to the host on the main thread.
 */
public final class VoteJsBridge {
    public final VoteController.Host host;
    /**
     * Bound to the main looper when constructed, so the bridge can be created on any thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public VoteJsBridge(VoteController.Host host) {
        this.host = host;
    }

    @JavascriptInterface
    public void onPageLoaded(final String participantId) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                host.onPageLoaded();
            }
        });
    }

    @JavascriptInterface
    public void onVoted(final String participantId) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                host.onVoted(participantId);
            }
        });
    }

    @JavascriptInterface
    public void onVoteError(final String message) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                host.onVoteError(message);
            }
        });
    }
}
