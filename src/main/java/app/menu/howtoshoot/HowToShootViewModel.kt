/*
 * Fetches the guidelines page address on demand and delivers it once through urlEvent, with null
 * standing for an error or idle result.
 */
package app.menu.howtoshoot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HowToShootViewModel : ViewModel() {

    val urlEvent = SingleLiveEvent<String>()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Returns the launched Job, and each call starts a separate request.
     */
    fun fetchUrl() = viewModelScope.launch {
        val result = ApiClient.service.getGuidelines().await()
        when(result){
            is ApiResult.Success -> urlEvent.postValue(result.value.pageUrl)
            is ApiResult.Error -> urlEvent.postValue(null)
            is ApiResult.Idle -> urlEvent.postValue(null)
        }
    }


}
