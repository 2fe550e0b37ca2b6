/*
 * Loads home screen data once the view model is built. Two coroutines in viewModelScope each await
 * one ApiClient request and branch on its ApiResult. A Success fills that request's own LiveData.
 * An Error or Idle from either request posts true or false to the single shared fetchResult, so
 * observers cannot tell which request it came from. The two requests run concurrently, in no set
 * order.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.TormeVioWrapperModel
import com.zentavik.talent.models.ImportantDate
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.ArrayList

class HomeVM : ViewModel() {

    /**
     * Shared by both fetches; true marks an Error result and false an Idle one.
     */
    var fetchResult: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var importantDates: MutableLiveData<ArrayList<ImportantDate>> = MutableLiveData()
    var tormeVio: MutableLiveData<TormeVioWrapperModel> = MutableLiveData()

    init {
        fetchImportantDate()
        fetchTormeVioInfo()
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Error posts true and Idle posts false; tormeVio keeps its previous value in both cases.
     */
    fun fetchTormeVioInfo() = viewModelScope.launch {
        when (val response = ApiClient.service.getTormeVio().await()) {
            is ApiResult.Success -> tormeVio.postValue(response.value)
            is ApiResult.Error -> fetchResult.postValue(true)
            is ApiResult.Idle -> fetchResult.postValue(false)
        }
    }

    /**
     * Handles results the same way as fetchTormeVioInfo; importantDates changes only on Success.
     */
    fun fetchImportantDate() =  viewModelScope.launch {
        when (val response = ApiClient.service.getImportantDates().await()) {
            is ApiResult.Success -> importantDates.postValue(response.value)
            is ApiResult.Error -> fetchResult.postValue(true)
            is ApiResult.Idle -> fetchResult.postValue(false)
        }
    }

}
