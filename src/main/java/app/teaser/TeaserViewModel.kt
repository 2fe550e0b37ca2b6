/*
 * Sends the teaser subscription with the current email and full name, then turns the ApiResult
 * into one-shot events. Success fires subscribeResult; an HTTP error sets subscribeError to true
 * and a network failure sets it to false.
 */
package app.teaser

import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model of the teaser: subscribes the email (and the full name, when given) to the newsletter.
 */
class TeaserViewModel : ViewModel() {
    /**
     * A Job of its own under a main-thread scope. onCleared cancels it, stopping a subscribe that
     * is still waiting for the reply, so no event fires after the view model is gone.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /** The email as the watcher last passed it ("" while the field is invalid). */
    var email: String = ""

    /** The full name, null when the field is empty. */
    var fullName: String? = null

    /** Emits once the server took the subscription; the value is not read. */
    val subscribeResult = SingleLiveEvent<LoginResponse>()

    /** true on a server error, false when the server can't be reached. */
    val subscribeError = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        job.cancel()
    }

    /**
     * Each call launches a new request, so calling it twice sends two subscriptions.
     */
    fun subscribe() = scope.launch {
        // Typed ApiResult<*>: Error and Idle extend the raw ApiResult, which Kotlin finds
        // incompatible with ApiResult<SuccesResponce>.
        val result: ApiResult<*> = ApiClient.service.subscribe(email, fullName).await()
        when (result) {
            is ApiResult.Success -> subscribeResult.value = LoginResponse()
            is ApiResult.Error -> subscribeError.value = true
            is ApiResult.Idle -> subscribeError.value = false
        }
    }
}
