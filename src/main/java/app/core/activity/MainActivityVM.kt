/*
 * Loads server settings, the unread notification count and the current phase into the shared
 * UserSession as soon as the view model is created. Each request runs in its own coroutine, so
 * they can finish in any order. Only successful results are written; any other result leaves the
 * session as it was. Token and logout calls run in GlobalScope, so cancelling the view model scope
 * in onCleared does not stop them.
 */
package app.core.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.session.UserSession
import com.zentavik.talent.models.ConfigWrapper
import com.zentavik.talent.models.NotificationCounterWrapper
import com.zentavik.talent.models.PhaseResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Main ViewModel
 */
class MainActivityVM : ViewModel() {

    /**
     * All three requests start at construction, so the session fills without any call from the
     * activity.
     */
    init {
        fetchConfig()
        fetchNotificationsCounter()
        fetchPhase()
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

    fun fetchConfig() = viewModelScope.launch {
        val config = ApiClient.service.getConfig().await()
        when (config) {
            is ApiResult.Success -> {
                UserSession.socialAccounts = config.value.socialAccounts
                // The language must already be set when this runs; any value other than "ar"
                // selects the English voting link.
                if (UserSession.language == "ar") {
                    UserSession.votingWebview = config.value.votingWebviewAr
                } else {
                    UserSession.votingWebview = config.value.votingWebviewEn
                }
                // A null banner or message field keeps whatever the session already holds rather
                // than clearing it.
                config.value.bannerMessageEn?.let {
                    UserSession.bannerMessageEn = it
                }
                config.value.bannerMessageAr?.let {
                    UserSession.bannerMessageAr = it
                }
                config.value.votingDisabledMessageEn?.let {
                    UserSession.votingDisabledMessageEn = it
                }
                config.value.votingDisabledMessageAr?.let {
                    UserSession.votingDisabledMessageAr = it
                }
            }
        }
    }

    fun fetchNotificationsCounter() = viewModelScope.launch {
        val counter = ApiClient.service.getNotificationsCounterAsync().await()
        if (counter is ApiResult.Success) {
            // A null count leaves the observed counter at its previous value.
            counter.value.new?.let {
                UserSession.notificationsCounter.value = it
            }
        }
    }

    fun fetchPhase() = viewModelScope.launch {
        val phase = ApiClient.service.getPhaseAsync().await()
        if (phase is ApiResult.Success) {
            UserSession.phase = phase.value.phase
        }
    }

    fun sendFirebaseToken() = GlobalScope.launch {
        // With no stored token nothing is sent.
        UserSession.firebaseToken?.let {
            ApiClient.service.updateFirebaseToken(UserSession.firebaseToken!!, "android")
                    .await()
        }
    }

    fun cleanFirebaseToken() = GlobalScope.launch {
        UserSession.firebaseToken?.let {
            ApiClient.service
                    .removeFirebaseToken(UserSession.firebaseToken!!, "android")
                    .await()
        }
    }

    /** Tells the server that this device signs out; the caller waits for it before clearing the session. */
    fun logout(token: String?) = GlobalScope.launch {
        // A null token is sent as an empty string.
        ApiClient.service.logout(token ?: "", "android").await()
    }
}
