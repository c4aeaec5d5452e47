/*
 * Computes a file's SHA-1 and SHA-256 digests from the path in name, plus the final path segment.
 * Each digest is computed on first access by streaming the file through MessageDigest in 4096-byte
 * chunks, then cached once it succeeds. Both digests follow the same steps: copy the raw result
 * into a fresh digest object, zero the temporary array and set isSet. Read and algorithm failures
 * are rethrown as library exceptions, and the stream is closed either way.
 */
package com.lanretro.gfs

import core.util.hash.HashUtils
import core.util.hash.Sha1Digest
import core.util.hash.Sha256Digest

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Arrays

open class GfsFile(val name: String)  {

    /**
     * SHA1 of the file
     */
    val sha1: Sha1Digest by lazy {
        val f = File(name)
        val sha1 = Sha1Digest()
        val bytes = ByteArray(4096)
        var input: FileInputStream? = null
        try {
            val digester = MessageDigest.getInstance("SHA-1")
            input = FileInputStream(f)
            while (true) {
                val readBytes = input.read(bytes)
                if (-1 == readBytes) {
                    break
                }
                // Only the first readBytes bytes are fed, since the last chunk is usually shorter
                // than the buffer.
                digester.update(bytes, 0, readBytes)
            }
            val hash = digester.digest()
            // SHA-1 output is 20 bytes, the whole count copied here.
            System.arraycopy(hash, 0, sha1.bytes, 0, 20)
            Arrays.fill(hash, 0.toByte())
            sha1.isSet = true
            digester.reset()
        }
        catch (e: IOException) {
            // A lazy initializer that throws caches nothing, so the next access of sha1 reads the
            // file again.
            throw FileIoException("GfsSha1::calc(String)", "", HashUtils.errorDetails(e))
        }
        catch (e: GeneralSecurityException) {
            throw SecurityLibException("GfsSha1::calc(String)", "", HashUtils.errorDetails(e))
        }
        finally {
            try {
                // A close failure is swallowed so it neither replaces the exception already thrown
                // nor discards a computed hash.
                input?.close()
            } catch (ignored: IOException) {
            }
        }
        sha1
    }

    /**
     * SHA256 of the file
     */
    val sha256: Sha256Digest by lazy {
        var fis: FileInputStream? = null
        val sha256 = Sha256Digest()
        try {
            fis = FileInputStream(File(name))
            val buffer = ByteArray(4096)
            val md = MessageDigest.getInstance("SHA-256")
            while (true) {
                val n = fis.read(buffer)
                if (-1 == n) {
                    break
                }
                md.update(buffer, 0, n)
            }
            val hash = md.digest()
            // SHA-256 output is 32 bytes, the whole count copied here.
            System.arraycopy(hash, 0, sha256.bytes, 0, 32)
            Arrays.fill(hash, 0.toByte())
            sha256.isSet = true
            md.reset()
        }
        catch (e: IOException) {
            throw FileIoException("GfsSha256::calc", "", HashUtils.errorDetails(e))
        }
        catch (e: GeneralSecurityException) {
            throw SecurityLibException("GfsSha256:calc", "", HashUtils.errorDetails(e))
        }
        finally {
            try {
                fis?.close()
            } catch (ignored: IOException) {
            }
        }
        sha256
    }

    fun baseName(): String {
        // A backslash is looked for first; a slash is checked only when none exists. The last
        // separator counts, so "a/b/c.txt" gives "c.txt".
        var pos = name.lastIndexOf('\\')
        if (-1 == pos) {
            pos = name.lastIndexOf('/')
        }
        // With no separator the name is returned unchanged, and a trailing separator such as
        // "a/b/" gives "".
        return if (-1 == pos) name else name.substring(pos + 1)
    }
}
