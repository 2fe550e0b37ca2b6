/*
 * Lets the user pick or record an MP4 video, preview it in a shared ExoPlayer, give it a title and
 * description, attach a track, and hand the upload to a background service. State that must
 * outlive the view, such as the file path, chosen track, post and video ids, edit mode and play
 * flags, lives in UploadViewModel scoped to the upload navigation graph, so other destinations in
 * that graph share it. onActivityCreated wires the listeners and watchers, restores playback from
 * that state and, on first entry with a "video" argument, fills the form for editing. Picking runs
 * requestStoragePermissions, then the chooser dialog, then onActivityResult, which stores the path
 * and calls playVideo. submitUpload writes a PostToUpload to the cache and sets a preference
 * before starting UploadService.
 */
package com.zentavik.talent.core.profile.videos

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.navGraphViewModels

import app.resource.ViewIds
import app.profile.videos.UploadViewModel
import app.dialog.ChooseVideoDialog
import app.resource.session.UserSession
import app.resource.util.audio.AudioPlayer
import com.zentavik.talent.cache.CacheManager
import app.talent.base.utils.player.ExoPlayerManager

import com.zentavik.talent.R
import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment
import com.zentavik.talent.core.profile.videos.uploadservice.UploadService
import com.zentavik.talent.models.PostToUpload
import com.zentavik.talent.models.Track
import com.zentavik.talent.models.VideoResponse
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.util.getPath
import unnamed.UploadVideoClickListener
import app.util.navigate
import app.util.hide
import app.util.makeInvisible
import app.util.show
import app.util.savePreference
import app.util.showToast

import java.io.File

import kotlinx.coroutines.Job

class UploadVideoFragment : Fragment() {
    /**
     * Scoped to the uploadVideoGraph navigation graph rather than to this fragment, so the same
     * instance is returned while any destination in that graph is on the back stack, and its
     * values outlive this fragment's view.
     */
    val uploadViewModel: UploadViewModel by navGraphViewModels(R.id.uploadVideoGraph)
    var titleCheckJob: Job? = null
    var descriptionCheckJob: Job? = null
    /**
     * Request codes that tell apart the results reaching onActivityResult and
     * onRequestPermissionsResult; the three values must stay distinct or one result would be
     * handled as another.
     */
    private val REQUEST_VIDEO_CAPTURE = 3
    private val REQUEST_PERMISSIONS = 1
    private val REQUEST_PICK_VIDEO = 2
    /**
     * All three are checked and requested together by requestStoragePermissions; the order matters
     * because onRequestPermissionsResult reads only the first grant result, which lines up with
     * CAMERA here.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Reruns description validation after every edit so the error appears and clears while typing;
     * the Boolean result is ignored here.
     */
    private class DescriptionWatcher constructor(private val fragment: UploadVideoFragment) :
        TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            fragment.isDescriptionValid()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Same pattern as DescriptionWatcher, but for the title field and isTitleValid.
     */
    private class TitleWatcher constructor(private val fragment: UploadVideoFragment) :
        TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            fragment.isTitleValid()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // Hides the soft keyboard when the description field is done.
    private class KeyboardHideListener constructor(private val fragment: UploadVideoFragment) :
        TextView.OnEditorActionListener {
        /**
         * Returning true consumes the Done action so the editor does no further handling of it;
         * any other action returns false and keeps its default behaviour.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager =
                    fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(v?.windowToken, 0)
                return true
            }
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_upload_video, container, false)
    }


    /**
     * The uri must be non-null: the !! below throws otherwise. Both callers pass a Uri built from
     * a non-null path.
     */
    private fun playVideo(uri: Uri?) {
        val exoPlayerView: PlayerView = requireView().findViewById(ViewIds.exoPlayerView)
        val sharedInstance = ExoPlayerManager.getSharedInstance(activity)
        val prevPlayer =
            ExoPlayerManager.getSharedInstance(activity).playerView.player
        // This view shows the same player object that the shared instance's own view holds, rather
        // than a new one, so the position read below belongs to that shared player.
        exoPlayerView.player = sharedInstance.playerView.player
        // The position is read before prepare, because prepare with a new source starts it from
        // the beginning; the seek then resumes the source at the position the shared player had
        // reached (0 for a newly picked video).
        val position = prevPlayer?.currentPosition ?: 0L
        // A progressive source plays a single media file from the uri, using the data source
        // factory kept by the shared instance.
        val mediaSource: MediaSource = ProgressiveMediaSource
            .Factory(sharedInstance.dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri!!))
        sharedInstance.player.prepare(mediaSource)
        sharedInstance.player.seekTo(position)
        // Playback starts on its own as soon as enough of the source is buffered.
        sharedInstance.player.playWhenReady = true
    }

    /**
     * The chooser dialog opens directly only when all three permissions are already granted;
     * otherwise all three are requested at once and the answer arrives in
     * onRequestPermissionsResult.
     */
    fun requestStoragePermissions() {
        val writeStoragePermission =
            ContextCompat
                .checkSelfPermission(this.context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readStoragePermission =
            ContextCompat
                .checkSelfPermission(this.context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraPermission =
            ContextCompat
                .checkSelfPermission(this.context!!, Manifest.permission.CAMERA)
        if (writeStoragePermission == PackageManager.PERMISSION_GRANTED &&
            readStoragePermission == PackageManager.PERMISSION_GRANTED &&
            cameraPermission == PackageManager.PERMISSION_GRANTED
        ) showPickDialog() else requestPermissions(permissions, REQUEST_PERMISSIONS)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty result array is ignored. Otherwise the dialog opens when the first result, the
        // one for CAMERA, is granted.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) showPickDialog()
        }
    }

    /**
     * The dialog is handed startFilePicker and launchCamera as function references; either one,
     * when called, starts an activity whose result returns to onActivityResult here.
     */
    private fun showPickDialog() {
        ChooseVideoDialog(
            context!!,
            R.style.FullScreenDialogStyle,
            ::startFilePicker,
            ::launchCamera
        ).show()
    }


    private fun startFilePicker() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        // The MIME type only steers the picker; onActivityResult still checks the chosen file's
        // extension.
        getIntent.type = "video/mp4"

        val chooserIntent = Intent.createChooser(getIntent, "Choose a video")
        startActivityForResult(chooserIntent, REQUEST_PICK_VIDEO)
    }

    private fun launchCamera() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // When no app can handle video capture, resolveActivity returns null and nothing happens,
        // with no message to the user.
        if (takeVideoIntent.resolveActivity(activity?.packageManager!!) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
        }
    }

    /**
     * Cancelled results are ignored. Picked and recorded videos take the same path, and any
     * exception inside is printed and swallowed, leaving whatever state was set before it was
     * thrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    REQUEST_PICK_VIDEO, REQUEST_VIDEO_CAPTURE -> {
                        // The existing video id is reset as soon as a result arrives, even if the
                        // file is rejected below.
                        uploadViewModel.existingVideoId = 0L
                        val videoUri = data?.data
                        // A null Uri or a path that cannot be resolved skips the rest silently,
                        // without the unsupported-format toast.
                        val videoPath = videoUri?.getPath(context!!)
                        if (videoPath != null) {
                            val extension = MimeTypeMap.getFileExtensionFromUrl(videoPath)
                            val mimeType = extension?.let {
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                            }

                            // The type is derived from the path's extension alone. For example
                            // "/storage/clip.mp4" gives "mp4" and "video/mp4" and is accepted;
                            // "clip.3gp" maps to another type and "clip" has no extension and no
                            // type, so both show the toast.
                            if (!mimeType.isNullOrEmpty() && mimeType == "video/mp4") {

                                // Stored before playback: isTrackSelected and submitUpload read
                                // this path, and onActivityCreated replays it when the view is
                                // rebuilt.
                                uploadViewModel.filePath = videoPath
                                requireView().findViewById<PlayerView>(ViewIds.exoPlayerView)
                                    .show()
                                requireView().findViewById<TextInputLayout>(ViewIds.tilVideoTitle)
                                    .show()
                                requireView().findViewById<TextInputLayout>(ViewIds.tilVideoDesc)
                                    .show()

                                requireView().findViewById<ImageView>(ViewIds.btnAdd).makeInvisible()
                                // A new video starts from its beginning, not where the last one was.
                                ExoPlayerManager.getSharedInstance(activity).player.seekTo(0)
                                // A picked video is a plain file path, so it is wrapped with
                                // Uri.fromFile; paths from edit mode go through Uri.parse instead.
                                uploadViewModel.filePath?.let {
                                    playVideo(
                                        Uri.fromFile(
                                            File(
                                                uploadViewModel.filePath!!
                                            )
                                        )
                                    )
                                }
                            } else context.showToast(getString(R.string.video_format_is_not_supported))

                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Valid means at least two characters, with whitespace counted, so two spaces pass. The check
     * also sets or clears the layout's error, so calling it updates the UI. For example "A" sets
     * the error and returns false; "Ab" clears it and returns true.
     */
    fun isTitleValid(): Boolean {
        return if (requireView().findViewById<TextInputEditText>(ViewIds.etVideoTitle).text.isNullOrEmpty() ||
            requireView().findViewById<TextInputEditText>(ViewIds.etVideoTitle).text.toString().length < 2
        ) {
            requireView().findViewById<TextInputLayout>(ViewIds.tilVideoTitle).error =
                getString(R.string.video_upload_title_error_message)
            false
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.tilVideoTitle).error = null
            true
        }
    }

    /**
     * Same rule as isTitleValid, at least two characters, applied to the description field with
     * its own error message.
     */
    fun isDescriptionValid(): Boolean {
        return if (requireView().findViewById<TextInputEditText>(ViewIds.etVideoDesc).text.isNullOrEmpty() ||
            requireView().findViewById<TextInputEditText>(ViewIds.etVideoDesc).text.toString().length < 2
        ) {
            requireView().findViewById<TextInputLayout>(ViewIds.tilVideoDesc).error =
                getString(R.string.video_upload_desc_error_message)
            false
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.tilVideoDesc).error = null
            true
        }
    }

    /**
     * Checks only that a video file path is set, not the track LiveData; a null or empty path
     * shows a toast and returns false.
     */
    fun isTrackSelected(): Boolean {
        return if (uploadViewModel.filePath.isNullOrEmpty()) {
            context.showToast(getString(R.string.please_select_video_track))
            false
        } else {
            true
        }
    }

    /**
     * Runs only when the session user has a non-null id, and that id is not used inside the block.
     * filePath must be set, since videoPath!! throws otherwise, so callers need isTrackSelected
     * first. trackId may be null when no track is chosen.
     */
    fun submitUpload() {
        val user = UserSession.user
        user.id?.toInt()?.let {
            val postId = uploadViewModel.postId
            val title = requireView().findViewById<TextInputEditText>(ViewIds.etVideoTitle).text.toString()
            val description = requireView().findViewById<TextInputEditText>(ViewIds.etVideoDesc).text.toString()
            val trackId = uploadViewModel.tracks.value?.id
            val videoPath = uploadViewModel.filePath
            val existingVideoId = uploadViewModel.existingVideoId
            val editMode = uploadViewModel.editMode
            val acapella = uploadViewModel.acapella
            // The service intent below carries no extras, so the post reaches it only through this
            // cache entry and the preference; both are written before the service is started.
            CacheManager.getInstance(
                context
            ).putObject(
                "posttoupload",
                PostToUpload(
                    postId, title, description, videoPath!!, trackId,
                    existingVideoId, editMode, acapella
                )
            )

            context?.savePreference(true, "uploadinprogress")

            activity?.startService(Intent(context, UploadService::class.java))
        }
    }

    /**
     * Skipped when the view is already destroyed; otherwise navigates with KeyVmType set to 1 in
     * the arguments.
     */
    fun navigateToFullScreen() {
        view?.let {
            val bundle = bundleOf("KeyVmType" to 1)
            it.navigate(
                R.id.goFullScreenVideo,
                bundle
            )
        }
    }

    /**
     * The chooser is opened with the UPLOADING_TRACKS adapter type. This screen's track display
     * follows uploadViewModel.tracks through the observer set up in onActivityCreated.
     */
    fun navigateToChooseTracks() {
        view?.let {
            val bundle = bundleOf(
                "AdapterType" to ChooseTrackFragment.FragmentType.UPLOADING_TRACKS
            )
            it.navigate(
                R.id.goChooseTracks, bundle
            )
        }
    }

    /**
     * A null track leaves the screen unchanged. Otherwise the choose and acapella buttons give way
     * to the change and play controls and the track's texts. This runs on every tracks update,
     * including the one set from edit-mode arguments.
     */
    private fun showTrackView(track: Track?) {
        track?.let {
            requireView().findViewById<View>(ViewIds.trackView).show()
            requireView().findViewById<MaterialButton>(ViewIds.tvSingAcapella).makeInvisible()
            requireView().findViewById<MaterialButton>(ViewIds.btnChoseTrack).hide()
            requireView().findViewById<ImageView>(ViewIds.btnTrackChange).show()
            requireView().findViewById<ImageView>(ViewIds.btnTrackPlay).show()
            requireView().findViewById<TextView>(ViewIds.tvTrackTitle).show()
            requireView().findViewById<TextView>(ViewIds.tvTrackTime).show()
            requireView().findViewById<TextView>(ViewIds.tvTrackDesc).show()
            showTrackInfo(it)
            showVideoPreview()
        }

    }

    /**
     * Shows the track container together with the video thumbnail, whose click opens the
     * full-screen player.
     */
    fun showVideoPreview() {
        requireView().findViewById<View>(ViewIds.trackView).show()
        requireView().findViewById<ImageView>(ViewIds.viewVideo).show()
    }


    /**
     * A translation whose locale equals the session language wins, and the first match returns
     * early, skipping the fallback. Null translations or no match fall back to the track's own
     * title and singer. A null duration leaves the time text as it was.
     */
    private fun showTrackInfo(track: Track) {
        updatePlayButton(track)
        track.duration?.let { requireView().findViewById<TextView>(ViewIds.tvTrackTime).text = it }
        if (track.translations != null)
            track.translations.forEach {
                if (UserSession.language == it.locale) {
                    requireView().findViewById<TextView>(ViewIds.tvTrackTitle).text = it.title
                    requireView().findViewById<TextView>(ViewIds.tvTrackDesc).text = it.singer
                    return
                }
            }
        requireView().findViewById<TextView>(ViewIds.tvTrackTitle).text = track.title
        requireView().findViewById<TextView>(ViewIds.tvTrackDesc).text = track.singer
    }


    /**
     * The icon follows the isPlaying flag stored on the Track object, not the real state of
     * AudioPlayer, and it is set as the view's background.
     */
    private fun updatePlayButton(track: Track?) {
        track?.let {
            if (it.isPlaying)
                requireView().findViewById<ImageView>(ViewIds.btnTrackPlay)
                    .background = ContextCompat.getDrawable(context!!, R.drawable.ic_pause)
            else
                requireView().findViewById<ImageView>(ViewIds.btnTrackPlay)
                    .background = ContextCompat.getDrawable(context!!, R.drawable.ic_play)
        }
    }

    /**
     * The flag is changed in place on the LiveData's current Track; that does not notify
     * observers, so the play button is refreshed by hand at the end. When no track is set, nothing
     * plays and the refresh does nothing.
     */
    fun toggleTrackPlayback() {
        if (uploadViewModel.tracks.value?.isPlaying == true)
            stopTrack()
        else {
            uploadViewModel.tracks.value?.isPlaying = true
            uploadViewModel.tracks.value?.url?.let {
                AudioPlayer.play(it)
            }
        }
        updatePlayButton(uploadViewModel.tracks.value)
    }

    /**
     * AudioPlayer.stop is called even when nothing is playing, for example from the ON_PAUSE
     * observer.
     */
    private fun stopTrack() {
        uploadViewModel.tracks.value?.isPlaying = false
        updatePlayButton(uploadViewModel.tracks.value)
        AudioPlayer.stop()
    }

    /**
     * Runs after onCreateView, so requireView is available throughout. Listeners, the tracks
     * observer and the lifecycle observer are attached again each time the view is rebuilt.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each UploadVideoClickListener is built with a distinct integer code along with this
        // fragment.
        requireView().findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(UploadVideoClickListener(2, this))

        requireView().findViewById<MaterialButton>(ViewIds.btChooseTrack)
            .setOnClickListener(UploadVideoClickListener(3, this))
        requireView().findViewById<ImageView>(ViewIds.btnTrackChange)
            .setOnClickListener(UploadVideoClickListener(4, this))
        requireView().findViewById<ImageView>(ViewIds.btnChangeVideo)
            .setOnClickListener(UploadVideoClickListener(5, this))
        requireView().findViewById<ImageView>(ViewIds.btnAdd)
            .setOnClickListener(UploadVideoClickListener(6, this))
        requireView().findViewById<ImageView>(ViewIds.viewVideo)
            .setOnClickListener { navigateToFullScreen() }
        requireView().findViewById<TextInputEditText>(ViewIds.etVideoDesc)
            .setOnEditorActionListener(KeyboardHideListener(this))
        requireView().findViewById<ImageView>(ViewIds.btnTrackPlay)
            .setOnClickListener(UploadVideoClickListener(7, this))
        requireView().findViewById<ImageView>(ViewIds.btnFullscreen)
            .setOnClickListener(UploadVideoClickListener(8, this))
        requireView().findViewById<TextInputEditText>(ViewIds.etVideoTitle)
            .addTextChangedListener(TitleWatcher(this))
        requireView().findViewById<TextInputEditText>(ViewIds.etVideoDesc)
            .addTextChangedListener(DescriptionWatcher(this))
        requireView().findViewById<Button>(ViewIds.btnUpload).setOnClickListener(UploadVideoClickListener(0, this))
        requireView().findViewById<MaterialButton>(ViewIds.tvSingAcapella)
            .setOnClickListener(UploadVideoClickListener(1, this))

        requireView().findViewById<TextView>(ViewIds.tvTitle).text = getString(R.string.video_upload_title)
        requireView().findViewById<TextView>(ViewIds.tvTitle).setAllCaps(true)

        ViewCompat.setElevation(requireView().findViewById<View>(ViewIds.backgroundView), 0f)

        // Bound to the view's lifecycle, so a rebuilt view gets a new observer, and LiveData hands
        // it the current track; this is how the track display reappears after returning to this
        // screen.
        uploadViewModel.tracks.observe(viewLifecycleOwner, Observer<Track> {
            showTrackView(it)
        })


        // The first flag tells whether the video should keep playing.
        if (!uploadViewModel.flags.first) {
            stopTrack()
            requireView().findViewById<PlayerView>(ViewIds.exoPlayerView).player?.let {
                if (it.playWhenReady)
                    it.playWhenReady = false
            }
        } else {
            requireView().findViewById<PlayerView>(ViewIds.exoPlayerView).player?.let {
                if (!it.playWhenReady)
                    it.playWhenReady = true
            }
        }
        // When the view is rebuilt with a video already chosen, it is shown again. In edit mode
        // the path was taken from the stored video and is parsed as a URI; otherwise it is a local
        // file path.
        uploadViewModel.filePath?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<PlayerView>(ViewIds.exoPlayerView).show()
                requireView().findViewById<ImageView>(ViewIds.btnAdd).makeInvisible()
                val uri = if (uploadViewModel.editMode) Uri.parse(uploadViewModel.filePath!!)
                else Uri.fromFile(File(uploadViewModel.filePath!!))
                playVideo(uri)
            }
        }
        // Both ON_PAUSE methods run on pause, so the video is paused and the track audio is
        // stopped together. The observer follows this view, so a rebuilt view replaces it.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            private fun pausePlayer() {
                requireView().findViewById<PlayerView>(ViewIds.exoPlayerView).player?.let {
                    if (it.playWhenReady)
                        it.playWhenReady = false
                }
                // Only the first flag changes, to false on pause and to true on resume; the second
                // is carried over unchanged. onActivityCreated reads the first flag when the view
                // is rebuilt.
                uploadViewModel.flags = Pair(false, uploadViewModel.flags.second)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            private fun resumePlayer() {
                uploadViewModel.flags = Pair(true, uploadViewModel.flags.second)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            private fun stopMusic() {
                stopTrack()
            }
        })

        // Edit mode applies the arguments only while editMode is false; editMode is set to true
        // below, so when the view is rebuilt the arguments are not applied again over the user's
        // edits or a newly chosen track.
        if (!uploadViewModel.editMode) if (arguments?.getSerializable("video") != null) {
            // The cast throws ClassCastException when the "video" argument is not a VideoResponse;
            // the surrounding catch does not cover this code.
            val video = arguments?.getSerializable("video") as VideoResponse

            uploadViewModel.postId = video.id

            // The stored video's id goes where submitUpload reads the post's videoId (existingVideoId,
            // reset when a new video is picked).
            uploadViewModel.existingVideoId = video.videoId
            uploadViewModel.filePath = video.videoFile?.path
            // Setting the value runs the observer registered above, so showTrackView fills in the
            // track once the view is started. A null track leaves the track views as they are.
            uploadViewModel.tracks.value = video.track

            requireView().findViewById<TextInputEditText>(ViewIds.etVideoDesc)
                .setText(video.description)
            requireView().findViewById<TextInputEditText>(ViewIds.etVideoTitle)
                .setText(video.title)
            uploadViewModel.editMode = true

            requireView().findViewById<PlayerView>(ViewIds.exoPlayerView).show()
            // The stored video's path is parsed as a URI, not wrapped as a file. A null videoFile
            // leaves filePath null, and no playback starts.
            uploadViewModel.filePath?.let { playVideo(Uri.parse(it)) }

            requireView().findViewById<ImageView>(ViewIds.btnChangeVideo).show()
            requireView().findViewById<ImageView>(ViewIds.btnAdd).makeInvisible()
            requireView().findViewById<TextInputLayout>(ViewIds.tilVideoTitle).show()
            requireView().findViewById<TextInputLayout>(ViewIds.tilVideoDesc).show()
            // The upload button keeps its listener but shows the edit label, and submitUpload
            // passes the editMode flag on in PostToUpload.
            requireView().findViewById<MaterialButton>(ViewIds.btnUpload)
                .text = getString(R.string.edit)
        }
    }

    /**
     * Unlike requireView, returns null instead of throwing once the view is destroyed or not yet
     * created; the lookup runs on every call.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
