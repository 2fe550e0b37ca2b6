/*
 * Loads the social feed when the view model is created and again on each later fetchFeed call,
 * exposing one post list per platform as LiveData along with one-shot events for errors and fetch
 * outcome. The init block gives every list an empty ArrayList before the first fetch, so observers
 * never see a null list. Fetches run on the main dispatcher under viewModelJob, which onCleared
 * cancels.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import com.zentavik.talent.models.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedViewModel : ViewModel() {

    /**
     * Parent of every fetch coroutine; cancelling it in onCleared stops any fetch still awaiting
     * the server.
     */
    private val viewModelJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + viewModelJob)

    val facebookPosts = MutableLiveData<ArrayList<Post>>()
    val instagramPosts = MutableLiveData<ArrayList<Post>>()
    val twitterPosts = MutableLiveData<ArrayList<Post>>()
    val youtubePosts = MutableLiveData<ArrayList<Post>>()
    var errorMessage = SingleLiveEvent<String>()
    var fetchStatus = SingleLiveEvent<Boolean>()

    /**
     * The lists are seeded before fetchFeed, so a platform that the first response leaves out
     * still shows an empty list rather than null.
     */
    init {
        facebookPosts.value = ArrayList()
        instagramPosts.value = ArrayList()
        twitterPosts.value = ArrayList()
        youtubePosts.value = ArrayList()
        fetchFeed()
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }

    fun fetchFeed() = scope.launch {
        when (val response = ApiClient.service.getSocialFeeds().await()) {
            is ApiResult.Success -> {
                val data = response.value
                // A null platform keeps its previous list, so a partial response never clears
                // posts already shown.
                if (data.facebook != null) {
                    facebookPosts.value = data.facebook
                }
                if (data.instagram != null) {
                    instagramPosts.value = data.instagram
                }
                if (data.twitter != null) {
                    twitterPosts.value = data.twitter
                }
                if (data.youtube != null) {
                    youtubePosts.value = data.youtube
                }
                errorMessage.postValue(null)
            }

            is ApiResult.Error -> {
                // Error and Idle report only through fetchStatus, true for Error and false for
                // Idle, and leave the post lists unchanged.
                fetchStatus.postValue(true)
            }

            is ApiResult.Idle -> {
                fetchStatus.postValue(false)
            }
        }
    }
}
