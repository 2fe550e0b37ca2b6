/*
 * Loads the jury list when the view model is built, keeps the latest list in juryList and reports
 * failures once through failureEvent: true for an error result, false for an idle one.
 */
package app.menu.jury

import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.JuryWrapperModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class JuryViewModel : ViewModel() {

    private val viewJob = Job()
    /**
     * Every launch is a child of viewJob, so cancelling it in onCleared stops a pending fetch.
     */
    private val scope = CoroutineScope(viewJob + Dispatchers.Main)

    val juryList = MutableLiveData<JuryWrapperModel>()
    val failureEvent = SingleLiveEvent<Boolean>()

    init {
        fetchJuryList()
    }

    override fun onCleared() {
        viewJob.cancel()
    }

    fun fetchJuryList() = scope.launch {
        val result = ApiClient.service.getJury().await()
        when(result){
            is ApiResult.Success -> juryList.postValue(result.value)
            is ApiResult.Error -> failureEvent.postValue(true)
            is ApiResult.Idle -> failureEvent.postValue(false)
        }
    }
}
