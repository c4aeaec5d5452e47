/*
 * Serves file-system requests that arrive as JSON strings and keeps the paths they name inside the
 * app's files and cache directories. Each public operation decodes its arguments, resolves paths
 * through pathToFile, does the work with java.io and Kotlin file extensions, and returns a
 * BridgeResponse as JSON. Most failures come back as a FAIL response, but an IOException from
 * makeTempFile reaches the caller. The callback overloads run the matching string method on the
 * caller's thread and pass its result to onResult. unzip checks the archive with isValidZip first
 * and extracts only if that pass succeeds, so the archive is read twice.
 */
package com.lanretro.ncpv2.bridge

import android.content.Context
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException

class StorageApiImpl(private val context: Context) : StorageApi {
    @Serializable
    data class ReadArgsOptions(val encoding: String)

    @Serializable
    data class ReadArgs(val path: String, val options: ReadArgsOptions? = null)

    @Serializable
    data class WriteArgsOptions(val mode: Int, val encoding: String, val flags: List<String>)

    @Serializable
    data class WriteArgs(
        val path: String, val data: String, val options: WriteArgsOptions? = null
    )

    @Serializable
    data class DeleteArgs(val path: String)

    @Serializable
    data class MkDirOptions(val recursive: Boolean, val encoding: String)

    /**
     * options has no default, so a request without it fails to decode and makeDirectory returns
     * FAIL.
     */
    @Serializable
    data class MkDirArgs(val path: String, val options: MkDirOptions)

    @Serializable
    data class UnzipOptions(val recursive: Boolean)

    @Serializable
    data class UnzipArgs(val source: String, val dest: String, val options: UnzipOptions? = null)

    /**
     * The empty defaults let move fall back to an empty value when decoding fails, so its
     * emptiness check can report invalid arguments.
     */
    @Serializable
    data class MoveArgs(val source: String = "", val dest: String = "")

    /**
     * The empty default plays the same role for exists.
     */
    @Serializable
    data class ExistsArgs(val path: String = "")

    /**
     * Joins the nanoTime digits with UUID text, giving a name that is unlikely to repeat. It is
     * used for temp directory names and as the temp file suffix.
     */
    private fun generateRandomString(): String {
        return "${System.nanoTime()}${UUID.randomUUID()}"
    }

    /**
     * A relative path is resolved under filesDir, and an absolute path is kept as given. The
     * canonical form resolves ".." and symlinks before the check, so "../x" relative to filesDir
     * lands in its parent, lies outside both roots and throws. The resolved file is returned, not
     * the canonical one.
     */
    @Throws(IOException::class)
    private fun pathToFile(path: String): File {
        val file = File(path)
        val resolved = if (file.isAbsolute) {
            file
        } else {
            File(context.filesDir, path)
        }
        val canonical = resolved.canonicalFile
        if (!isWithin(canonical, context.filesDir) && !isWithin(canonical, context.cacheDir)) {
            throw IOException("path is outside of app storage: $path")
        }
        return resolved
    }

    /**
     * Needs a separator after the base, so for base "/data/files" the path "/data/files/a" passes
     * while "/data/filesX/a" fails, even though both start with the base text.
     */
    private fun isWithin(canonicalFile: File, base: File): Boolean {
        val basePath = base.canonicalFile.path
        return canonicalFile.path == basePath ||
            canonicalFile.path.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Limits are 100 entries and 100 MiB, which is 104,857,600 bytes. Each return false inside the
     * use blocks exits the whole method, and use still closes both streams.
     */
    private fun isValidZip(zipFile: File): Boolean {
        return try {
            val maxEntries = 100
            val maxSize = 100 * 1024 * 1024

            BufferedInputStream(FileInputStream(zipFile), 8192).use { bufferedInputStream ->
                ZipInputStream(bufferedInputStream).use { zipInputStream ->
                    var zipEntry = zipInputStream.nextEntry
                    // Entry names are checked against a directory called potential under filesDir,
                    // not against the real unzip destination.
                    val outputDir = pathToFile("potential")
                    var numEntries = 0
                    var totalSize = 0L

                    while (zipEntry != null) {
                        val outputFile = File(outputDir, zipEntry.name)

                        // A name such as "../a" canonicalizes outside that directory and rejects
                        // the whole archive.
                        if (!isWithin(outputFile.canonicalFile, outputDir)) {
                            return false
                        }

                        // The size counted here is the number of bytes the entry really holds when
                        // read, not the one its header declares.
                        numEntries++
                        val buffer = ByteArray(8192)
                        var len: Int
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive, so this loop drains exactly one entry.
                        while (zipInputStream.read(buffer, 0, buffer.size).also { len = it } != -1) {
                            totalSize += len
                            if (totalSize >= maxSize) {
                                return false
                            }
                        }

                        // The count is checked after incrementing, so the 100th entry fails and at
                        // most 99 entries pass. A total reaching exactly 100 MiB also fails.
                        if (numEntries >= maxEntries || totalSize >= maxSize || zipEntry.isDirectory) {
                            // We will trigger this and return false if the archive includes directories
                            return false
                        }

                        zipEntry = zipInputStream.nextEntry
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Copies with overwrite enabled, then deletes the source. Both paths go through pathToFile
     * again, and the response carries the destination's absolute path.
     */
    private fun moveFile(args: MoveArgs): String {
        return try {
            val source = pathToFile(args.source)
            val dest = pathToFile(args.dest)
            source.copyTo(dest, true)
            source.delete()
            BridgeResponse.SUCCESS.withResult(dest.absolutePath).asJson()
        } catch (e: IOException) {
            BridgeResponse.FAIL.asJson()
        }
    }

    /**
     * With overwrite enabled, copyRecursively merges into an existing destination. A missing
     * source throws NoSuchFileException, which is an IOException and so produces FAIL.
     */
    private fun moveDirectory(args: MoveArgs): String {
        return try {
            val source = pathToFile(args.source)
            val dest = pathToFile(args.dest)
            source.copyRecursively(dest, true)
            // The source tree, with its contents, is removed once the copy has completed.
            source.deleteRecursively()
            BridgeResponse.SUCCESS.withResult(dest.absolutePath).asJson()
        } catch (e: IOException) {
            BridgeResponse.FAIL.asJson()
        }
    }

    /**
     * Removes a file or a whole tree. A false result from deleteRecursively gives
     * FAIL_OPERATION_NOT_COMPLETED, while exceptions give FAIL with the message.
     */
    override fun delete(parameters: String): String {
        return try {
            val args = json.decodeFromString(DeleteArgs.serializer(), parameters)
            if (pathToFile(args.path).deleteRecursively()) {
                BridgeResponse.SUCCESS.asJson()
            } else {
                BridgeResponse.FAIL_OPERATION_NOT_COMPLETED.asJson()
            }
        } catch (e: Exception) {
            BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    override fun exists(parameters: String): String {
        // Decoding errors are swallowed, leaving the empty default, so malformed JSON ends at the
        // emptiness check below.
        var args = ExistsArgs()
        try {
            args = json.decodeFromString(ExistsArgs.serializer(), parameters)
        } catch (e: SerializationException) {
            // intentionally ignored
        }

        if (args.path.isEmpty()) {
            return BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
        }

        val file = try {
            pathToFile(args.path)
        } catch (e: IOException) {
            // A path outside app storage is reported as invalid arguments rather than as "false".
            return BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
        }

        // The result is the string "true" or "false".
        return BridgeResponse.SUCCESS.withResult(file.exists().toString())
            .asJson()
    }

    override fun makeDirectory(parameters: String): String {
        return try {
            val args = json.decodeFromString(MkDirArgs.serializer(), parameters)
            val file = pathToFile(args.path)

            val created = if (args.options.recursive) {
                // mkdir/mkdirs return false for an existing directory, so an existing directory
                // also reports success; a failed creation does not.
                file.mkdirs()
            } else {
                file.mkdir()
            }
            if (created || file.isDirectory) {
                BridgeResponse.SUCCESS.asJson()
            } else {
                BridgeResponse.FAIL_OPERATION_NOT_COMPLETED.asJson()
            }
        } catch (e: Exception) {
            BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    override fun makeTempDirectory(parameters: String): String {
        // Gives a name such as "ncp-" followed by the nanoTime digits and a UUID, placed under
        // cacheDir.
        val dirName = "ncp-${generateRandomString()}"
        val tempDir = File(context.cacheDir, dirName)
        tempDir.mkdir()
        return BridgeResponse.SUCCESS.withResult(tempDir.absolutePath).asJson()
    }

    /**
     * createTempFile puts its own random part between "ncp-" and the suffix. An IOException is not
     * caught here and reaches callers of both overloads.
     */
    @Throws(IOException::class)
    override fun makeTempFile(parameters: String): String {
        return BridgeResponse.SUCCESS.withResult(
            File.createTempFile("ncp-", generateRandomString(), context.cacheDir).absolutePath
        ).asJson()
    }

    override fun move(parameters: String): String {
        var args = MoveArgs()
        try {
            args = json.decodeFromString(MoveArgs.serializer(), parameters)
        } catch (e: SerializationException) {
            // intentionally ignored
        }
        if (args.source.isEmpty() || args.dest.isEmpty()) {
            return BridgeResponse.FAIL_INVALID_ARGUMENTS.asJson()
        }
        // A source outside app storage gives a plain FAIL here, unlike exists, which reports
        // invalid arguments.
        val file = try {
            pathToFile(args.source)
        } catch (e: IOException) {
            return BridgeResponse.FAIL.asJson()
        }
        // isFile is false for directories and for paths that do not exist, so both cases go to
        // moveDirectory.
        return if (file.isFile) {
            moveFile(args)
        } else {
            moveDirectory(args)
        }
    }

    override fun pathSeparator(): String {
        return BridgeResponse.SUCCESS.withResult(File.separator).asJson()
    }

    override fun read(parameters: String): String {
        return try {
            val args = json.decodeFromString(ReadArgs.serializer(), parameters)
            // Without options or encoding the text is read as UTF-8. An unknown charset name
            // throws from Charset.forName and is caught below.
            val encoding = args.options?.encoding?.let { Charset.forName(it) } ?: Charsets.UTF_8
            val contents = pathToFile(args.path).readText(charset = encoding)
            BridgeResponse.SUCCESS.withResult(contents).asJson()
        } catch (e: Exception) {
            BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    /**
     * Both paths are validated before the archive is inspected, and extraction starts only after
     * isValidZip accepts the archive.
     */
    override fun unzip(parameters: String): String {
        try {
            val args = json.decodeFromString(UnzipArgs.serializer(), parameters)
            val zipFile = pathToFile(args.source)
            val outputDir = pathToFile(args.dest)

            if (!isValidZip(zipFile)) {
                return BridgeResponse.FAIL.withMessage("invalid zip archive").asJson()
            }

            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipIn ->
                var entry = zipIn.nextEntry

                while (entry != null) {
                    // The entry name is resolved against the caller's destination. It is checked
                    // again here because isValidZip checked it against a different directory.
                    val entryDestination = File(outputDir, entry.name)

                    // Entries resolving outside the destination directory are skipped
                    if (isWithin(entryDestination.canonicalFile, outputDir)) {
                        entryDestination.outputStream().use { out ->
                            out.buffered(4096).use { bufferedOut ->
                                val buffer = ByteArray(4096)
                                var len: Int
                                // As in isValidZip, reading stops at the end of the current entry,
                                // so each output file receives only its own entry's bytes.
                                while (zipIn.read(buffer, 0, buffer.size).also { len = it } != -1) {
                                    bufferedOut.write(buffer, 0, len)
                                }
                                bufferedOut.flush()
                            }
                        }
                    }
                    entry = zipIn.nextEntry
                }

                // Returning from inside use still closes the archive stream.
                return BridgeResponse.SUCCESS.asJson()
            }
        } catch (e: Exception) {
            return BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    override fun write(parameters: String): String {
        return try {
            val args = json.decodeFromString(WriteArgs.serializer(), parameters)
            write(args.path, args.data, args.options?.encoding)
            BridgeResponse.SUCCESS.asJson()
        } catch (e: Exception) {
            BridgeResponse.FAIL.withMessage(e.message ?: "exception thrown").asJson()
        }
    }

    /**
     * Parent directories are created before writing, and writeText replaces any existing content.
     * The charset rule is the same as in read.
     */
    private fun write(path: String, data: String, encoding: String? = null) {
        val charset = encoding?.let { Charset.forName(it) } ?: Charsets.UTF_8
        val destinationFile = pathToFile(path)
        destinationFile.parentFile?.mkdirs()
        return destinationFile.writeText(data, charset)
    }

    /**
     * Unlike the text variant, this does not create parent directories, and exceptions reach the
     * caller.
     */
    internal fun write(path: String, data: ByteArray) {
        val destinationFile = pathToFile(path)
        return destinationFile.writeBytes(data)
    }

    /**
     * Each callback overload calls the string version synchronously and hands its JSON to onResult
     * exactly once.
     */
    override fun pathSeparator(callback: BridgeCallback) {
        callback.onResult(pathSeparator())
    }

    override fun makeTempDirectory(parameters: String, callback: BridgeCallback) {
        callback.onResult(makeTempDirectory(parameters))
    }

    override fun write(parameters: String, callback: BridgeCallback) {
        callback.onResult(write(parameters))
    }

    override fun delete(parameters: String, callback: BridgeCallback) {
        callback.onResult(delete(parameters))
    }

    @Throws(IOException::class)
    override fun makeTempFile(parameters: String, callback: BridgeCallback) {
        callback.onResult(makeTempFile(parameters))
    }

    override fun exists(parameters: String, callback: BridgeCallback) {
        callback.onResult(exists(parameters))
    }

    override fun makeDirectory(parameters: String, callback: BridgeCallback) {
        callback.onResult(makeDirectory(parameters))
    }

    override fun read(parameters: String, callback: BridgeCallback) {
        callback.onResult(read(parameters))
    }

    override fun move(parameters: String, callback: BridgeCallback) {
        callback.onResult(move(parameters))
    }

    override fun unzip(parameters: String, callback: BridgeCallback) {
        callback.onResult(unzip(parameters))
    }
}
