/*
 * Sends the session's Firebase token to the server, tagged "android", to register or remove it.
 * When UserSession holds no token, neither call sends anything.
 */
package app.menu.settings

import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.resource.session.UserSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingsVM : ViewModel() {

    /**
     * GlobalScope is not tied to this view model, and the awaited response is discarded.
     */
    fun removeFirebaseToken() = GlobalScope.launch {
        val firebaseToken: String? = UserSession.firebaseToken
        firebaseToken?.let {
            ApiClient.service.removeFirebaseToken(firebaseToken, "android").await()
        }
    }

    fun updateFirebaseToken() = GlobalScope.launch {
        val firebaseToken: String? = UserSession.firebaseToken
        firebaseToken?.let {
            ApiClient.service.updateFirebaseToken(firebaseToken, "android").await()
        }
    }
}
