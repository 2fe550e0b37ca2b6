/*
 * Runs a profile screen that shows the signed-in user's name and avatar from UserSession, a
 * two-tab pager and a notification counter, and lets the user replace the avatar. Avatar
 * replacement is a chain of calls: checkPermissions, then showImageSourceDialog, then
 * launchGallery or takePhoto, then onActivityResult, then startCrop, then onActivityResult again
 * with the crop, then uploadImage, then ProfileViewModel.uploadAvatar. The avatarThumb observer
 * closes the chain by writing the new thumb into UserSession and loading it with Glide.
 * ProfileViewModel also supplies the fetched user, refreshed access tokens and error flags, and
 * each of these is written back into UserSession or shown as a toast. currentPhotoUri is the one
 * value that must survive from launching the camera to handling its result, so it is saved in the
 * instance state.
 */
package com.zentavik.talent.core.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import app.dialog.PhotoSourceDialog
import app.profile.ProfileAvatarLoadListener
import unnamed.ProfileClickListener
import app.profile.ProfileMenuListener
import app.profile.ProfileNotificationObserver
import app.profile.ProfilePagerAdapter
import app.profile.ProfileTabListener
import app.profile.ProfileViewModel
import app.resource.ViewIds
import app.resource.session.UserSession
import app.util.hide
import app.util.makeInvisible
import app.util.tintProgress
import app.util.savePreference
import app.util.showToast
import app.util.show

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentavik.talent.R
import com.zentavik.talent.models.User
import com.google.android.material.tabs.TabLayout
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URI
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date

class ProfileFragment : Fragment() {

    /**
     * Created in onActivityCreated and removed in onDestroyView. onDestroyView therefore relies on
     * onActivityCreated having run, or the lateinit read throws.
     */
    private lateinit var notificationObserver: Observer<Int>

    /**
     * The content URI that takePhoto hands to the camera as its output. It is read back when the
     * REQUEST_IMAGE_CAPTURE result arrives and is null until a photo has been requested.
     */
    private var currentPhotoUri: String? = null

    /** The pages' adapter outlives the view, as the pages do in childFragmentManager. */
    private var pagerAdapter: ProfilePagerAdapter? = null

    /**
     * These request codes tell the results apart. onActivityResult uses the camera and gallery
     * codes, and onRequestPermissionsResult uses REQUEST_PERMISSIONS.
     */
    private val REQUEST_IMAGE_CAPTURE = 3
    private val REQUEST_PERMISSIONS = 1
    private val REQUEST_GET_CONTENT = 2

    /**
     * Assigned at the end of observer setup in onActivityCreated. uploadImage and
     * refreshTokenIfExpired read this field, not the local variable of the same name.
     */
    private lateinit var viewModel: ProfileViewModel

    /**
     * All three permissions are requested in one call, in this order. The order matters because
     * onRequestPermissionsResult reads only the first result.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * If all three permissions are already granted, the source dialog opens at once. Otherwise the
     * dialog opens later from onRequestPermissionsResult, once the user answers the system prompt.
     */
    fun checkPermissions() {
        val writeStoragePermission: Int = ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readStoragePermission: Int = ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraPermission: Int = ContextCompat.checkSelfPermission(context!!, android.Manifest.permission.CAMERA)

        if (writeStoragePermission == PackageManager.PERMISSION_GRANTED &&
            readStoragePermission == PackageManager.PERMISSION_GRANTED &&
            cameraPermission == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog()
        } else {
            requestPermissions(permissions, REQUEST_PERMISSIONS)
        }
    }
    private fun uploadImage(path: String) {
        val uri = Uri.parse(path)
        val inputStream: InputStream? = activity!!.contentResolver.openInputStream(uri)

        val mediaType: MediaType? = MediaType.parse("image/*")
        // The whole image is read into memory and the stream closed. A null stream from
        // openInputStream throws here.
        val bytes: ByteArray = inputStream!!.use { it.readBytes() }
        val body: RequestBody = RequestBody.create(mediaType, bytes)
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", "name", body)

        viewModel.uploadAvatar(filePart)
    }
    /**
     * The token is read as a JWT: split on dots, with the first and second segments decoded as
     * URL-safe Base64 and logged. The payload is then decoded again to read "exp" in epoch
     * seconds, which is compared with the current time in seconds.
     */
    private fun refreshTokenIfExpired() {
        val token = UserSession.token
        val parts: Array<String>? = try {
            // dropLastWhile removes empty trailing segments, so a token ending in a dot still
            // yields a header at index 0 and a payload at index 1.
            val split = token!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val header = String(Base64.decode(split[0], Base64.URL_SAFE), Charset.forName("UTF-8"))
            Log.d("JWT_DECODED", "Header: $header")

            val payload = String(Base64.decode(split[1], Base64.URL_SAFE), Charset.forName("UTF-8"))
            Log.d("JWT_DECODED", "Body: $payload")
            split
        } catch (e: UnsupportedEncodingException) {
            null
        }
        // For example, exp = now + 3600 gives 3600 < 21600, so a refresh happens, while exp = now
        // + 86400 does not. If parts is null, expiry is 0, the difference is negative, and a
        // refresh always happens.
        val expiry = if (parts != null) {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE), Charset.forName("UTF-8"))).getLong("exp")
        } else {
            0L
        }
        // Refresh when the token expires within the next six hours
        if(expiry - (Date().time / 1000L) < 21600) {
            Log.d("vovk", "refreshing access token")
            viewModel.refreshAccessToken()
        }
    }

    /**
     * Nothing happens unless some activity can handle the capture intent. The photo goes into a
     * temp file in the app's external pictures directory, and the camera gets that file as a
     * FileProvider content URI.
     */
    private fun takePhoto() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(context?.packageManager)?.also {
                val photoFile: File? = try {
                    // The millisecond timestamp is used as the temp-file prefix. It is far longer
                    // than the three characters that createTempFile requires.
                    val timeStamp: String = Calendar.getInstance().getTimeInMillis().toString()
                        File.createTempFile(timeStamp, ".jpg", context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    null
                }
                photoFile?.also {
                    // getUriForFile throws IllegalArgumentException unless a FileProvider with
                    // this authority covers the pictures directory.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context!!,
                        "com.zentavik.talent.provider",
                        it
                    )
                    currentPhotoUri = photoURI.toString()
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                }
            }
        }
    }
    /**
     * Restores the pending camera URI, then wires the ViewModel and session observers. Next it
     * sets visibility by login state, builds the tabs and pager, and attaches the click listeners.
     * Last, it either fetches the user or binds the user already cached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.getString("currentPhotoUri")?.let { currentPhotoUri = it }
        val viewModel = ViewModelProviders
            .of(this).get(ProfileViewModel::class.java)

        // Scoped to viewLifecycleOwner so the callback stops with the view. The object is passed
        // to ProfileAvatarLoadListener, which reaches this fragment through
        // AvatarUploadCallback.fragment.
        viewModel.avatarThumb.observe(
            viewLifecycleOwner,
            object : AvatarUploadCallback(this) {
                override fun onChanged(imagePath: String?) {
                    if (imagePath != null) {
                        UserSession.user.avatar?.thumb = imagePath

                        Glide.with(context!!)
                            .load(imagePath)
                            .listener(ProfileAvatarLoadListener(this))
                            .into((requireView().findViewById(ViewIds.ivAvatar) as CircleImageView))
                    }
                }
            }
        )
        // A loaded user replaces UserSession.user and fills the views. It also ends the spinner
        // shown by the fetch branch at the bottom of this method, and checks token expiry.
        viewModel.user.observe(this, object: Observer<User?> {
            override fun onChanged(user: User?) {
                if (user != null) {
                    UserSession.user = user
                    bindUserProfile()
                    view?.findViewById<ProgressBar>(ViewIds.imageUploadPB)?.hide()
                    view?.findViewById<CircleImageView>(ViewIds.ivAvatar)?.show()
                    refreshTokenIfExpired()
                }
            }
        })
        viewModel.token.observe(this, object: Observer<String?> {
            override fun onChanged(token: String?) {
                // If the fragment is detached, the token is only kept in UserSession and is not
                // persisted.
                token?.let { accessToken ->
                    context.savePreference(accessToken, "ACCESS_TOKEN")
                    UserSession.token = accessToken
                }
            }
        })


        // true shows the server error text and false shows the connection-lost text. null shows
        // nothing.
        viewModel.serverError.observe(viewLifecycleOwner, { isServerError ->
            if (isServerError != null) {
                context.showToast(
                    if (isServerError)
                        getString(R.string.server_error)
                    else
                        getString(R.string.network_connection_lost)
                )
            }
        })

        // LiveData delivers values only once the owner is started, so this field is set before any
        // observer above can call refreshTokenIfExpired.
        this.viewModel = viewModel

        this.notificationObserver = ProfileNotificationObserver(this)
        val notificationCount: LiveData<Int> =
            UserSession.notificationsCounter
        notificationCount.observe(this, notificationObserver);

        // A non-empty token counts as logged in. The plus badge appears only when the session user
        // has no avatar thumb yet.
        if (!UserSession.token.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(ViewIds.btLogout).show()
            requireView().findViewById<ImageView>(ViewIds.btEdit).show()
            requireView().findViewById<CircleImageView>(ViewIds.ivAvatar).show()

            requireView().findViewById<TextView>(ViewIds.tvUserName).show()
            Log.d("vovk", "ivPlus is being set to visible")
            if (UserSession.user.avatar?.thumb == null) {
                requireView().findViewById<ImageView>(ViewIds.ivPlus).show()
            }

        } else {
            requireView().findViewById<ImageView>(ViewIds.btLogout).hide()
            requireView().findViewById<ImageView>(ViewIds.btEdit).hide()
            requireView().findViewById<CircleImageView>(ViewIds.ivAvatar).hide()

            requireView().findViewById<TextView>(ViewIds.tvUserName).hide()
            requireView().findViewById<ImageView>(ViewIds.ivPlus).hide()
        }

        // Two tabs are added, uploaded first and favorites second, matching pager positions 0 and
        // 1.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            requireView().findViewById<TabLayout>(
                ViewIds.tabLayout
            ).newTab().setText(resources.getText(R.string.profile_uploaded_title))
        )
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            requireView().findViewById<TabLayout>(
                ViewIds.tabLayout
            ).newTab().setText(resources.getText(R.string.profile_favorite_title))
        )
        // A new adapter on a rebuilt view (back from another screen) made a second pair of pages next to the ones restored.
        val pagerAdapter = this.pagerAdapter ?: ProfilePagerAdapter(this.childFragmentManager).also { this.pagerAdapter = it }

        requireView().findViewById<ViewPager>(ViewIds.vpPager).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(ViewIds.vpPager).currentItem = 0
        // With two pages, a limit of 3 keeps both pages alive while the other is shown.
        requireView().findViewById<ViewPager>(ViewIds.vpPager).offscreenPageLimit = 3

        // Swiping pages moves the tab selection. Tab taps are handed to ProfileTabListener.
        requireView().findViewById<ViewPager>(ViewIds.vpPager)
            .addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    requireView().findViewById<TabLayout>(
                        ViewIds.tabLayout
                    )
                )
            )
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).addOnTabSelectedListener(
            ProfileTabListener(this)
        )
        requireView().findViewById<ImageView>(ViewIds.ivToolbarMenu)
            .setOnClickListener(ProfileMenuListener(this))
        // Each listener gets a distinct number along with this fragment. The number is how
        // ProfileClickListener tells the four views apart.
        requireView().findViewById<ImageView>(ViewIds.btEdit)
            .setOnClickListener(ProfileClickListener(0, this))
        requireView().findViewById<ImageView>(ViewIds.btLogout)
            .setOnClickListener(ProfileClickListener(1, this))
        requireView().findViewById<CircleImageView>(ViewIds.ivAvatar)
            .setOnClickListener(ProfileClickListener(2, this))
        requireView().findViewById<ImageView>(ViewIds.ivToolbarNotifications)
            .setOnClickListener(
                ProfileClickListener(
                    3, this
                )
            )

        // If logged in but no user id is cached yet, the avatar is made invisible while keeping
        // its space, and a tinted spinner is shown until the user observer hides it. Otherwise the
        // cached user is bound straight away.
        if(!UserSession.token.isNullOrEmpty()) {
            if(UserSession.user.id == null) {
                requireView().findViewById<CircleImageView>(ViewIds.ivAvatar)?.makeInvisible()
                requireView().findViewById<ProgressBar>(ViewIds.imageUploadPB)?.tintProgress(R.color.colorPrimary)
                requireView().findViewById<ProgressBar>(ViewIds.imageUploadPB)?.show()
                viewModel.fetchUser()
            } else {
                bindUserProfile()
            }
        }
    }
    /**
     * Camera and gallery results both lead into the crop screen. The crop result is turned into a
     * content URI string and uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. Any exception thrown while handling a result is
        // printed and swallowed, with the avatar shown again.
        if (resultCode == Activity.RESULT_OK) {
            try {
                requireView().findViewById<ImageView>(ViewIds.ivPlus).hide()
                // Turns the crop output file into a content URI through the app's FileProvider.
                // Any failure gives null, which ends handling with no upload.
                fun cropSourcePath(): String? {
                    return try {
                        val contentUri = FileProvider.getUriForFile(
                            context!!, "com.zentavik.talent.provider",
                            File(CropImage.getActivityResult(data).uri.path)
                        )
                        URI(contentUri.toString()).toString()
                    } catch (e: Exception) {
                        null
                    }
                }
                fun convertMediaPath(imagePath: String): String? {
                    if (CropImage.getActivityResult(data).uri.toString()
                            .contains("/mnt/content/media/external")
                    ) {
                        return try {
                            val resultUri = CropImage.getActivityResult(data).uri.toString()
                            val newUri = resultUri.substring(
                                13,
                                CropImage.getActivityResult(data).getUri().toString().length
                            )
                            URI("content://$newUri").toString()
                        } catch (e: Exception) {
                            null
                        }
                    }
                    return imagePath
                }
                // For example, a crop result under /storage/emulated becomes a provider content
                // URI and then passes through convertMediaPath unchanged. After that the spinner
                // replaces the avatar and the upload starts.
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    var imagePath =
                        CropImage.getActivityResult(data).getUri().toString()
                    if (imagePath.contains("/storage/emulated")) {
                        imagePath = cropSourcePath() ?: return
                    }
                    imagePath = convertMediaPath(imagePath) ?: return
                    requireView().findViewById<ProgressBar>(ViewIds.imageUploadPB).show()
                    requireView().findViewById<CircleImageView>(ViewIds.ivAvatar).visibility = View.INVISIBLE
                    uploadImage(imagePath)
                } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                    // currentPhotoUri comes from takePhoto or from the restored state. If it is
                    // null, Uri.parse throws, and the catch below shows the avatar again.
                    startCrop(Uri.parse(currentPhotoUri))
                } else if (requestCode == REQUEST_GET_CONTENT) {
                    startCrop(data?.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An upload that could not start shows the avatar again instead of the spinner.
                view?.findViewById<ProgressBar>(ViewIds.imageUploadPB)?.hide()
                view?.findViewById<CircleImageView>(ViewIds.ivAvatar)?.show()
            }
        }
    }
    /**
     * Opens the crop screen with a square, fixed 1:1 frame, no guidelines and zero padding, so the
     * frame starts at the image's full width or height. The result returns to onActivityResult
     * under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri?) {
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.OFF)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setAspectRatio(1, 1)
            .setFixAspectRatio(true)
            .setInitialCropWindowPaddingRatio(0f)
            .start(context!!, this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only grantResults[0], the camera result, is checked. An empty array, such as from a
        // cancelled request, opens nothing.
        if ((requestCode == REQUEST_PERMISSIONS) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog()
        }
    }

    /**
     * Reads UserSession.user, not the argument of any observer, so callers must store the user
     * there first. The name is set only when fullName is non-null.
     */
    private fun bindUserProfile() {
        val user = UserSession.user
        user.fullName?.let {
            requireView().findViewById<TextView>(ViewIds.tvUserName).text = it
        }
        // The spinner stays up while Glide loads the thumb. Success and failure both end with the
        // avatar shown and the plus badge hidden.
        user.avatar?.thumb?.let {
            thumbUrl -> view?.findViewById<ProgressBar>(ViewIds.imageUploadPB)?.show()

            Glide.with(context!!)
                .load(thumbUrl)
                .listener(object: RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        view?.findViewById<ProgressBar>(ViewIds.imageUploadPB)?.hide()
                        view?.findViewById<ImageView>(ViewIds.ivPlus)?.hide()
                        view?.findViewById<CircleImageView>(ViewIds.ivAvatar)?.show()
                        // Returning false lets Glide still put the drawable, or its error
                        // placeholder, into the target.
                        return false
                    }
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        view?.findViewById<ProgressBar>(ViewIds.imageUploadPB)?.hide()
                        view?.findViewById<ImageView>(ViewIds.ivPlus)?.hide()
                        view?.findViewById<CircleImageView>(ViewIds.ivAvatar)?.show()
                        return false
                    }

                })
                .into((requireView().findViewById(ViewIds.ivAvatar) as CircleImageView))

        } ?: run {
            Log.d("vovk", "ivPlus is being set to visible")

            view?.findViewById<ImageView>(ViewIds.ivPlus)?.show()
        }
    }
    /**
     * The gallery and camera actions are passed as lambdas, so the dialog only triggers
     * launchGallery or takePhoto and does not start activities itself.
     */
    private fun showImageSourceDialog() {
        PhotoSourceDialog(
            context!!,
            R.style.FullScreenDialogStyle,
            {launchGallery()},
            {takePhoto()}
        ).show()
    }
    /**
     * The chooser's result comes back under REQUEST_GET_CONTENT. Its data URI goes to startCrop,
     * and a null URI is passed through as is.
     */
    private fun launchGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, "Choose an image")
        startActivityForResult(chooserIntent, REQUEST_GET_CONTENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The camera's photo URI outlives a restart of the app while the camera is in front.
        outState.putString("currentPhotoUri", currentPhotoUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val notificationCount = UserSession.notificationsCounter
        // UserSession's LiveData outlives this view, so the observer is removed here.
        notificationCount.removeObserver(notificationObserver)
    }

    /**
     * The avatar observer of onActivityCreated under the name ProfileAvatarLoadListener takes: it
     * reaches the profile views through fragment.
     */
    abstract class AvatarUploadCallback(@JvmField val fragment: ProfileFragment) : Observer<String?>

    /** A view of this screen by id, for the Java listeners of app.profile; null without a view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
