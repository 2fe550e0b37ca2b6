/*
 * Turns each received broadcast into one callback: a connected active network runs onlineAction,
 * while a disconnected network or no active network at all runs offlineAction.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityReceiver : BroadcastReceiver() {

    /**
     * Both actions default to doing nothing, so unassigned callbacks make broadcasts have no
     * effect.
     */
    var offlineAction: () -> Unit = {}
    var onlineAction: () -> Unit = {}

    override fun onReceive(context: Context, intent: Intent) {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo
            ?.also { activeNetwork ->
                when (activeNetwork.isConnected) {
                    true -> {
                        onlineAction()
                    }
                    else -> {
                        offlineAction()
                    }
                }
            } ?: run {
            offlineAction()
        }
    }
}
