/*
 * Runs a post upload as a foreground service. onStartCommand reads the PostToUpload cached under
 * "posttoupload" and either sends an edit for an already uploaded video or, when the post has a
 * video path, hands that path to UploadCallbacks.compress with a CompressionListener.
 * uploadCompressed then cuts the compressed file into 1 MiB chunk files in the temp folder.
 * uploadVideo sends those chunks one at a time, and each success starts the next one from the head
 * of chunkVideosToProcess. When the chunk whose id equals lastChunkId succeeds, the returned video
 * id is put into a post that is then edited or created. Notification 1337 shows progress and a
 * cancel action, and notification 1338 reports success.
 */
package com.zentavik.talent.core.profile.videos.uploadservice

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.util.Log
import com.zentavik.talent.R
import com.zentavik.talent.TalentApplication
import com.zentavik.talent.core.activity.MainActivity
import com.zentavik.talent.models.PostToUpload
import com.zentavik.talent.models.VideosToProcess
import app.network.ApiClient
import app.network.ApiResult
import com.zentavik.talent.video.UploadCallbacks
import app.profile.upload.createPost
import app.profile.upload.CompressionListener
import app.util.savePreference
import com.zentavik.talent.cache.CacheManager
import java.io.File
import java.util.LinkedList
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class UploadService: IntentService("UploadVideoService") {

    companion object {
        /** Bytes per uploaded chunk. */
        private const val CHUNK_SIZE = 1024 * 1024
    }


    /**
     * Lazy, so the system service is fetched on first use, after the service has a context.
     */
    val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Kept apart from builder so that the success notice (id 1338) does not share the progress
     * notice's state.
     */
    private var uploadedBuilder: NotificationCompat.Builder? = null
    /**
     * Set only by startForegroundNotification; updateProgressNotification does nothing while it is
     * null.
     */
    private var builder: NotificationCompat.Builder? = null
    private var contentIntent: PendingIntent? = null

    /**
     * Queue of chunks still to send. The head is the one in flight, and each entry is removed when
     * its upload succeeds.
     */
    var chunkVideosToProcess = mutableListOf<VideosToProcess>()

    /**
     * Id of the final chunk. Its success is the signal to attach the video to the post.
     */
    var lastChunkId = 0
    /**
     * Never reset, so chunk ids keep rising across calls in one service instance. If a first split
     * makes ids 1 to 3, the next split starts at 4.
     */
    private var chunkIdCounter = 0

    /**
     * class of broadcast receiver that will receive broadcast from cancel button on notification from this service
     */
    class NotificationCancelReceiver : BroadcastReceiver() {

        /**
         * Runs in its own context, not in the service, so it repeats the temp cleanup itself and
         * stops the service through the application object.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // mark the upload as no longer in progress
            context.savePreference(false, "uploadinprogress")
            // delete temp directory content
            try {
                // Same folder that uploadCompressed writes its chunk files into.
                val uploadDir = File(Environment.getExternalStorageDirectory().absolutePath+ "/TheTalent/temp")

                if (uploadDir.isDirectory) {
                    val children = uploadDir.list()
                    for (i in children.indices) {
                        File(uploadDir, children[i]).delete()
                    }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            // Clearing the cached post means a later start of the service finds no key and stops
            // at once.
            CacheManager.getInstance(context).putObject("posttoupload", null)
            TalentApplication.getInstance().stopService(Intent(TalentApplication.getInstance(), UploadService::class.java))
            // Cancels any chunk or post request that is still in progress.
            ApiClient.cancelRequests()
        }
    }

    private fun startForegroundNotification() {
        // keeps the service in the foreground while the video is compressed and uploaded
        // Immutable: from Android 12 a PendingIntent must say whether it is mutable.
        contentIntent = PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Channels exist only from Android 8. Older versions take an empty channel id, which the
        // builder ignores.
        val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }
        builder = NotificationCompat.Builder(this, id)

        // create intent that will notify receiver if cancel action was called from notification
        val intent = Intent("notification.cancel")
        val extras = Bundle()
        // 1337 matches the id used for startForeground below.
        extras.putInt("notification_id", 1337)
        intent.putExtras(extras)
        intent.setClass(this, NotificationCancelReceiver::class.java)
        // Request code 9031 together with FLAG_CANCEL_CURRENT replaces any earlier cancel intent,
        // so only the newest one is live.
        val pendingIntent = PendingIntent.getBroadcast(this, 9031,
                intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // create an action that handles the cancel intent event and include it in the notification
        val deleteAction = NotificationCompat.Action(0, getString(R.string.cancel),
                pendingIntent)
        builder!!.run {
            setSmallIcon(R.drawable.toolbar_logo)
            color = ContextCompat.getColor(this@UploadService, R.color.colorPrimary)
            setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher_round))
            // Max 0 with indeterminate false shows no progress bar while compression runs.
            setProgress(0, 0, false)
            setContentText(getString(R.string.compressing_video))
            setContentIntent(this@UploadService.contentIntent)
            addAction(deleteAction)
        }
        val notification = builder!!.build()
        // The same builder is reused later by updateProgressNotification under the same id, so
        // updates replace this notice instead of adding new ones.
        startForeground(1337, notification)
        notificationManager.notify(1337, notification)
    }

    /**
     * Progress is a percentage that is rounded, so 42.6 shows as 43 of 100. Exactly 0 switches the
     * bar to indeterminate, which the failure paths use along with their interrupted text.
     */
    fun updateProgressNotification(progress: Float, text: String) {
        builder?.let {
            it.setAutoCancel(true)
            it.setSmallIcon(R.drawable.toolbar_logo)
            it.color = ContextCompat.getColor(this, R.color.colorPrimary)
            it.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher_round))
            it.setProgress(100, progress.roundToInt(), progress == 0f)
            it.setContentText(text)
            it.setContentIntent(contentIntent)
            val notification = it.build()
            notificationManager.notify(1337, notification)
        }
    }

    /**
     * Sends only the head of the queue; uploadVideo calls this again after each success, which
     * keeps chunks strictly sequential.
     */
    private fun uploadNextChunk() {
        if (chunkVideosToProcess.size > 0) {
            Log.d("upload", "chunkVideosToProcess size: " + chunkVideosToProcess.size)
            Log.d("upload", "----> chunk id to upload: " + chunkVideosToProcess[0].id)
            // The url is a file path to the chunk, which uploadVideo reads as a File.
            uploadVideo(chunkVideosToProcess[0].id, lastChunkId, chunkVideosToProcess[0].url!!)
        }
    }

    /**
     * Parent of every upload and edit coroutine, so one cancel in onDestroy stops them all.
     */
    private val parentJob = Job()
    /**
     * Main dispatcher: the callbacks touch notifications and the chunk list without locking, and
     * the network waits happen through await.
     */
    private val scope = CoroutineScope(Dispatchers.Main + parentJob)

    fun showUploadedNotification() {
        // mark the upload as no longer in progress
        savePreference(false, "uploadinprogress")
        Log.d("jdoe", "saving status from upload service")

        // Local broadcast, so only receivers in this app process get "eventUploaded".
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("eventUploaded"))

        val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }
        uploadedBuilder = NotificationCompat.Builder(this, id)
        uploadedBuilder?.let{
            it.setAutoCancel(false)
            it.setSmallIcon(R.drawable.toolbar_logo)
            it.color = ContextCompat.getColor(this, R.color.colorPrimary)
            it.setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher_round))
            it.setContentText(getString(R.string.successfully_submitted))
            val notification = it.build()
            // Id 1338 differs from the progress id 1337, so this notice survives the cancelAll in
            // editPost and the end of the foreground state.
            notificationManager.notify(1338, notification)
        }
    }

    /**
     * Set in onStartCommand before any upload starts; uploadVideo reads it when the last chunk
     * succeeds.
     */
    private lateinit var postToUpload: PostToUpload

    /**
     * Post title followed by the current milliseconds. It is used in the multipart file name of
     * every chunk.
     */
    internal var uploadName = ""

    /**
     * This override does not call super, so IntentService never queues the intent. onHandleIntent
     * is therefore not reached, and the work runs in the coroutine scope instead.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            // A sticky restart delivers a null intent, which starts nothing.
            return START_STICKY
        }
        val cacheManager = CacheManager.getInstance(this)
        Log.d("CacheManager", if (cacheManager.getObjects().containsKey("posttoupload")) "containsObject: corresponding object for key " +
                "posttoupload" +
                ": " + cacheManager.getObject("posttoupload") else
            "containsObject: no value for key: posttoupload")
        if (cacheManager.getObjects().containsKey("posttoupload")) {
            postToUpload = CacheManager.getInstance(this).getObject("posttoupload") as PostToUpload
            // A title of "Song" gives "Song" followed by the millisecond count.
            uploadName = postToUpload.title + System.currentTimeMillis()
            if (postToUpload.isEditMode) {
                // the video is already uploaded, only the post data is edited
                if (postToUpload.videoId != 0L) {
                    editPost(postToUpload)
                    return START_STICKY
                }

                if (postToUpload.videoPathToProcess != null) {
                    // In edit mode without a videoId, a new video replaces the old one by going
                    // through the same compress path as a new post. If there is no path either,
                    // only the notification below is shown.
                    compressVideo(postToUpload.videoPathToProcess!!)
                }
            }
            else {

                if (postToUpload.videoPathToProcess != null) {
                    compressVideo(postToUpload.videoPathToProcess!!)
                }
            }
            // Posted after compression is started, so progress updates made before this point find
            // builder null and are dropped.
            startForegroundNotification()
        } else {
            // Nothing is cached to upload.
            stopSelf()
        }

        return START_STICKY
    }


    /**
     * Called on every notification build. The channel id stays fixed, so repeated calls refer to
     * the same channel.
     */
    private fun createNotificationChannel() : String {
        val id = "the_talent_upload_video_service"
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The user-visible name of the channel.
        val name = "Talent Uploading Service"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(id, name, importance)
        // Sets the notification light color for notifications posted to this channel
        channel.lightColor = Color.BLUE

        channel.importance = NotificationManager.IMPORTANCE_DEFAULT
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        // A null sound keeps progress updates silent.
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
        return id
    }

    override fun onHandleIntent(intent: Intent?) {

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the upload coroutines with the service.
        parentJob.cancel()
    }

    /**
     * The compressed output goes in TheTalent itself, not in temp, so deleteTempFiles and the
     * cancel receiver do not remove it. The temp folder is created here ahead of chunking.
     */
    private fun compressVideo(videoPath: String) {
        var talentPath = (Environment.getExternalStorageDirectory().absolutePath + "/TheTalent")
        var compressedPath = (Environment.getExternalStorageDirectory().absolutePath + "/TheTalent/temp")
        var folderTalent = File(talentPath)
        var folderTemp = File(compressedPath)
        if(!folderTalent.exists()){
            folderTalent.mkdirs()
        }
        if(!folderTemp.exists()){
            folderTemp.mkdirs()
        }
        val filePrefix = "compressed${System.currentTimeMillis()}"
        val fileExtn = ".mp4"
        var dest = File(folderTalent, filePrefix + fileExtn)
        var fileNo = 0
        // Makes the name unique. If the file already exists, the names "1compressed…mp4", then
        // "2compressed…mp4", and so on are tried until one is free.
        while (dest.exists()) {
            fileNo++
            dest = File(folderTalent, "$fileNo" + filePrefix + fileExtn)
        }

        compressedPath=dest.absolutePath
        val compressionListener = CompressionListener(this)

        UploadCallbacks.compress(videoPath, compressedPath,compressionListener)
    }


    fun getFileSizeInKb(uri: Uri): Long {
        // Integer division truncates: 1536 bytes gives 1. The uri's path names the file.
        return File(uri.path).length()  / 1024

    }


    /**
     * Sends one chunk as multipart field "file" along with its id and lastChunkId. The returned
     * Job is a child of parentJob.
     */
    fun uploadVideo(chunkId: Int, lastChunkId: Int, url: String): Job {
        return scope.launch {

            val body = RequestBody.create(MediaType.parse("video/*"), File(url))

            val formData = MultipartBody.Part.createFormData("file", "misterFile" + uploadName + ".mp4", body)

            val response = ApiClient.service.uploadVideo(formData, chunkId, lastChunkId).await()
            if (response is ApiResult.Success) {

                // The labelled return leaves forEachIndexed right after removeAt, so iteration
                // never continues over the shortened list.
                run blocking@{
                    chunkVideosToProcess.forEachIndexed { index, video ->
                        if (video.id == chunkId) {
                            chunkVideosToProcess.removeAt(index)
                            return@blocking
                        }
                    }
                }

                // With chunks sent in order, the list empties only after the last one succeeds. At
                // that point the temp chunk files are no longer needed.
                if (chunkVideosToProcess.isEmpty()) {
                    deleteTempFiles()


                } else {
                    uploadNextChunk()

                }
                // the last chunk has been uploaded
                if (chunkId == lastChunkId) {
                    // Only the response for the last chunk carries the video id that the post is
                    // linked to.
                    postToUpload.videoId = response.value.id

                    if (postToUpload.isEditMode) {
                        // A new PostToUpload with the fresh videoId and no video path is used, so
                        // the edit sends post data only.
                        editPost(PostToUpload(
                                postToUpload.id,
                                postToUpload.title,
                                postToUpload.description,
                                null,
                                postToUpload.trackId,
                                postToUpload.videoId, false, postToUpload.acapella
                        ))
                    } else {
                        val upload = PostToUpload(
                                null, postToUpload.title,
                                postToUpload.description,
                                null,
                                postToUpload.trackId,
                                postToUpload.videoId, false, postToUpload.acapella
                        )
                        // Runs as a second child coroutine, so it is cancelled together with the
                        // service as well.
                        scope.launch {
                            // A new post has no id yet, so it is created (POST /api/video);
                            // editPost, which needs the id, only updates an existing one.
                            createPost(this@UploadService, upload)
                        }
                    }
                }
            } else if (response is ApiResult.Error || response is ApiResult.Idle) {
                // On any failure the remaining chunks are dropped and the service stops. The queue
                // is not retried.
                deleteTempFiles()
                updateProgressNotification(0f, getString(R.string.upload_was_interrupted))
                stopSelf()
            }
        }
    }

    /**
     * Needs the post id, since it updates an existing post. On success, cancelAll removes the
     * progress notice before the success notice is posted.
     */
    fun editPost(post: PostToUpload): Job {
        return scope.launch {
            val response = ApiClient.service.editPost(post.id!!, post).await()

            if (response is ApiResult.Success) {
                notificationManager.cancelAll()

                showUploadedNotification()
                stopSelf()


            } else if (response is ApiResult.Error || response is ApiResult.Idle) {
                updateProgressNotification(0f, getString(R.string.upload_was_interrupted))
                stopSelf()
            }
        }
    }

    /**
     * Walks the folder breadth first and keeps every file whose name contains "chunk", including
     * files in subfolders.
     */
    private fun collectVideoChunks(file: File): List<VideosToProcess> {
        val allFiles = mutableListOf<File>()
        val queue = LinkedList<File>()

        queue.addAll(file.listFiles().toList())

        while (!queue.isEmpty()) {
            // pop a File from queue
            val entry = queue.remove()

            if (entry.isDirectory) {
                val entries = entry.listFiles()
                queue.addAll(entries.toList())
            } else {
                if (entry.name.contains("chunk")) {
                    // it's an actual File and not a directory
                    allFiles.add(entry)
                }
            }
        }

        // In name order, which is the order the chunks were cut in.
        allFiles.sortBy { it.name }
        val videosToProcessList = mutableListOf<VideosToProcess>()
        for (i in 0 until allFiles.size) {
            // Each id comes from the shared counter, so with counter 0 the three files chunk00000
            // to chunk00002 get ids 1, 2 and 3.
            videosToProcessList.add(VideosToProcess(++chunkIdCounter, allFiles[i].path.toString()))
        }

        return videosToProcessList
    }

    /**
     * The compressed video is ready: it is cut into numbered chunk files in the temp folder, which
     * are then sent one at a time; the last one's id is lastChunkId.
     */
    fun uploadCompressed(path: String) {
        // Clears chunks left from an earlier run, which would otherwise be collected and sent as
        // part of this video.
        deleteTempFiles()
        val tempDir = File(Environment.getExternalStorageDirectory().absolutePath + "/TheTalent/temp")
        tempDir.mkdirs()
        File(path).inputStream().use { input ->
            val buffer = ByteArray(CHUNK_SIZE)
            var part = 0
            while (true) {
                var filled = 0
                // Fills the buffer fully, because read can return fewer bytes than asked for
                // before the end of the stream.
                while (filled < CHUNK_SIZE) {
                    val read = input.read(buffer, filled, CHUNK_SIZE - filled)
                    if (read < 0) break
                    filled += read
                }
                // A 2 MiB file gives two full chunks, and the third pass reads 0 bytes and stops.
                // An empty file still writes one empty chunk00000, so last() below has an element.
                if (filled == 0 && part > 0) break
                // Five-digit zero padding makes name order match cut order for up to 100000 parts.
                // A 2.5 MiB file gives chunk00000, chunk00001 and a half-size chunk00002.
                File(tempDir, "chunk" + String.format("%05d", part++)).writeBytes(buffer.copyOf(filled))
                // A short chunk can only be the final one, so the loop ends without another read.
                if (filled < CHUNK_SIZE) break
            }
        }
        chunkVideosToProcess = collectVideoChunks(tempDir).toMutableList()
        lastChunkId = chunkVideosToProcess.last().id
        uploadNextChunk()
    }

    /** The compression failed: the upload stops with the interrupted notice. */
    fun uploadInterrupted() {
        // Clears the same in-progress flag as a cancel does, so the app does not treat the upload
        // as still running.
        savePreference(false, "uploadinprogress")
        updateProgressNotification(0f, getString(R.string.upload_was_interrupted))
        stopSelf()
    }

    /**
     * Deletes only the entries directly inside temp, not the compressed file in the folder above
     * it.
     */
    private fun deleteTempFiles(){
        var tempPath = (Environment.getExternalStorageDirectory().absolutePath + "/TheTalent/temp")
        val uploadDir = File(tempPath)

        if (uploadDir.isDirectory) {
            val children = uploadDir.list()
            for (i in children.indices) {
                File(uploadDir, children[i]).delete()
            }
        }
    }

}
