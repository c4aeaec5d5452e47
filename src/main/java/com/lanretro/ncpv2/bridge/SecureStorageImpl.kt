package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.prefs.SecurePreferences

internal class SecureStorageImpl(context: Context) : SecureStorageApi {
    private val propertyStore = SecurePreferences(
        context, SecureStorageImpl::class.java.canonicalName,
        SecureStorageImpl::class.java.canonicalName
    )

    override fun getSecureProperties(names: List<String>): Collection<Pair<String, String>> {
        // A missing key yields an empty string, so missing keys and values stored as empty
        // strings are filtered out.
        val listWithInferredPresent = names.map { name ->
            Pair(name, propertyStore.getString(name, ""))
        }
        return listWithInferredPresent.filterTo(ArrayList()) { (_, value) -> value.isNotEmpty() }
    }

    /**
     * Writes synchronously through commit and reports whether the store saved the value.
     */
    override fun setSecureProperty(name: String, value: String): Boolean {
        return propertyStore.putEncrypted(name, value).commit()
    }
}
