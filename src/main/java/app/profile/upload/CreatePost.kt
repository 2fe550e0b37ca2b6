/*
 * Sends a post through ApiService.uploadVideo, suspends until the reply arrives, then reports the
 * outcome through the upload service's notifications. It must be called from a coroutine. The
 * interruption text comes from the service's own string resources.
 */
package app.profile.upload

import app.network.ApiClient
import app.network.ApiResult
import com.zentavik.talent.R
import com.zentavik.talent.core.profile.videos.uploadservice.UploadService
import com.zentavik.talent.models.PostToUpload

/**
 * Every outcome ends with stopSelf(), so the service never outlives a single upload attempt.
 */
suspend fun createPost(uploadService: UploadService, post: PostToUpload){
    // getting Http request response regardless success or failed!
    val service = ApiClient.service
    // A failed request does not throw here. HTTP errors arrive as Error and transport or parse
    // failures as Idle, so each branch below handles exactly one outcome.
    val response = service.uploadVideo(post).await()
    when(response){
        is ApiResult.Error -> {
            val message = uploadService.getString(R.string.upload_was_interrupted)
            // Error and Idle both leave an interruption notice at 0 progress.
            uploadService.updateProgressNotification(0f, message)
            uploadService.stopSelf()
        }
        is ApiResult.Success -> {
            // Success clears every notification before stopping the upload.
            uploadService.notificationManager.cancelAll()
            uploadService.showUploadedNotification()
            uploadService.stopSelf()
        }
        is ApiResult.Idle -> {
            val message = uploadService.getString(R.string.upload_was_interrupted)
            uploadService.updateProgressNotification(0f, message)
            uploadService.stopSelf()
        }
    }
}
