/*
 * Kotlin extension wrappers that forward to AppUtils, plus Uri.getPath, which turns a picked
 * content Uri into a readable file path.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import o0.y.AppUtils
import java.io.File

/* The Kotlin forms of the shared helpers of AppUtils. */

fun View.show() = AppUtils.show(this)
fun View.hide() = AppUtils.hide(this)
fun View.makeInvisible() = AppUtils.makeInvisible(this)

/**
 * A null context is passed on to AppUtils as it is. savePreference, by contrast, does nothing for
 * a null context.
 */
fun Context?.showToast(message: String) = AppUtils.showToast(this, message)

fun ProgressBar.tintProgress(colorRes: Int) = AppUtils.tintProgress(this, colorRes)

/**
 * Converts dp to pixels, as in 16.dp for a margin.
 */
val Int.dp: Int get() = AppUtils.dpToPx(this)

fun View.hideKeyboard(activity: Activity?) = AppUtils.hideKeyboard(this, activity)
fun View.navigate(id: Int) = AppUtils.navigate(this, id)
fun View.navigate(id: Int, args: Bundle) = AppUtils.navigate(this, id, args)

fun Context?.savePreference(value: String?, key: String) { if (this != null) AppUtils.savePreference(this, value, key) }
fun Context?.savePreference(value: Boolean, key: String) { if (this != null) AppUtils.savePreference(this, value, key) }

fun CharSequence?.isValidEmail() = AppUtils.isValidEmail(this?.toString())
fun CharSequence?.isValidName() = AppUtils.isValidName(this?.toString())
fun CharSequence?.isValidPassword() = AppUtils.isValidPassword(this?.toString())
fun CharSequence?.isValidPhone() = AppUtils.isValidPhone(this?.toString())

/**
 * A file path for the picked content: the file itself, or a copy in the app's cache under the
 * picked file's name (its display name, or its last segment with the extension of its type).
 */
fun Uri.getPath(context: Context): String? {
    // A Uri with no scheme or the file scheme already names a file, so its path is returned
    // without a copy.
    if (scheme == null || scheme == "file") return path
    val resolver = context.contentResolver
    // If the provider cannot open the content, getPath returns null.
    val input = resolver.openInputStream(this) ?: return null
    // A content Uri with no display name, last segment "42" and type video/mp4 gets the name
    // "42.mp4". With no last segment and no known type, the name is "file".
    val name = resolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null }
        ?: ((lastPathSegment ?: "file").substringAfterLast('/') +
            (MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(this))?.let { ".$it" } ?: ""))
    // The timestamp keeps two picks with the same name apart, as in picked_<millis>_42.mp4. Copies
    // are not deleted here.
    val copy = File(context.cacheDir, "picked_" + System.currentTimeMillis() + "_" + name)
    input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
    return copy.path
}
