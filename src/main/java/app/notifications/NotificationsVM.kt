package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.Notification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * View Model for the user's notifications.
 */
class NotificationsVM : ViewModel() {

    /**
     * Used to observe notifications
     */
    val notifications = MutableLiveData<ArrayList<Notification>>()

    /**
     * Used to observe messages from server
     */
    val messageEvent = SingleLiveEvent<String>()

    init {
        // Loading starts when the view model is created, so the screen needs no separate call.
        fetchNotifications()
    }

    /**
     * Cancel any background job on closing of screen.
     */
    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Server request to mark notification as read.
     */
    fun read(id: String) = GlobalScope.launch {
        // GlobalScope lets the request outlive the view model, unlike fetchNotifications. The
        // result is ignored.
        ApiClient.service.readNotification(id).await()
    }

    /**
     * Fetch all your notifications.
     */
    fun fetchNotifications() = viewModelScope.launch {
        when (val result = ApiClient.service.getNotifications().await()) {
            is ApiResult.Success -> {
                notifications.value = result.value.data
            }
            is ApiResult.Error -> {
                // A server error and a lost connection get different messages.
                messageEvent.value = "Server issue occured"
            }
            is ApiResult.Idle -> {
                messageEvent.value = "Network connection was lost"
            }
        }
    }

    /**
     * Marks all notifications as read.
     */
    fun readAll() = GlobalScope.launch {
        // Sends the id "all" to the same endpoint that marks a single notification.
        ApiClient.service.readNotification("all").await()
    }
}
