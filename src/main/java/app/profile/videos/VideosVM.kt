/*
 * Loads the voting-start config and, when a session token exists, the user's videos, and publishes
 * them through LiveData for observers. Every request runs in a Main-dispatched scope tied to
 * viewModelJob, so onCleared stops any request still pending. Failures become short messages on
 * errors.
 */
package app.profile.videos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import app.resource.session.UserSession
import com.zentavik.talent.models.VideoResponse
import com.zentavik.talent.models.VotingStartModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideosVM : ViewModel() {

    //Coroutine Specifications -- Start
    private val viewModelJob = Job()
    /**
     * Launching on Main lets results be assigned through value directly, without posting from
     * another thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + viewModelJob)
    //Coroutine Specifications -- End

    val videos = MutableLiveData<VideoResponse>()
    val votingStart = MutableLiveData<VotingStartModel>()
    val errors = SingleLiveEvent<String>()

    init {
        fetchConfig()
        // Videos are requested only when the session token is neither null nor empty, but the
        // config is always requested.
        if (!UserSession.token.isNullOrEmpty())
            fetchVideos()
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }

    fun fetchConfig() = scope.launch {
        // votingStart is a VotingStartModel, from api/config/voting-start.
        val request = ApiClient.service.getVotingStart()
        when (val result = request.await()) {
            is ApiResult.Success -> {
                votingStart.value = result.value
            }
            is ApiResult.Error -> {
                errors.value = "Server issue occurred"
            }
            is ApiResult.Idle -> {
                errors.value = "Network"
            }
        }
    }

    fun fetchVideos() = scope.launch {
        val request = ApiClient.service.getVideos()
        when (val result = request.await()) {
            is ApiResult.Success -> {
                videos.value = result.value
            }
            is ApiResult.Error -> {
                errors.value = "Server issue occurred"
            }
            is ApiResult.Idle -> {
                // Unlike fetchConfig, an Idle result here sets no error and instead clears videos
                // to null, so observers receive null.
                videos.value = null
            }
        }
    }

    /**
     * A successful delete triggers nothing more, so this call leaves videos unchanged after it
     * succeeds.
     */
    fun deleteVideo(id: Long) = scope.launch {
        val request = ApiClient.service.deleteVideo(id)
        // A delete that fails fetches the videos again, so the video that is still there shows.
        if (request.await() !is ApiResult.Success) fetchVideos()
    }
}
