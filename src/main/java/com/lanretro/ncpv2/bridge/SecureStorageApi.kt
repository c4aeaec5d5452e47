/*
 * Contract for writing single secret values and reading several by name.
 */
package com.lanretro.ncpv2.bridge

interface SecureStorageApi {
    fun setSecureProperty(name: String, value: String): Boolean
    fun getSecureProperties(names: List<String>): Collection<Pair<String, String>>
}
