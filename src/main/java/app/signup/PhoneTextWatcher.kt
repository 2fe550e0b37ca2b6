/*
 * Debounced TextWatcher for the sign-up phone field. The text is captured at once; a coroutine in
 * the fragment's lifecycle scope then waits and checks it with isValidPhone on the UI thread. The
 * pending job is kept in fragment.job, so the watcher and the fragment share it.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.resource.ViewIds
import app.util.isValidPhone
import com.zentavik.talent.R
import com.zentavik.talent.core.signUp.SignUpPhoneFragment
import com.zentavik.talent.models.User
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PhoneTextWatcher(val fragment: SignUpPhoneFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Debounce: each edit cancels the pending check, so validation runs only after 300 ms without
     * typing. Valid input clears the error, posts the text to phone and sends the phone
     * together with the current phoneCode to validatePhone. Invalid input posts an empty string and
     * shows the error.
     */
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        // Cancelling the previous job restarts the wait. Typing five characters 100 ms apart runs
        // only one check, 300 ms after the last one.
        fragment.job?.cancel()
        // The lifecycle scope also cancels a waiting check when the fragment is destroyed.
        fragment.job= fragment.lifecycleScope.launch(Dispatchers.Default){
            delay(300)
            // The wait runs off the main thread. Views and the view model are touched only inside
            // runOnUiThread, and with no activity attached the check is skipped.
            fragment.activity?.runOnUiThread {
                if (text.isValidPhone()) {
                   val layout = fragment.view?.findViewById<TextInputLayout>(ViewIds.tilPhone)
                   layout?.error = null
                   fragment.vm.phone.postValue(text)
                   fragment.vm.validatePhone(User(
                       null, null, null, null, null, text,
                       fragment.vm.phoneCode.value, null, null, null, null, null, null, null, null, null, false, null, true, null, false
                   ))
                } else {
                    fragment.vm.phone.postValue("")
                    val layout = fragment.view?.findViewById<TextInputLayout>(ViewIds.tilPhone)
                    layout?.error = fragment.getString(R.string.error_field_contains_errors)
                }
            }
        }
    }
}
