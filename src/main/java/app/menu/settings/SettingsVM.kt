package app.menu.settings

import androidx.lifecycle.ViewModel
import app.network.Api
import app.resource.session.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingsVM : ViewModel() {

    /**
     * Runs in GlobalScope, so the request outlives this view model. When no token is stored,
     * nothing is sent.
     */
    fun removeFirebaseToken() = GlobalScope.launch {
        val firebaseToken: String? = UserSession.AppState.firebaseToken
        firebaseToken?.let {
            Api.ApiClient.getInstance().removeFirebaseToken(firebaseToken, "android").await()
        }
    }

    fun updateFirebaseToken() = GlobalScope.launch {
        val firebaseToken: String? = UserSession.AppState.firebaseToken
        firebaseToken?.let {
            Api.ApiClient.getInstance().updateFirebaseToken(firebaseToken, "android").await()
        }
    }
}
