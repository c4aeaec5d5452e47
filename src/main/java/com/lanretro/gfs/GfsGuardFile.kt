package com.lanretro.gfs

import android.util.Log

import core.util.hash.HashUtils
import core.util.hash.Sha1Digest
import core.util.hash.Sha256Digest

import com.lanretro.symlog.Logger

class GfsGuardFile(name: String): GfsFile(name) {

    /**
     * Parsed lazily, so a guard file is only read once a hash is looked up.
     */
    private val guardStore: IniFile by lazy { IniFile(name) }
    var cachedHash: String? = null

    // Load SHA1 hash of the given file from the guard file. Returns the hash, or null
    // if it is not present or malformed.

    private fun loadSha1(gfsFile: GfsFile, expired: Boolean): Sha1Digest? {
        try {
            // Entries are keyed by base name, so files with the same base name in different places
            // share one section.
            val section = "File-" + gfsFile.baseName()
            val key = if (expired) "SHA1_EXPIRED" else "SHA1"
            val sha1Str = guardStore.getIniString2(section, key)
            if (sha1Str != null) {
                val sha1 = Sha1Digest()
                // A SHA-1 hex string needs exactly 40 characters, two per byte of the 20-byte
                // digest.
                if (sha1Str.length != 40) {
                    throw BadDataException("GfsSha1::setEqualTo(String): strSha1.length() must be 40 bytes long.")
                }
                HashUtils.hexToBytes(sha1Str, sha1.bytes)
                sha1.isSet = true
                return sha1
            }
        } catch (e: BadDataException) {
            // A malformed entry is logged and treated as absent rather than failing verification
            // outright.
            Logger.log(Log.ERROR, TAG, gfsFile.name + ": malformed SHA1 of " + gfsFile.baseName(), e)
        }
        return null
    }

    // Load SHA256 hash of the given file from the guard file. Returns the hash, or null
    // if it is not present or malformed.

    private fun loadSha256(gfsFile: GfsFile, expired: Boolean): Sha256Digest? {
        try {
            val section = "File-" + gfsFile.baseName()
            val key = if (expired) "SHA256_EXPIRED" else "SHA256"
            val sha256Str = guardStore.getIniString2(section, key)
            if (sha256Str != null) {
                val sha256 = Sha256Digest()
                // A SHA-256 hex string needs exactly 64 characters, two per byte.
                if (sha256Str.length != 64) {
                    throw BadDataException("GfsSha256::setEqualTo : strSha1.length() must be 64 bytes long.")
                }
                HashUtils.hexToBytes(sha256Str, sha256.bytes)
                sha256.isSet = true
                return sha256
            }
        } catch (e: BadDataException) {
            Logger.log(Log.ERROR, TAG, gfsFile.name + ": malformed SHA256 of " + gfsFile.baseName(), e)
        }
        return null
    }

    /**
     * Verifies the given file against the hashes stored in the guard file.
     * The file is trusted if every trusted hash found (SHA1 and/or SHA256) matches the
     * calculated hash and at least one trusted hash was found.
     * @throws FileNotTrustedException if the file matches an expired hash, does not match a
     * trusted hash, or no trusted hash is found.
     */

    @Throws(FileIoException::class, SecurityLibException::class, FileNotTrustedException::class, FileExpiredException::class)
    fun verify(gfsFile: GfsFile) {
        var matched1 = false
        var matched256 = false

        // Check if match with expired sha1.
        val expiredSha1 = loadSha1(gfsFile, true)
        if (expiredSha1 != null && expiredSha1.matches(gfsFile.sha1)) {
            throw FileNotTrustedException(name + ": " + gfsFile.baseName() + " is expired. Expired SHA1 " + expiredSha1)
        }
        // Load trusted sha1
        val sha1 = loadSha1(gfsFile, false)
        if (sha1 != null) {
            // Reading gfsFile.sha1 reads and hashes the whole file on first use and can throw
            // FileIoException.
            if (sha1.matches(gfsFile.sha1)) {
                matched1 = true
                Logger.debug(TAG, gfsFile.baseName() + " SHA-1 matches")
            } else {
                // Any present but mismatching trusted hash rejects the file, even if the other
                // algorithm would match.
                throw FileNotTrustedException(name + ": " + gfsFile.baseName() + " is not trusted. Expected  SHA1 = " + sha1 +
                        ", actually get SHA1 = " + gfsFile.sha1)
            }
        }
        // Check if match with expired sha256.
        val expiredSha256 = loadSha256(gfsFile, true)
        if (expiredSha256 != null && expiredSha256.matches(gfsFile.sha256)) {
            throw FileNotTrustedException(name + ": " + gfsFile.baseName() + " is expired. Expired SHA1 " + expiredSha256)
        }
        // Load trusted sha256
        val sha256 = loadSha256(gfsFile, false)
        if (sha256 != null) {
            if (sha256.matches(gfsFile.sha256)) {
                matched256 = true
                Logger.debug(TAG, gfsFile.baseName() + " SHA-256 matches")
            } else {
                throw FileNotTrustedException(name + ": " + gfsFile.baseName() + " is not trusted. Expected  SHA256 = " + sha256 +
                        ", actually get SHA256 = " + gfsFile.sha256)
            }
        }
        // Neither a SHA1 nor a SHA256 hash was found for the file
        if (!matched1 && !matched256) {
            throw FileNotTrustedException(name + ": " + gfsFile.baseName() + " is not found in guard file")
        }
    }

    companion object {
        private const val TAG = "GfsGuardFile"
    }

}
