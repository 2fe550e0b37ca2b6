package app.util

import android.content.Context

/** The profile's name for the shared pref helper: saves a String under key. */
object UserPreferences {
    @JvmStatic fun save(context: Context, value: String, key: String) = context.saveString(value, key)
}
