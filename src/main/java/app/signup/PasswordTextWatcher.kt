/*
 * Debounces password input for SignUpPasswordFragment with a 300 ms delay. It shares the
 * fragment's job, so a new edit cancels the previous check. After the delay it runs on the UI
 * thread and sets or clears the error on tilPassword, depending on isValidPassword. It also posts
 * either the field contents or an empty string to the view model.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.resource.ViewIds
import app.util.isValidPassword
import com.zentavik.talent.R
import com.zentavik.talent.core.signUp.SignUpPasswordFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PasswordTextWatcher(val fragment: SignUpPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        // Cancelling first means typing "abc" quickly triggers one check, for "abc", not three.
        fragment.job?.cancel()
        fragment.job= fragment.lifecycleScope.launch(Dispatchers.Default){
            delay(300)
            fragment.activity?.runOnUiThread {
                if (text.isValidPassword()) {
                    val layout = fragment.view?.findViewById<TextInputLayout>(ViewIds.tilPassword)
                    layout?.error = null
                    // Reads etPassword again rather than using text. requireView throws if the
                    // fragment's view is gone by the time this runs.
                    fragment.vm.referralCode.postValue(fragment.requireView().findViewById<TextInputEditText>(ViewIds.etPassword).text.toString())

                } else {
                    fragment.vm.referralCode.postValue("")
                    val layout = fragment.view?.findViewById<TextInputLayout>(ViewIds.tilPassword)
                    layout?.error = fragment.getString(R.string.error_field_contains_errors)
                }
            }
        }
    }
}
