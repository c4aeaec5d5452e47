package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.prefs.SecurePreferences

internal class SecureStorageImpl(context: Context) : SecureStorageApi {
    private val propertyStore = SecurePreferences(
        context, SecureStorageImpl::class.java.canonicalName,
        SecureStorageImpl::class.java.canonicalName
    )

    override fun getSecureProperties(names: List<String>): Collection<Pair<String, String>> {
        // A missing key yields "NOT_SUPPORTED" rather than empty, so only values stored as empty
        // strings are filtered out.
        val listWithInferredPresent = names.map { name ->
            Pair(name, propertyStore.getString(name, "NOT_SUPPORTED"))
        }
        return listWithInferredPresent.filterTo(ArrayList()) { (_, value) -> value.isNotEmpty() }
    }

    /**
     * Writes synchronously through commit and always reports true, whatever the store does.
     */
    override fun setSecureProperty(name: String, value: String): Boolean {
        propertyStore.putEncrypted(name, value).commit()
        return true
    }
}
