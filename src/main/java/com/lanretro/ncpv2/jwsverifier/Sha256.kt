package com.lanretro.ncpv2.jwsverifier

import java.io.File
import java.security.MessageDigest

/**
 * SHA-256 of a file, as lowercase hex.
 */
class Sha256 {
    fun calcFileSha2(path: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
