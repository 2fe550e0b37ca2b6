/*
 * Loads the program content when the view model is built, holds the latest content in
 * programContent and signals failure once through failureEvent, with true for an error result and
 * false for an idle one.
 */
package app.menu.program

import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.TheProgramWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class ProgramViewModel : ViewModel() {

    private val viewJob = Job()
    private val scope = CoroutineScope(viewJob + Dispatchers.Main)

    val failureEvent = SingleLiveEvent<Boolean>()
    val programContent = MutableLiveData<TheProgramWrapper>()

    init {
        fetchContent()
    }

    override fun onCleared() {
        viewJob.cancel()
    }

    /**
     * Can be called again to retry: a success replaces programContent, which stays unchanged on
     * failure.
     */
    fun fetchContent() = scope.launch {
        val result = ApiClient.service.getProgram().await()
        when(result){
            is ApiResult.Success -> programContent.postValue(result.value)
            is ApiResult.Error -> failureEvent.postValue(true)
            is ApiResult.Idle -> failureEvent.postValue(false)
        }
    }

}
