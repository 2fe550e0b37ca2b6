/*
 * Fetches vote data when the view model is built, stores it in voteData, and uses voteEvent to
 * report a failed fetch once: true for an error result, false for an idle one.
 */
package app.tormevio.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.TormeVioWrapperModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class TormeVioViewModel : ViewModel() {

    val voteEvent = SingleLiveEvent<Boolean>()
    val voteData =  MutableLiveData<TormeVioWrapperModel>()

    init {
        fetchData()
    }

    override fun onCleared() {
        // The fetchData coroutine runs in viewModelScope, so cancelling that scope here stops a
        // pending request.
        viewModelScope.cancel()
    }

    fun fetchData() = viewModelScope.launch {
        val result = ApiClient.service.getTormeVio().await()
        when(result){
            is ApiResult.Success -> voteData.postValue(result.value)
            is ApiResult.Error -> voteEvent.postValue(true)
            is ApiResult.Idle -> voteEvent.postValue(false)
        }

    }

}
