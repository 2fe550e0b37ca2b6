/*
 * Loads the privacy policy page from the API and shows the translation whose locale equals
 * UserSession.language in the dialog's title and text views. On failure it shows a toast instead.
 * PrivacyPolicyCoroutine is the suspend function the dialog launches; it ignores the scope it
 * receives and only calls fetchPrivacyPolicy().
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

internal suspend fun PrivacyPolicyDialog.fetchPrivacyPolicy() {
    when (val result = ApiClient.service.getPrivacyPolicy().await()) {
        is ApiResult.Success -> {
            // The spinner is hidden before any check, so a null body, a null translation list or
            // no matching locale still removes it and leaves the text views unchanged.
            findViewById<ProgressBar>(ViewIds.progressBar).hide()
            val response = result.value as TheProgramWrapper?
            if (response?.pageTranslations == null) return@fetchPrivacyPolicy
            // Show the translation matching the current locale
            val pageTranslation =
                response.pageTranslations.find { UserSession.language == it.locale }
                    ?: return@fetchPrivacyPolicy
            // find returns the first entry whose locale equals the language, so if two
            // translations share a locale, only the earlier one is shown.
            findViewById<TextView>(ViewIds.tvTitle).text = pageTranslation.title
            findViewById<TextView>(ViewIds.tvTerms).text = pageTranslation.description
        }
        else -> {
            // Idle maps to the lost-connection text and Error to the server-error text; the toast
            // is shown before the spinner is hidden.
            context.showToast(
                when (result) {
                    is ApiResult.Idle -> context.getString(R.string.network_connection_lost)
                    is ApiResult.Error -> context.getString(R.string.server_error)
                    else -> return@fetchPrivacyPolicy
                }
            )
            findViewById<ProgressBar>(ViewIds.progressBar).hide()
        }
    }
}

/**
 * The coroutine PrivacyPolicyDialog launches in its scope: it loads the page into the dialog.
 */
class PrivacyPolicyCoroutine(private val dialog: PrivacyPolicyDialog) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the fetch runs in the caller's coroutine and context.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.fetchPrivacyPolicy()
}
