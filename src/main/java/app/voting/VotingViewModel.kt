/*
 * Loads the qualified participants for the voting screen in one coroutine and splits the outcome
 * over two observables. The list goes to participants, and the kind of failure goes to fetchStatus
 * as an event.
 */
package app.voting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.Participant
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VotingViewModel : ViewModel() {

    var fetchStatus = SingleLiveEvent<Boolean>()
    val participants = MutableLiveData<ArrayList<Participant>>()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    fun fetchParticipants() = viewModelScope.launch {
        // Asks for a count of 500 participants filtered by "qualified" in a single call.
        val count = 500
        // await suspends the coroutine until the call completes. The three ApiResult cases are
        // then checked in turn, and any other result posts nothing at all.
        val response = ApiClient.service.getParticipants(count, "qualified").await()
        if (response is ApiResult.Success) {
            participants.postValue(response.value.data)
        } else if (response is ApiResult.Error) {
            // fetchStatus is true after Error and false after Idle; Success only updates
            // participants.
            fetchStatus.postValue(true)
        } else if (response is ApiResult.Idle) {
            fetchStatus.postValue(false)
        }
    }

}
