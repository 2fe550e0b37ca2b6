package app.dialog

import com.zentavik.talent.R
import com.zentavik.talent.models.ValidationError
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.network.ApiClient
import app.network.ApiResult
import app.resource.ViewIds
import app.resource.session.UserSession
import app.util.showToast
import java.net.HttpURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the current and new password fields with UserSession.language. restoreForm() runs on
 * every handled result, so the form is usable again after a failure.
 */
internal suspend fun ChangePasswordDialog.changePassword() {
    val result =
        ApiClient.service.changePassword(findViewById<TextInputEditText>(ViewIds.etCurrentPassword).text.toString(), findViewById<TextInputEditText>(ViewIds.etNewPassword).text.toString(), UserSession.language).await()
    when (result) {
        is ApiResult.Success -> {
            activity.showToast(context.getString(R.string.password_changed))
            ChangePasswordDialog.restoreForm(this)
            dismiss()
        }
        is ApiResult.Idle -> {
            context.showToast(context.getString(R.string.network_connection_lost))
            ChangePasswordDialog.restoreForm(this)
        }
        is ApiResult.Error -> when (result.httpException.code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val error = result.httpException.response()?.errorBody()
                val validationError =
                    gson.fromJson(error?.string(), ValidationError::class.java)
                // A 400 response marks the current-password field; a missing body or a null or empty
                // server message falls back to the generic incorrect-password text.
                findViewById<TextInputLayout>(ViewIds.tilCurrentPassword).error =
                    if (validationError?.message.isNullOrEmpty()) { context.getString(R.string.password_incorrect) }
                    else { validationError?.message }
                ChangePasswordDialog.restoreForm(this)
            }
            else -> {
                context.showToast(context.getString(R.string.server_error))
                ChangePasswordDialog.restoreForm(this)
            }
        }
    }
}

/**
 * The save coroutine that ChangePasswordDialog.attemptSave launches in the dialog's scope: it runs
 * changePassword() on the dialog.
 */
class ChangePasswordCoroutine(private val dialog: ChangePasswordDialog) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { dialog.changePassword() }.startCoroutineUninterceptedOrReturn(continuation)
}
