package app.profile.upload

import android.app.NotificationManager
import com.zentavik.talent.core.profile.videos.uploadservice.UploadService

/* The upload service's notification members, under the names createPost calls them by. */

fun updateNotification(uploadService: UploadService, progress: Float, text: String) =
    uploadService.updateProgressNotification(progress, text)

fun notificationManager(uploadService: UploadService): NotificationManager = uploadService.notificationManager
