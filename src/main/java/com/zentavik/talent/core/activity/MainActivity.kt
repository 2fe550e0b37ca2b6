/*
 * Hosts the navigation graph and bottom bar and ties them to session state. onCreate chooses the
 * start screen from a saved flag and the session token, then registers two receivers that
 * onDestroy removes. Coming back online refetches the config and phase. A logout, whether
 * broadcast locally or started by logout(), clears UserSession and relaunches the activity, which
 * picks the start screen again.
 */
package com.zentavik.talent.core.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.connectivity.ConnectivityReceiver
import app.core.activity.DestinationChangedListener
import app.core.activity.MainActivityVM
import app.core.activity.NavigationItemListener
import app.resource.ViewIds
import app.resource.session.UserSession
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.zentavik.talent.R
import o0.y.AppUtils
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The app's one activity: the navigation host with the bottom bar. It starts on the teaser until
 * its countdown has ended, then on the welcome slides, or on home once signed in.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var navController: NavController
    private lateinit var vm: MainActivityVM
    /**
     * Its online and offline actions are set in onCreate before it is registered, so the first
     * broadcast it receives already has them.
     */
    private val connectivityReceiver = ConnectivityReceiver()

    /** The account was deleted: sign out here too. */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            UserSession.clear()
            restartActivity()
        }
    }

    /** The app shows the saved language (and its layout direction) from the start. */
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(UserSession.language))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        vm = ViewModelProvider(this).get(MainActivityVM::class.java)
        navController = (supportFragmentManager.findFragmentById(R.id.fragmentHost) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
        findViewById<BottomNavigationView>(ViewIds.bottomNavView)!!.setOnNavigationItemSelectedListener(NavigationItemListener(this))
        // Skipped on recreation, so the start destination is chosen only on a fresh launch.
        if (savedInstanceState == null) {
            val graph = navController.navInflater.inflate(R.xml.main_graph)
            val countDownOver = AppUtils.preferences(this).getBoolean("isCountDownStage", false)
            // Example: flag true with a token opens home; flag true without a token opens the
            // welcome slides; a false or missing flag opens the teaser whatever the token.
            graph.startDestination = when {
                countDownOver && UserSession.token != null -> R.id.fragHome
                countDownOver -> R.id.fragWelcome
                else -> R.id.fragTeaser
            }
            navController.graph = graph
        }
        connectivityReceiver.onlineAction = { vm.fetchConfig(); vm.fetchPhase() }
        connectivityReceiver.offlineAction = { AppUtils.showToast(this, getString(R.string.network_connection_lost)) }
        // CONNECTIVITY_ACTION is a system broadcast and goes through the activity's
        // registerReceiver. The logout event is app-internal and uses LocalBroadcastManager.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, IntentFilter("event_logout"))
    }

    override fun onDestroy() {
        unregisterReceiver(connectivityReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver)
        super.onDestroy()
    }

    /** Signs out: the server forgets this device, the session is cleared, the app starts again. */
    fun logout() {
        lifecycleScope.launch {
            // join waits for the logout coroutine to finish, so the session is cleared and the app
            // restarted only after the request is done.
            vm.logout(UserSession.firebaseToken).join()
            UserSession.clear()
            restartActivity()
        }
    }

    fun restartActivity() {
        // finish followed by startActivity gives a new instance. That instance rereads the
        // language in attachBaseContext and picks the start screen again in onCreate.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    /** Registers the push token with the server. */
    fun refreshFirebaseToken() {
        // The token arrives asynchronously and is stored in UserSession before sendFirebaseToken
        // runs. Only a success listener is attached, so a failed token fetch does nothing.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            UserSession.firebaseToken = it
            vm.sendFirebaseToken()
        }
    }

    companion object {
        /**
         * Lets Java callers reach the private NavController through JvmStatic. Calling it before
         * onCreate has set the lateinit field throws.
         */
        @JvmStatic fun getNavControllerOf(activity: MainActivity): NavController = activity.navController
    }
}
