/*
 * Holds the sign-in form's username and password as two-way LiveData. On signIn, it sends them
 * with the session language to the login call. A successful reply is posted to loginResponse. Any
 * failure posts to errorMessage, which carries a message only when a 403 has a ValidationError
 * body that can be parsed. Work runs in viewModelScope, which onCleared cancels.
 */
package app.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.resource.util.SingleLiveEvent
import app.resource.session.UserSession
import com.zentavik.talent.models.LoginResponse
import com.zentavik.talent.models.ValidationError
import com.google.gson.GsonBuilder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException

class SignInViewModel : ViewModel() {

    private val _username = MutableLiveData<String>().apply { value = "" }
    private val _password = MutableLiveData<String>().apply { value = "" }
    var loginResponse = SingleLiveEvent<LoginResponse>()
    var signInResponse = SingleLiveEvent<LoginResponse>()
    val errorMessage = SingleLiveEvent<String>()

    /**
     * Returns the mutable backing field itself, so a bound view writes straight into _username and
     * signIn reads what was typed.
     */
    val username: MutableLiveData<String>
        get() = _username
    val password: MutableLiveData<String>
        get() = _password

    override fun onCleared() {
        viewModelScope.cancel()
    }

    fun signIn() = viewModelScope.launch {
        val username = username.value
        // Returns without posting anything, so an empty field produces no error event for the
        // observer.
        if (username.isNullOrEmpty()) {
            return@launch
        }
        val password = password.value
        if (password.isNullOrEmpty()) {
            return@launch
        }

        try {
            // The language from UserSession is sent along with the credentials, and the
            // response is posted to loginResponse.
            val loginResponse = suspendCoroutineUninterceptedOrReturn<LoginResponse> { ApiClient.service.login(username, password, UserSession.language, it) }
            // The local loginResponse shadows the property, hence the qualified this to reach the
            // SingleLiveEvent.
            this@SignInViewModel.loginResponse.postValue(loginResponse)
        } catch (e: HttpException) {
            // Only a 403 has its error body parsed as ValidationError JSON for the message; an
            // empty or non-JSON body, and other HTTP codes, post null.
            if (e.code() == 403) {
                val jsonString = e.response()?.errorBody()?.string()
                val validationError = runCatching { GsonBuilder().create().fromJson(jsonString, ValidationError::class.java) }.getOrNull()
                errorMessage.postValue(validationError?.message)
            } else {
                errorMessage.postValue(null)
            }

        } catch (throwable: Exception) {
            // Any other exception, such as a network failure, also posts null, so observers must
            // read null as a failure with no server message.
            errorMessage.postValue(null)
        }
    }
}
