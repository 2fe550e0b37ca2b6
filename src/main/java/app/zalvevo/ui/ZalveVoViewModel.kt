/*
 * Holds the qualified participants for its screen and fetches them as soon as the ViewModel is
 * built. A successful result fills participants, and an idle or failed result sets qualifiedState
 * instead.
 */
package app.zalvevo.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.Participant
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ZalveVoViewModel : ViewModel() {
    val participants = MutableLiveData<ArrayList<Participant>?>()
    val qualifiedState = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * The init block runs after the property initializers above it, so participants and
     * qualifiedState already exist when the fetch starts.
     */
    init {
        // Each ViewModel instance fetches once when created.
        fetchParticipants()
    }

    fun fetchParticipants() = viewModelScope.launch {
        // A single request of up to 500 qualified participants is made, with no paging.
        when (
            val response = ApiClient.service.getParticipants(500, "qualified").await()
        ) {
            is ApiResult.Idle -> {
                // Idle reports false and Error reports true.
                qualifiedState.value = false
            }
            is ApiResult.Success -> with(response.value) {
                // Uses value rather than postValue, which relies on viewModelScope running on the
                // main thread.
                participants.value = data
            }
            is ApiResult.Error -> {
                qualifiedState.value = true
            }
        }
    }

}
