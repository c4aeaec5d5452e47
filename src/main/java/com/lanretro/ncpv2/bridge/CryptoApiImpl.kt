/*
 * Implements the bridge's crypto calls. Each call parses a JSON argument string into a small
 * serializable argument class, resolves relative paths against the app's files directory, and
 * returns a BridgeResponse serialized as JSON. verifyJws checks a signature file against a root
 * directory. decrypt derives an AES key from a password and salt with PBKDF2, then decrypts either
 * one file or a whole directory tree. Each callback overload runs its synchronous version and
 * passes the resulting string to the callback.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import com.lanretro.ncpv2.jwsverifier.JwsAuthentication
import java.io.File
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

class CryptoApiImpl (private val context: Context) : CryptoApi {

    companion object {
        private const val ENCRYPTION_ALGORITHM = "AES"
    }

    @Serializable
    data class VerifyJwsArgs(
        val signatureFile: String = "",
        val rootPath: String? = null,
    )

    @Serializable
    data class DecryptArgs(
        val source: String = "",
        val dest: String = "",
        val password: String = "",
        val salt: String = ""
    )

    override fun verifyJws(parameters: String): String {
        /**
         * Malformed JSON falls back to the defaults, so the empty signatureFile then yields
         * FAIL_PATH_NOT_FOUND instead of an exception.
         */
        val args: VerifyJwsArgs = try {
            json.decodeFromString(parameters)
        } catch (e: SerializationException) {
            VerifyJwsArgs()
        }
        return if (args.signatureFile.isNotEmpty()) {
            val signatureFile = pathToFile(args.signatureFile)
            // A null or empty rootPath makes the signature file's own directory the root; for
            // example "sigs/app.jws" with no root gives filesDir/sigs.
            val rootPath = args.rootPath.let{
                if (it.isNullOrEmpty())
                    signatureFile.parentFile
                else
                    pathToFile(it)
            }
            val isAuthentic = JwsAuthentication(signatureFile, rootPath).verify()
            if (isAuthentic) {
                BridgeResponse.SUCCESS.asJson()
            } else {
                BridgeResponse.FAIL.asJson()
            }
        } else {
            BridgeResponse.FAIL_PATH_NOT_FOUND.asJson()
        }
    }

    override fun verifyJws(
        parameters: String,
        callback: BridgeCallback,
    ) {
        callback.onResult(verifyJws(parameters))
    }

    /**
     * Absolute paths are used unchanged; a relative path such as "a/b" resolves to filesDir/a/b.
     */
    private fun pathToFile(path: String): File {
        return if (File(path).isAbsolute) {
            File(path)
        } else {
            File(context.filesDir, path)
        }
    }

    private fun getSecretKey(password: String, salt: String): ByteArray {
        // 128 bits of PBKDF2 output give a 16-byte key, which SecretKeySpec then uses as an
        // AES-128 key.
        val keySpec =
            PBEKeySpec(password.toCharArray(), salt.toByteArray(), 1000, 128)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val key = factory.generateSecret(keySpec)
        return key.encoded
    }

    private fun decryptFile(source: String, dest: String, password: String, salt: String) {
        val secretKey = getSecretKey(password, salt)
        val secretKeySpec = SecretKeySpec(secretKey, ENCRYPTION_ALGORITHM)
        val cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
        val sourceFile = pathToFile(source)
        // The whole source file is read into memory and decrypted in one doFinal call; any
        // exception propagates to the DecryptArgs wrappers, which report it as FAIL.
        val decryptedValue: ByteArray = cipher.doFinal(sourceFile.readBytes())
        val destFile = pathToFile(dest)
        destFile.writeBytes(decryptedValue)
    }

    /**
     * Walks the source directory top-down, recreating its subdirectories under dest and decrypting each file into it.
     */
    private fun decryptDirectory(args: DecryptArgs): String {
        return try {
            val sourceDir = pathToFile(args.source)
            // Top-down order visits each directory before its contents, so mkdirs runs before any
            // file is written into it.
            sourceDir.walk(FileWalkDirection.TOP_DOWN).forEach {
                // The path relative to the source is appended to the raw dest string; for example
                // source /s, file /s/x/f.bin and dest "out" give "out/x/f.bin", which pathToFile
                // later resolves.
                val destPath = args.dest + it.absolutePath.removePrefix(sourceDir.absolutePath)
                if (it.isDirectory) {
                    pathToFile(destPath).mkdirs()
                } else if (it.isFile) {
                    decryptFile(it.absolutePath, destPath, args.password, args.salt)
                }
            }
            // The result echoes args.dest exactly as the caller passed it, not the resolved path.
            BridgeResponse.SUCCESS.withResult(args.dest).asJson()
        } catch (e: Exception) {
            BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    private fun decryptFile(args: DecryptArgs): String {
        return try {
            decryptFile(args.source, args.dest, args.password, args.salt)
            BridgeResponse.SUCCESS.withResult(args.dest).asJson()
        } catch (e: Exception) {
            BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    /**
     * decrypts a single file or directory. If the source and dest params are both existing directories, the whole
     * directory is decrypted; otherwise source is treated as a single file.
     * For a single file, source and dest can both be paths relative to the application's file path.
     * example directory API call: {source: "./a/b/c", "dest":"./a/b/d", "password":"m0n3y", "salt":"s4lt"}.
     */
    override fun decrypt(parameters: String): String {
        val args = try {
            json.decodeFromString<DecryptArgs>(parameters)
        } catch (e: SerializationException) {
            DecryptArgs()
        }
        // All four fields must be non-empty; a failed parse leaves them all empty, so it lands
        // here too.
        if (args.source.isEmpty() || args.dest.isEmpty() || args.password.isEmpty() || args.salt.isEmpty()) {
            // invalid arguments
            return BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
        }
        val sourceDir = pathToFile(args.source)
        val destDir = pathToFile(args.dest)
        // Directory mode needs both paths to exist as directories already; any other case is
        // decrypted as a single file written to dest.
        return if (sourceDir.isDirectory && destDir.isDirectory) {
            decryptDirectory(args)
        } else {
            decryptFile(args)
        }
    }

    override fun decrypt(parameters: String, callback: BridgeCallback) {
        callback.onResult(decrypt(parameters))
    }
}
