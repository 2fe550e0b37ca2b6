/*
 * Fetches the current user, uploads an avatar and refreshes the access token through the API, and
 * publishes each result as a one-shot event. Uploads and user fetches run in a main-dispatcher
 * scope that onCleared cancels. Both report problems through serverError. The token refresh runs
 * in GlobalScope instead, and it posts only on success.
 */
package app.profile

import android.util.Log
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class ProfileViewModel : ViewModel() {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCleared() {
        job.cancel()
    }

    val user = SingleLiveEvent<User>()
    val token = SingleLiveEvent<String>()
    /**
     * Receives the thumb value from a successful upload, which may be null.
     */
    val avatarThumb = SingleLiveEvent<String?>()
    /**
     * Set to true after ApiResult.Error and to false after Idle, by both uploadAvatar and
     * fetchUser.
     */
    val serverError = SingleLiveEvent<Boolean?>()

    fun uploadAvatar(file: MultipartBody.Part) = scope.launch {
        val response = ApiClient.service.uploadAvatar(file).await()

        when (response) {
            is ApiResult.Success -> {
                avatarThumb.postValue(response.value.thumb)
            }
            is ApiResult.Error -> {
                serverError.postValue(true)
            }
            is ApiResult.Idle -> {
                serverError.postValue(false)

            }
        }
    }

    fun fetchUser() = scope.launch {
        val response = ApiClient.service.getCurrentUser().await()

        when (response) {
            is ApiResult.Success -> {
                user.postValue(response.value)
            }
            is ApiResult.Error -> {
                serverError.postValue(true)
            }
            is ApiResult.Idle -> {
                serverError.postValue(false)

            }
        }
    }

    /**
     * GlobalScope outlives this view model, so cancelling job does not stop this request. Error
     * and Idle results are dropped without any event.
     */
    fun refreshAccessToken() = GlobalScope.launch {
        val response = ApiClient.service.refreshToken().await()
        if (response is ApiResult.Success) {
            // These log lines print fixed text only, not the token values.
            Log.d("dbg", "refreshed old  ")
            Log.d("dbg", "refreshed new  ")
            token.postValue(response.value.token)
        }
    }
}
