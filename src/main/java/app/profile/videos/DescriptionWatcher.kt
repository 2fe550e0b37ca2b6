/*
 * Re-checks the upload form after the description text changes. Each edit replaces the fragment's
 * descriptionCheckJob, which holds the state kept between edits. The job that survives sets the
 * upload button from the fragment's title and description checks, then clears the description
 * error.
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

class DescriptionWatcher(private val fragment: UploadVideoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Cancelling the job from the previous edit means a burst of typing runs the check once,
        // for the last edit.
        fragment.descriptionCheckJob?.cancel()
        // Debounce: re-validate only after typing pauses for 300 ms
        fragment.descriptionCheckJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(300L)
            // If the fragment has no activity, the block is skipped and the button and error are
            // left as they were.
            fragment.activity?.runOnUiThread {
                if (fragment.isTitleValid() && fragment.isDescriptionValid()) {
                    val button = fragment.requireView().findViewById<MaterialButton>(ViewIds.btnUpload)
                    AppUtils.enable(button)
                } else {
                    val button = fragment.requireView().findViewById<MaterialButton>(ViewIds.btnUpload)
                    AppUtils.disable(button)
                }
                val inputTextEditText = fragment.requireView().findViewById<TextInputLayout>(ViewIds.tilVideoDesc)
                inputTextEditText.error = null
            }
        }
    }
}
