/*
 * Validates the stage-name field of SignUpStageNameFragment after a 100 ms pause in typing. Each
 * edit cancels the fragment's previous job, so only the latest text is checked. A name passing
 * isValidName clears the tilTechnicalName error and goes to vm.validateStageName inside a mostly
 * null User. A failing one posts an empty string to vm.firstName and shows an error.
 */
package app.signup

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.resource.ViewIds
import app.util.isValidName
import com.zentavik.talent.R
import com.zentavik.talent.core.signUp.SignUpStageNameFragment
import com.zentavik.talent.models.User
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StageNameTextWatcher(val fragment: SignUpStageNameFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        fragment.job?.cancel()
        fragment.job= fragment.lifecycleScope.launch(Dispatchers.Default){
            delay(100)
            // If the activity is null after the delay, nothing runs and the field keeps its last
            // state.
            fragment.activity?.runOnUiThread {
                if (text.isValidName()) {
                    fragment.view?.findViewById<TextInputLayout>(ViewIds.tilTechnicalName)?.error =
                        null
                    // The name is the fourth constructor argument; the other fields are null or
                    // fixed booleans.
                    fragment.vm.validateStageName(User(
                        null, null, null, text, null, null, null, null, null, null, null, null, null, null, null, null, false, null, true, null, false
                    ))
                } else {
                    fragment.vm.firstName.postValue("")
                    val layout: TextInputLayout? =
                        fragment.view?.findViewById(ViewIds.tilTechnicalName)
                    layout?.error = fragment.getString(R.string.error_field_contains_errors)
                }
            }

        }
    }
}
