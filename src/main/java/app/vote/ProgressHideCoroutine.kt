/*
 * Suspend function object that polls the vote WebView's load progress every 200 ms and hides the
 * progress bar when it reaches 100, or after 10 s at most.
 */
package app.vote

import android.webkit.WebView
import android.widget.ProgressBar
import app.resource.ViewIds
import com.zentavik.talent.core.vote.VoteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o0.y.AppUtils

/**
 * Hides the vote screen's progress bar once the page has loaded (the WebView reports 100), or
 * after 10 s at most. Started by VoteFragment in its lifecycle scope.
 */
class ProgressHideCoroutine(
    private val fragment: VoteFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var waited = 0L
        // A missing WebView counts as 100, so the loop ends at once. At most 50 waits of 200 ms
        // each are made.
        while (waited < 10_000L && ((fragment.findCachedView(ViewIds.webView) as WebView?)?.progress ?: 100) < 100) {
            delay(200L)
            waited += 200L
        }
        (fragment.findCachedView(ViewIds.pb) as ProgressBar?)?.let { AppUtils.hide(it) }
    }
}
