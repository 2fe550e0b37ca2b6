package app.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import o0.y.u
import java.io.File

/* The Kotlin names of the shared helpers of o0.y.u. */

fun View.show() = u.c(this)
fun View.hide() = u.a(this)
fun View.invisible() = u.b(this)

fun Context?.showToast(message: String) = u.a(this, message)

fun ProgressBar.tint(colorRes: Int) = u.a(this, colorRes)

val Int.dp: Int get() = u.b(this)

fun View.hideKeyboard(activity: Activity?) = u.a(this, activity)
fun View.navigate(id: Int) = u.a(this, id)
fun View.navigate(id: Int, args: Bundle) = u.a(this, id, args)

fun Context?.saveString(value: String?, key: String) { if (this != null) u.a(this, value, key) }
fun Context?.putBoolean(value: Boolean, key: String) { if (this != null) u.a(this, value, key) }

fun CharSequence?.isValidEmail() = u.d(this?.toString())
fun CharSequence?.isValidStageName() = u.e(this?.toString())
fun CharSequence?.isValidPassword() = u.f(this?.toString())
fun CharSequence?.isValidPhone() = u.g(this?.toString())

/**
 * A file path for the picked content: the file itself, or a copy in the app's cache under the
 * picked file's name (its display name, or its last segment with the extension of its type).
 */
fun Uri.getPath(context: Context): String? {
    if (scheme == null || scheme == "file") return path
    val resolver = context.contentResolver
    val input = resolver.openInputStream(this) ?: return null
    val name = resolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null }
        ?: ((lastPathSegment ?: "file").substringAfterLast('/') +
            (MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(this))?.let { ".$it" } ?: ""))
    val copy = File(context.cacheDir, "picked_" + System.currentTimeMillis() + "_" + name)
    input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
    return copy.path
}
