/*
 * Debounces a search field. Each edit cancels the fragment's pending search job and launches a new
 * one on its lifecycleScope, which filters after 300 ms.
 */
package app.zalvevo.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.zentavik.talent.core.zalveVo.ZalveVoFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(private val zalveVoFragment: ZalveVoFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // For example, typing "a" then "b" quickly cancels the "a" search, so only "ab" is
        // filtered.
        val query = s.toString()
        zalveVoFragment.job?.cancel()
        zalveVoFragment.job = zalveVoFragment.lifecycleScope.launch {
            // Debounce typing before running the search
            delay(300L)
            zalveVoFragment.filterParticipants(query)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
