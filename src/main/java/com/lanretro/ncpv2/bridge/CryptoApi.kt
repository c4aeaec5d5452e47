package com.lanretro.ncpv2.bridge

import java.io.IOException
import java.security.GeneralSecurityException

interface CryptoApi {
    /**
     * Decrypts the data described by [parameters].
     */
    fun decrypt(parameters: String): String

    /**
     * Asynchronous form: the result reaches callback.onResult instead of being returned.
     */
    fun decrypt(parameters: String, callback: BridgeCallback)

    /**
     * Verifies the JWS described by [parameters].
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun verifyJws(parameters: String): String

    /**
     * Callback form of verifyJws, which can still throw these exceptions directly.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun verifyJws(parameters: String, callback: BridgeCallback)
}
