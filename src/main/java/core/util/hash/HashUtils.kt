package core.util.hash

import android.util.Log

/**
 * Helpers of the digests: hex parsing and the details of a failure.
 */
object HashUtils {

    /** The failure with its stack trace, as the file checks report it. */
    fun errorDetails(e: Throwable): String = Log.getStackTraceString(e)

    /** Fills bytes from a hex string of two digits per byte. */
    fun hexToBytes(hex: String, bytes: ByteArray) {
        for (i in bytes.indices) {
            bytes[i] = hex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
    }
}
