/*
 * Loads a participant's past videos and detects an operator code from the mnc and mcc values. Each
 * call runs in the ViewModel's coroutine scope and posts its outcome to an observable holder. Past
 * videos and their failure flag go to separate holders, so observers must watch both. Operator
 * detection reports failure as null on its single result event.
 */
package app.participant.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.OperatorCodeResponse
import com.zentavik.talent.models.VideoResponse
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ParticipantProfileViewModel : ViewModel() {
    /**
     * Set when fetching past videos fails: true on an error response, false otherwise.
     */
    val pastVideosFetched = SingleLiveEvent<Boolean>()
    /**
     * This is filled only on success, while errors leave its previous value in place and are
     * signalled through pastVideosFetched instead.
     */
    val pastVideos = MutableLiveData<ArrayList<VideoResponse>>()
    /**
     * This receives null when detection ends in Error or Idle.
     */
    val operatorCodeResult = SingleLiveEvent<OperatorCodeResponse>()

    /**
     * Call Api to Fetch past videos.
     */
    fun fetchPastVideos(userId: Int) = viewModelScope.launch {
        val response = ApiClient.service.getParticipantVideos(userId).await()
        when(response){
            is ApiResult.Success ->{
                // Only the response's data list is published.
                pastVideos.postValue(response.value.data)
            }
            is ApiResult.Error ->{
                pastVideosFetched.postValue(true)
            }
            is ApiResult.Idle -> {
                pastVideosFetched.postValue(false)
            }
        }
    }

    /**
     * Call Api to Detect the Operator code.
     */
    fun fetchOperatorCode(mnc: String, mcc: String) = viewModelScope.launch {
        // The service takes mnc before mcc, in the same order this method receives them.
        when (val response = ApiClient.service.detectOperator(mnc, mcc).await()) {
            is ApiResult.Success -> {
                operatorCodeResult.postValue(response.value)
            }
            is ApiResult.Error -> {
                operatorCodeResult.postValue(null)
            }
            is ApiResult.Idle -> {
                operatorCodeResult.postValue(null)
            }
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
