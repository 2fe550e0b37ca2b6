/*
 * Re-checks the upload form after the video title text changes. Each edit swaps in a new
 * titleCheckJob on the fragment. Once typing pauses, the job enables the upload button only when
 * both the title and description checks pass, then clears the title error.
 */
package app.profile.videos

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.resource.ViewIds
import com.zentavik.talent.core.profile.videos.UploadVideoFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o0.y.AppUtils

class TitleWatcher(private val fragment: UploadVideoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.titleCheckJob?.cancel()
        // Debounce: re-validate only after typing pauses for 300 ms
        fragment.titleCheckJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(300L)
           fragment.activity?.runOnUiThread {
                // Both fields are tested, not just the title, so a valid title still leaves the
                // button disabled while the description check fails.
                if (fragment.isTitleValid() && fragment.isDescriptionValid()) {
                    val button = fragment.requireView().findViewById<MaterialButton>(ViewIds.btnUpload)
                    AppUtils.enable(button)
                } else {
                    val button = fragment.requireView().findViewById<MaterialButton>(ViewIds.btnUpload)
                    AppUtils.disable(button)
                }
                // The title error is cleared whether or not the checks passed.
                val inputTextEditText = fragment.requireView().findViewById<TextInputLayout>(ViewIds.tilVideoTitle)
                inputTextEditText.error = null
            }
        }
    }
}
