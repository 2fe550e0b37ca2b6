/*
 * Pages through the user's favorite tracks from the API and appends each page to one shared list
 * held in LiveData, while a page counter moves forward. Failed loads are reported through a
 * one-shot event. Coroutines run on the main dispatcher under a supervisor job, which onCleared
 * cancels. The counter is read before each request and raised only on success, so the next call
 * asks for the following page.
 */
package app.favorite.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FavoriteTracksViewModel : ViewModel() {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the others started in this scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    override fun onCleared() {
        job.cancel()
    }

    val tracks = MutableLiveData<ArrayList<Track>>().apply { value = arrayListOf() }
    /**
     * Holds the next page to request: after page 1 loads it becomes 2.
     */
    val page = MutableLiveData<Int?>().apply { value = 1 }
    val lastPage = MutableLiveData<Int>().apply { value = 1 }
    val loadFailed = SingleLiveEvent<Boolean>()

    /**
     * Sends the id and discards the result; the tracks list is not changed.
     */
    fun changeFavoriteTrack(id: Long) = scope.launch { ApiClient.service.addFavoriteTrack(id).await() }

    fun fetchFavoriteTracks() = scope.launch {
        val response = ApiClient.service.getFavoriteTracks(page.value).await()
        when (response) {
            is ApiResult.Success -> {
                // Appends in place and throws if data is null; the next line re-posts the same
                // list so observers see the change.
                tracks.value?.addAll(response.value.data!!)
                tracks.postValue(tracks.value)
                // If page is null it stays null.
                page.postValue(page.value?.plus(1))
                lastPage.postValue(response.value.lastPage)
            }
            // true shows the server-error text and false the lost-connection text.
            is ApiResult.Error -> loadFailed.postValue(true)
            is ApiResult.Idle -> loadFailed.postValue(false)
        }
    }

}
