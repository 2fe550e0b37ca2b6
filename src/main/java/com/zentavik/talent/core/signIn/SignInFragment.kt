/*
 * Drives a sign-in screen: it validates the email and password fields, starts the view model's
 * sign-in, and reacts to three LiveData streams from SignInViewModel. A non-null login or sign-in
 * response stores the token in preferences and UserSession and refreshes the Firebase token
 * through MainActivity. A login response then restarts MainActivity, while a sign-in response
 * navigates home. A null sign-in response copies the held social-account fields into
 * UserSession.user and opens the signup graph. attemptLogin disables the controls and shows
 * progress, and resetViews restores them after each sign-in result and error.
 */
package com.zentavik.talent.core.signIn

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.resource.session.UserSession
import app.dialog.EmailConfirmationDialog
import app.util.hide
import app.util.hideKeyboard
import app.util.makeInvisible
import app.util.isValidEmail
import app.util.isValidPassword
import app.util.navigate
import app.util.savePreference
import app.util.show
import app.util.showToast
import app.signin.LoginTextWatcher
import app.signin.PasswordTextWatcher
import app.signin.SignInEditorActionListener
import app.signin.SignInMenuClickListener
import app.signin.SignInViewModel
import com.zentavik.talent.R
import com.zentavik.talent.core.activity.MainActivity
import com.zentavik.talent.models.LoginResponse
import kotlinx.android.synthetic.main.fragment_signin.*

class SignInFragment : Fragment() {

    // Assigned only after every observer is registered in onActivityCreated; reading it before
    // that throws UninitializedPropertyAccessException.
    lateinit var vm: SignInViewModel
    // These six fields are read only in the null branch of the signInResponse observer, where they
    // are copied into UserSession.user before the signup graph opens.
    private var socialProvider: String? = null
    private var accessToken: String? = null
    private var socialAccountId: String? = null
    private var accessTokenSecret: String? = null
    private var fullName: String? = null
    private var email: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signin, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
        viewModel.let {

            // A null value is ignored. Otherwise token and user are forced with !!, so a response
            // missing either throws before anything is saved to UserSession.
            it.loginResponse.observe(viewLifecycleOwner, Observer { response: LoginResponse? ->
                if (response != null) {
                    val token = response.token!!
                    context?.savePreference(token, "ACCESS_TOKEN")
                    UserSession.token = token
                    UserSession.user = response.user!!
                    (activity as MainActivity).refreshFirebaseToken()
                    resetViews()
                    // The session is already set at this point, so the freshly started
                    // MainActivity can read the token and user.
                    activity?.finish()
                    activity?.startActivity(Intent(activity, MainActivity::class.java))
                }

            })

            // Both branches call resetViews. A null value takes the signup path instead of going
            // home.
            it.signInResponse.observe(viewLifecycleOwner, Observer { response: LoginResponse? ->
                if (response != null) {
                    val token = response.token!!
                    context?.savePreference(token, "ACCESS_TOKEN")
                    UserSession.token = token
                    UserSession.user = response.user!!
                    view?.navigate(R.id.goHomeScreen)
                    (activity as MainActivity).refreshFirebaseToken()
                    resetViews()
                } else {
                    resetViews()
                    UserSession.user.fullName = fullName
                    UserSession.user.email = email
                    UserSession.user.socialProvider = socialProvider
                    UserSession.user.socialAccountId = socialAccountId
                    UserSession.user.accessToken = accessToken
                    UserSession.user.accessTokenSecret = accessTokenSecret
                    view?.navigate(R.id.action_global_signupGraph)
                }

            })



            // A null message falls back to the network-connection-lost string, so some toast is
            // always shown. The controls are re-enabled in either case.
            it.errorMessage.observe(viewLifecycleOwner, Observer { message: String? ->
                if (message != null) {
                    context.showToast(message)
                } else {
                    context.showToast(getString(R.string.network_connection_lost))
                }
                resetViews()
            })
        }
        this.vm = viewModel

        //Click Listeners
        tvForgotPass.setOnClickListener {
            requireView().navigate(R.id.action_global_forgotPassFragment2)
        }
        btParticipate.setOnClickListener {
            attemptLogin()
        }

        //TextWatchers
        tvForgotPass.paintFlags = tvForgotPass.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The watchers receive the fragment itself so that they can reach its views and view
        // model.
        etLogin.addTextChangedListener(LoginTextWatcher(this))
        etPass.addTextChangedListener(PasswordTextWatcher(this))

        //OnEditorActionListers
        etPass.setOnEditorActionListener(SignInEditorActionListener(this))

        //OnIconClickListener
        ivToolbarMenu.setOnClickListener(SignInMenuClickListener(this))
        ivToolbarNotifications.setOnClickListener {
            it.navigate(R.id.goNotificationsScreen)
        }

        //Prepare for confirm email dialog
        arguments?.getString("KeyEmail").also {
            // Only a non-empty KeyEmail argument prefills the username and shows the confirmation
            // dialog. context!! throws if the fragment is detached at this point.
            if (!it.isNullOrEmpty()) {
                vm.username.value = it
                etLogin.setText(it)
                EmailConfirmationDialog(context!!, R.style.FullScreenDialogStyle, it).show()
            }
        }

        // The progress bar starts hidden; attemptLogin shows it, and resetViews later makes it
        // invisible.
        progressBar.hide()
    }

    // Both checks always run, so a bad email and a bad password mark tilLogin and tilPass
    // together. Earlier errors are not cleared here. vm.signIn is called only when both fields
    // pass.
    private fun attemptLogin() {
        view?.hideKeyboard(activity)
        var isValid = true
        if (!etLogin.text.toString().isValidEmail()) {
            tilLogin.error = getString(R.string.error_field_contains_errors)
            isValid = false
        }
        if (!etPass.text.toString().isValidPassword()) {
            tilPass.error = getString(R.string.error_field_contains_errors)
            isValid = false
        }
        if(isValid){
            btParticipate.hide()
            progressBar.show()
            btFacebook.isEnabled = false
            btTwitter.isEnabled = false
            tvForgotPass.isEnabled = false

            // The outcome arrives later through the signInResponse or errorMessage observers,
            // which re-enable the controls.
            vm.signIn()
        }
    }

    // Undoes exactly what attemptLogin disabled, so the two must be changed together.
    private fun resetViews(){
        btParticipate.show()
        progressBar.makeInvisible()
        btFacebook.isEnabled = true
        btTwitter.isEnabled = true
        tvForgotPass.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** The views, the view model and the login attempt, for the watchers and listeners. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        // Lets other classes, including Java callers via @JvmStatic, trigger the private
        // attemptLogin on a given fragment.
        @JvmStatic fun attemptLogin(fragment: SignInFragment) = fragment.attemptLogin()
    }
}
