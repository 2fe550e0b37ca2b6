package app.guidelines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * View model for guidelines.
 */
class GuidelinesVM : ViewModel() {

    /**
     * To observe the fetched url.
     */
    val url = SingleLiveEvent<String>()

    /**
     * Cancel any background tasks on exit.
     */
    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Fetch url of the guidelines page.
     */
    fun fetchUrl() = viewModelScope.launch {
        // This runs on the main thread, so url is set directly. Error and Idle both post null, so
        // observers must handle a missing url.
        when (val result = ApiClient.service.getGuidelines().await()) {
            is ApiResult.Success -> {
                url.value =  result.value.pageUrl
            }
            is ApiResult.Error, is ApiResult.Idle -> url.value = null
        }
    }
}
