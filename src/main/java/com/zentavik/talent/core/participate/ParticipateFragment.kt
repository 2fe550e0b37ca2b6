/*
 * Runs the participate screen. It inflates the layout, styles the title, hands the back, register
 * and participate buttons to ParticipateClickListener, and observes three AuthViewModel results. A
 * sign-up or login response saves the token under ACCESS_TOKEN in preferences and in UserSession,
 * stores the user, opens the home screen and refreshes the Firebase token. A null login result
 * puts the social account fields on UserSession.user and opens the sign-up graph, and an error
 * shows a toast. Each outcome ends with showProgress, which brings the controls back and hides the
 * progress bar.
 */
package com.zentavik.talent.core.participate

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import app.resource.ViewIds
import app.resource.session.UserSession
import app.viewmodel.AuthViewModel
import com.zentavik.talent.R
import com.zentavik.talent.core.activity.MainActivity
import com.zentavik.talent.models.User
import com.google.android.material.button.MaterialButton
import androidx.core.view.ViewCompat
import o0.y.AppUtils
import unnamed.ParticipateClickListener

class ParticipateFragment: Fragment() {

    /**
     * These social account fields are only read when a login result is null. They are then copied
     * onto UserSession.user, and null values are copied as null.
     */
    private var fullName: String? = null
    private var email: String? = null
    private var socialProvider: String? = null
    private var accessToken: String? = null
    private var socialAccountId: String? = null
    private var accessTokenSecret: String? = null

    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_participate, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The views are looked up through ViewIds in the inflated layout, so requireView() needs
        // the view from onCreateView to exist by now.
        requireView().findViewById<TextView>(ViewIds.tvTitle).text = this.getString(R.string.general_participate)
        requireView().findViewById<TextView>(ViewIds.tvTitle).isAllCaps = true
        // Zero elevation removes the shadow from the background view on this screen.
        ViewCompat.setElevation(requireView().findViewById<View>(ViewIds.backgroundView), 0.0f)

        // Get the view model
        val viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)

        // The token and the user must both be non-null, because the !! operators throw otherwise.
        // The token is stored before navigation, so the home screen can read it from UserSession.
        viewModel.signUpResult.observe( viewLifecycleOwner, Observer{ it ->
            it?.let{ response ->
                // Get the access token from the response
                val token: String = response.token!!
                // The token is only saved to preferences while the fragment is attached to a
                // context.
                context?.also{ AppUtils.savePreference(it, token, "ACCESS_TOKEN") }
                // Store token and user to user session
                UserSession.token = token
                // The cast to MainActivity a few lines below requires this screen to be hosted by
                // MainActivity.
                val user: User = response.user!!
                UserSession.user = user
                // Navigate to the Home Screen
                view?.also{ AppUtils.navigate(it, R.id.goHomeScreen) }
                (activity as MainActivity).refreshFirebaseToken()
                // Handling ends by restoring the buttons and hiding the progress bar.
                showProgress()
            }
        } )


        // A non-null response is handled exactly like a sign-up response. A null value sends the
        // user to the sign-up graph instead.
        viewModel.loginResult.observe(viewLifecycleOwner,  Observer{
            it?.let { response ->
                // Get the access token from the response
                val token: String = response.token!!
                context?.also{ AppUtils.savePreference(it, token, "ACCESS_TOKEN") }
                // Store token and user to user session
                UserSession.token = token
                val user: User = response.user!!
                UserSession.user = user
                // Navigate to the Home Screen
                view?.also{ AppUtils.navigate(it, R.id.goHomeScreen) }
                (activity as MainActivity).refreshFirebaseToken()
                showProgress()
            } ?: run {
                // Without a response, continue to the sign up screen
                showProgress()

                // These fields are written onto the existing UserSession.user object in place,
                // before navigating to the sign-up graph.
                UserSession.user.fullName = fullName
                UserSession.user.email = email
                UserSession.user.socialProvider = socialProvider
                UserSession.user.socialAccountId = socialAccountId
                UserSession.user.accessToken = accessToken
                UserSession.user.accessTokenSecret = accessTokenSecret
                view?.also{ AppUtils.navigate(it, R.id.action_global_signupGraph) }
            }
        } )


        // A null message falls back to the network-connection-lost string, so a toast is always
        // shown.
        viewModel.errorMessage.observe( viewLifecycleOwner, Observer{ message ->
            message?.let{
                AppUtils.showToast(context, it)
            } ?: run{ AppUtils.showToast(context, getString(R.string.network_connection_lost)) }
            // Runs after either toast, so the screen returns to its idle state after an error.
            showProgress()
        } )

        /*
        * Click Listener on Back Button
        */
        requireView().findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(ParticipateClickListener(0, this))

        /*
        * Click Listener on Register
        */
        requireView().findViewById<MaterialButton>(ViewIds.btRegister).setOnClickListener(ParticipateClickListener(1, this))

        /*
        * Click Listener on Participate
        */
        requireView().findViewById<MaterialButton>(ViewIds.btParticipate).setOnClickListener(ParticipateClickListener(2, this))

        // The bar is tinted with colorPrimary here, and showProgress later makes it invisible.
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progressBar)
        AppUtils.tintProgress(progressBar, R.color.colorPrimary)
    }

    /**
     * Makes both buttons, the "or" label, both social buttons and the back icon visible, and makes
     * the progress bar invisible.
     */
    private fun showProgress(){
        // Show or hide the ui control for activity progress
        AppUtils.show(requireView().findViewById<MaterialButton>(ViewIds.btParticipate))
        AppUtils.show(requireView().findViewById<MaterialButton>(ViewIds.btRegister))
        AppUtils.show(requireView().findViewById<TextView>(ViewIds.tvOr))
        AppUtils.show(requireView().findViewById<MaterialButton>(ViewIds.btFacebook))
        AppUtils.show(requireView().findViewById<MaterialButton>(ViewIds.btTwitter))
        AppUtils.show(requireView().findViewById<ImageView>(ViewIds.ivBack))
        AppUtils.makeInvisible(requireView().findViewById<ProgressBar>(ViewIds.progressBar))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
