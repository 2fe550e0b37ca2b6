package app.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View Model for forgot password user interface.
 */
class ForgotPasswordVM : ViewModel() {
    private val job = Job()
    /**
     * The main dispatcher lets the coroutines set LiveData values directly, and cancelling this
     * job in onCleared stops any pending request.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * The email address of the user
     */
    val email = MutableLiveData<String>()

    /**
     * To observe numerous messages.
     */
    val messageEvent = SingleLiveEvent<String>()

    /**
     * To observe network result.
     */
    val resultEvent = SingleLiveEvent<Boolean>()

    init {
        // Starts as an empty string, so reading it before any input gives "" rather than null.
        email.value = ""
    }

    /**
     * Cancel background work on close.
     */
    override fun onCleared() {
        job.cancel()
    }

    /**
     * Request a password reset for the user's email.
     */
    fun resetPassword() = scope.launch {
        // An unset or empty email returns without a request and without posting any event.
        if(email.value.isNullOrEmpty()) return@launch

        when (ApiClient.service.resetPassword(email.value).await()) {
            is ApiResult.Success -> {
                messageEvent.value = null
            }
            is ApiResult.Error -> resultEvent.value = true
            is ApiResult.Idle -> {
                resultEvent.value = false
            }
        }
    }
}
