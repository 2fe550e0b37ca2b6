/*
 * Fetches the terms and conditions page and fills the dialog's title and text views with the
 * translation for UserSession.language, or shows a toast when the request fails. TermsCoroutine is
 * the suspend function TermsDialog launches; it passes control straight to
 * fetchTermsAndConditions() and does nothing with its scope.
 */
package app.dialog

import android.widget.ProgressBar
import android.widget.TextView
import com.zentavik.talent.R
import com.zentavik.talent.models.TheProgramWrapper
import app.network.ApiClient
import app.network.ApiResult
import app.resource.ViewIds
import app.resource.session.UserSession
import app.util.hide
import app.util.showToast

internal suspend fun TermsDialog.fetchTermsAndConditions() {
    when (val result = ApiClient.service.getTermsAndConditions().await()) {
        is ApiResult.Success -> {
            // Hiding happens first, so even an empty response or one with no entry for the current
            // locale ends with the spinner gone and the title and text left as they were.
            findViewById<ProgressBar>(ViewIds.progressBar).hide()
            val response = result.value as TheProgramWrapper?
            if (response?.pageTranslations == null) return@fetchTermsAndConditions
            // Show the translation matching the current locale
            val pageTranslation =
                response.pageTranslations.find { UserSession.language == it.locale }
                    ?: return@fetchTermsAndConditions
            // Only the first translation whose locale matches is used; for example, with "en" and
            // "de" entries and language "de", the "de" title and description are shown.
            findViewById<TextView>(ViewIds.tvTitle).text = pageTranslation.title
            findViewById<TextView>(ViewIds.tvTerms).text = pageTranslation.description
        }
        else -> {
            // A lost connection (Idle) and a server Error each get their own message, and the
            // progress bar is hidden after the toast.
            context.showToast(
                when (result) {
                    is ApiResult.Idle -> context.getString(R.string.network_connection_lost)
                    is ApiResult.Error -> context.getString(R.string.server_error)
                    else -> return@fetchTermsAndConditions
                }
            )
            findViewById<ProgressBar>(ViewIds.progressBar).hide()
        }
    }
}

/**
 * The coroutine TermsDialog launches in its scope: it loads the page into the dialog.
 */
class TermsCoroutine(private val dialog: TermsDialog) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the given scope and suspends in whatever context launched it.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.fetchTermsAndConditions()
}
