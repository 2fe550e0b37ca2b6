package com.zentavik.talent.core.menu.participants

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounces typing: each change cancels the fragment's pending search job and launches a new one
 * on its lifecycle scope that filters after 300 ms, so only the last change in that window runs.
 */
class SearchTextWatcher (private val fragment: ParticipantsFragment) :TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {  }
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {  }
    override fun afterTextChanged(text: Editable?) {
        // The text is read now, so the delayed filter uses the query as it stood at this change.
        val query = text.toString()
        fragment.searchJob?.cancel()
        // Debounce typing before filtering
        fragment.searchJob = fragment.lifecycleScope.launch {
            delay(300)
            fragment.filterParticipants(query)
        }
    }
}
