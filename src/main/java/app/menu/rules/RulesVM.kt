/*
 * Fetches the rules once on construction, in a private scope on the Main dispatcher. A Success
 * value goes to rules; an Error posts true and an Idle posts false to fetchResult.
 */
package app.menu.rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.RulesWrapperModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RulesVM : ViewModel() {

    /**
     * Parent of scope, so cancelling it in onCleared also cancels a fetch still awaiting its
     * response.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    val rules: MutableLiveData<RulesWrapperModel> = MutableLiveData()
    var fetchResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        fetchRules()
    }

    override fun onCleared() {
        job.cancel()
    }

    fun fetchRules() =  scope.launch {
        when (val response = ApiClient.service.getRules().await()) {
            is ApiResult.Success -> rules.postValue(response.value)
            is ApiResult.Error -> fetchResult.postValue(true)
            is ApiResult.Idle -> fetchResult.postValue(false)
        }
    }

}
