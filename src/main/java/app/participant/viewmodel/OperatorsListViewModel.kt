/*
 * Requests the SMS operator list from the API in a coroutine bound to the ViewModel's lifecycle,
 * and publishes the outcome through the operators LiveData, which observers read after calling
 * fetchOperators.
 */
package app.participant.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import com.zentavik.talent.models.Operator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OperatorsListViewModel : ViewModel() {
    /**
     * Holds the fetched list, and is set to null, not an empty list, when the request ends in
     * Error or Idle.
     */
    val operators = MutableLiveData<ArrayList<Operator>>()


    /**
     * Call Api to fetch the list of operators.
     */
    fun fetchOperators() = viewModelScope.launch {
        when (val response = ApiClient.service.getSmsOperators().await()) {
            is ApiResult.Success -> {
                operators.postValue(response.value)
            }
            is ApiResult.Error->{
                operators.postValue(null)
            }
            is ApiResult.Idle ->{
                operators.postValue(null)
            }
        }
    }
    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
