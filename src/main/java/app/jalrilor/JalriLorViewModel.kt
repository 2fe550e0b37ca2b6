/*
 * Fetches a JalriLorWrapperModel once at construction and publishes it through data. On Error,
 * loading is posted as true; on Idle, it is posted as false. The request runs in a Main-dispatcher
 * scope whose SupervisorJob is cancelled by onCleared.
 */
package app.jalrilor

import com.zentavik.talent.models.JalriLorWrapperModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class JalriLorViewModel : ViewModel() {

    private  val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    var loading: SingleLiveEvent<Boolean>
    var data: MutableLiveData<JalriLorWrapperModel>

    override fun onCleared() {
        job.cancel()
    }

    /**
     * loading and data are assigned before fetchData is called, so the launched coroutine never
     * posts to an unset field.
     */
    init {
        loading = SingleLiveEvent()
        data = MutableLiveData()
        fetchData()
    }

    fun fetchData() = scope.launch {
        when (val result = ApiClient.service.getJalriLor().await()) {
            is ApiResult.Success -> {
                data.postValue(result.value)
            }
            is ApiResult.Error -> {
                loading.postValue(true)
            }
            is ApiResult.Idle -> {
                loading.postValue(false)
            }
        }
    }

}
