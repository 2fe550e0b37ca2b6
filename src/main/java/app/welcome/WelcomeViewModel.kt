/*
 * Fetches the welcome slides each time fetchConfig is called and publishes them through
 * welcomePages. Any thrown exception becomes null, so the screen reacts to a single value.
 */
package app.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.zentavik.talent.models.WelcomePagesModel
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * View model of the welcome screen: the slides from the server. null means they could not be had.
 */
class WelcomeViewModel : ViewModel() {

    val welcomePages = MutableLiveData<WelcomePagesModel?>()

    fun fetchConfig() = viewModelScope.launch {
        // Setting value directly rather than with postValue relies on viewModelScope running on
        // the main thread.
        welcomePages.value = try {
            // getSlides is a suspend method declared in Java: it takes the continuation itself.
            suspendCoroutineUninterceptedOrReturn<WelcomePagesModel> { ApiClient.service.getSlides(it) }
        } catch (e: Exception) {
            null
        }
    }
}
