package sdk.vpn.core

import android.content.Context
import com.google.gson.Gson

/** The VPN SDK's store: values kept under a key as JSON in its preferences. */
class Storage(context: Context) {
    private val prefs = context.getSharedPreferences("vpn_sdk_storage", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun <T> get(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, type) }

    fun put(key: String, value: Any) {
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }
}
