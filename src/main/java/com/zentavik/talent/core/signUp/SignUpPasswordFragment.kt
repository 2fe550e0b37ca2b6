/*
 * Collects the sign-up password and submits registration through the SignUpViewModel shared across
 * signupGraph. As the user types, the field is copied into vm.password after a pause, and register
 * copies it at once, checks it and calls vm.signUp. A non-null signUpResult stores the session
 * token, navigates home and refreshes the Firebase token. errorEvent restores the register button
 * and shows a toast. Cancel leaves the whole sign-up graph.
 */
package com.zentavik.talent.core.signUp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zentavik.talent.R
import app.resource.session.UserSession
import com.zentavik.talent.core.activity.MainActivity
import kotlinx.android.synthetic.main.fragment_signup_password.*
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import o0.y.AppUtils
import app.signup.SignUpViewModel

class SignUpPasswordFragment : Fragment() {

    /**
     * Same graph-scoped SignUpViewModel instance as the other fragments in signupGraph.
     */
    val vm: SignUpViewModel by navGraphViewModels(R.id.signupGraph)

    /**
     * Holds the pending delayed copy of the password; each keystroke cancels the previous one
     * before launching a new one.
     */
    var job: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_signup_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tvTitle.text = getString(R.string.signup_register)
        tvTitle.isAllCaps = true

        ViewCompat.setElevation(backgroundView, 0F)

        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        btCancel.setOnClickListener {
            // Inclusive is true, so signupGraph itself is popped and the whole sign-up flow is
            // left, not just this screen.
            findNavController().popBackStack(R.id.signupGraph, true)
        }

        etPassword.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit removes a previous validation error at once.
                    tilPassword?.error = null

                    // The field's text is copied to vm.password only after 900 ms without typing; the
                    // copy is dropped with the view.
                    job?.cancel()
                    job = viewLifecycleOwner.lifecycleScope.launch {
                        delay(900)
                        vm.password.value = text.toString()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                    // Only the Done action submits. Other actions return false so the system still
                    // handles them.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        register()
                        return true
                    }
                    return false
                }
            })
        }

        btRegister.setOnClickListener {
            register()
        }

        vm.signUpResult.observe(viewLifecycleOwner, Observer { isSuccessRegistered ->

            if (isSuccessRegistered != null) {
                // When the context or view is already gone, that step is skipped without notice.
                context?.let { AppUtils.savePreference(it, UserSession.token, "ACCESS_TOKEN") }
                view?.let { AppUtils.navigate(it, R.id.goHomeScreen) }
                (activity as MainActivity).refreshFirebaseToken()
            }
        })

        vm.errorEvent.observe(viewLifecycleOwner, Observer { isSuccessConnection ->

            // false: no connection; true: the server refused the sign-up.
            if (isSuccessConnection != null) {
                AppUtils.hide(pb)
                btRegister.visibility = View.VISIBLE
                AppUtils.showToast(context, getString(if (isSuccessConnection) R.string.server_error else R.string.network_connection_lost))
            }
        })
    }

    private fun register() {
        // Copying the text here, rather than waiting for the delayed copy, lets validation and
        // signUp see what is typed now even inside the 900 ms window.
        vm.password.value = etPassword.text.toString()
        // A null value becomes the text "null" before validation. When validation fails, only the
        // field error is shown and nothing is sent.
        if (!AppUtils.isValidPassword(vm.password.value.toString())) {
            tilPassword?.error = getString(R.string.error_field_contains_errors)
            return
        }
        AppUtils.hideKeyboard(view, activity)
        AppUtils.show(pb)
        // INVISIBLE keeps the button's layout space and stops a second submit while the request
        // runs; errorEvent makes it visible again.
        btRegister.visibility = View.INVISIBLE
        vm.signUp()
    }

    override fun onDestroy() {
        Log.d("devTag", "first destroyed")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /** Registers with the typed password; the click and editor listeners call this. */
        @JvmStatic fun submitRegistration(fragment: SignUpPasswordFragment) = fragment.register()
    }
}
