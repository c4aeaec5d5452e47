package lib.core.text.util

import android.content.SharedPreferences
import com.lanretro.symlog.Logger

/** Text helpers. */
object StringUtils {

    /** Writes a labelled value to the debug log under the tag. */
    @JvmStatic
    fun logValue(label: String, value: String?, tag: String) {
        Logger.debug(tag, "$label$value")
    }

    /** A builder that starts with the text. */
    @JvmStatic
    fun newBuilder(text: String): StringBuilder = StringBuilder(text)

    /** Stores the value under the key. */
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /** Stores the flag under the key. */
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
