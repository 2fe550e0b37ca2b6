package app.talent.main.ui.vote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.OperatorCodeResponse
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The vote screen's SMS number: the operator's code for the SIM's network, or null when there is
 * no SIM network or the server has no number for it.
 */
class VoteViewModel : ViewModel() {
    val operatorCode = SingleLiveEvent<OperatorCodeResponse?>()

    /** networkOperator is TelephonyManager's MCC followed by MNC, e.g. "42402"; empty without a SIM. */
    fun fetchOperatorCode(networkOperator: String?) = viewModelScope.launch {
        if (networkOperator == null || networkOperator.length < 4) {
            operatorCode.value = null
            return@launch
        }
        val response = ApiClient.service.detectOperator(networkOperator.substring(3), networkOperator.substring(0, 3)).await()
        operatorCode.value = if (response is ApiResult.Success) response.value else null
    }

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
