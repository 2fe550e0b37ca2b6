/*
 * Starts loading the participant list as soon as the view model is made and exposes the result as
 * live data. fetchFinished reports only the non-success outcomes, as a one-shot event. The request
 * runs in viewModelScope, so it goes away with the view model.
 */
package app.menu.participants

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentavik.talent.models.ParticipantsPaginationResponse
import app.network.ApiResult
import app.network.ApiClient
import app.resource.util.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ParticipantsViewModel : ViewModel() {
    //Observers
    val fetchFinished = SingleLiveEvent<Boolean>()
    /**
     * Holds the last successful result. It stays unset until a fetch succeeds, and Idle or Error
     * keep the previous value.
     */
    val participants = MutableLiveData<ParticipantsPaginationResponse>()



    //Lifecycle
    init { fetchParticipants() }

    override fun onCleared() {
        viewModelScope.cancel()
    }



    //Methods
    fun fetchParticipants(): Job = viewModelScope.launch {
        // Asks for up to 500 items in one request; Success fills participants only and leaves
        // fetchFinished unset.
        when(val result = ApiClient.service.getParticipants(500, "all").await()){
            is ApiResult.Idle -> fetchFinished.value = false
            is ApiResult.Success -> participants.value = result.value
            is ApiResult.Error -> fetchFinished.value = true
        }
    }
}
