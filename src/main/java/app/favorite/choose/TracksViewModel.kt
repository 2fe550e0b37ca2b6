/*
 * Holds the paged track list and makes the network calls that fill it. searchTracks and
 * fetchTracks follow one flow: request the page in currentPage, append results to tracks, emit the
 * list via tracksEvent, advance currentPage and store lastPage. An Error result posts true to
 * loadFailed, and an Idle result posts false. Requests run in a scope bound to job, which
 * onCleared cancels.
 */
package app.favorite.choose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TracksViewModel : ViewModel() {

	private val job = Job()
	/**
	 * Main dispatcher, so the when-branches run on the main thread.
	 */
	private val scope = CoroutineScope(Dispatchers.Main + job)

	val tracks: MutableLiveData<ArrayList<Track>> = MutableLiveData<ArrayList<Track>>().apply {
		value = ArrayList()
	}
	val loadFailed: SingleLiveEvent<Boolean> = SingleLiveEvent()
	val currentPage: MutableLiveData<Int> = MutableLiveData<Int>().apply {
		value = 1
	}

	val lastPage: MutableLiveData<Int> = MutableLiveData<Int>().apply {
		value = 1
	}

	val query: MutableLiveData<String> = MutableLiveData<String>().apply {
		value = ""
	}

	val tracksEvent: SingleLiveEvent<ArrayList<Track>> = SingleLiveEvent()

	override fun onCleared() {
		job.cancel()
	}

	internal fun searchTracks(query: String): Job {

		return scope.launch {

			// currentPage is read when the request is made: with value 1, page 1 is requested and
			// 2 is posted afterwards.
			when (val result = ApiClient.service.search(query, currentPage.value).await()) {
				is ApiResult.Success -> {
					// Appends into the same ArrayList instance, and tracksEvent then posts that
					// same reference.
					tracks.value?.addAll(result.value.data!!)
					tracksEvent.postValue(tracks.value)
					// postValue takes effect later on the main thread, so a load started before
					// then still reads the old page number.
					currentPage.postValue(currentPage.value?.plus(1))
					lastPage.postValue(result.value.lastPage)
				}

				is ApiResult.Idle -> {
					loadFailed.postValue(false)
				}

				is ApiResult.Error -> {
					loadFailed.postValue(true)
				}
			}
		}
	}

	/**
	 * Same flow as searchTracks, but calls getTracks with the page alone and no query.
	 */
	internal fun fetchTracks(): Job {

		return scope.launch {
			when (
				val result = ApiClient.service.getTracks(
					currentPage.value
				).await()
			) {
				is ApiResult.Success -> {
					tracks.value?.addAll(result.value.data!!)
					tracksEvent.postValue(tracks.value)
					currentPage.postValue(currentPage.value?.plus(1))
					lastPage.postValue(result.value.lastPage)
				}

				is ApiResult.Idle -> {
					loadFailed.postValue(false)
				}

				is ApiResult.Error -> {
					loadFailed.postValue(true)
				}
			}
		}
	}
}
