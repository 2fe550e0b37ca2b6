/*
 * Debounces email input for SignUpEmailFragment. Each edit cancels the fragment's pending
 * validationJob and starts a new one that waits 150 ms. On the UI thread it then either clears the
 * field error and asks the view model to validate the address, or blanks vm.email and shows an
 * error. Because the job is stored on the fragment, only the last edit within the window reaches
 * the view model.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.resource.ViewIds
import app.util.isValidEmail
import com.zentavik.talent.R
import com.zentavik.talent.core.signUp.SignUpEmailFragment
import com.zentavik.talent.models.User
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EmailTextWatcher(val fragment: SignUpEmailFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        fragment.validationJob?.cancel()
        fragment.validationJob = fragment.lifecycleScope.launch(Dispatchers.Default) {
            // The hop to the UI thread is needed because the layout and LiveData setValue must run
            // on the main thread. A detached fragment with a null activity skips the check
            // entirely.
            delay(150); fragment.activity?.runOnUiThread {
                if (text.isValidEmail()) {
                    val layout = fragment.view?.findViewById<TextInputLayout>(ViewIds.tilEmail)
                    layout?.error = null
                    fragment.vm.email.value = text
                    fragment.vm.validateEmail(User(null, null, null, null, null, null, null, null, text, null, null, null, null, null, null, null, false, null, true, null, false))

                } else {
                    fragment.vm.email.postValue("")
                    val layout = fragment.view?.findViewById<TextInputLayout>(ViewIds.tilEmail)
                    layout?.error = fragment.getString(R.string.error_field_contains_errors)
                }
            }
        }
    }
}
