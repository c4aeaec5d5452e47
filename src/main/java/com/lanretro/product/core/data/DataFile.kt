package com.lanretro.product.core.data

import java.io.File
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A data file of the product instance: the archive at [rootUrl], kept in [directory]. A download
 * writes the archive as "[fileName].tmp" and its version as "[targetFileName].tmp"; once verified
 * the archive is unpacked into [unzipDirName] and the version replaces [targetFileName].
 */
class DataFile(val rootUrl: String, val directory: File) {

    /** The archive's address (the product instance's data files name it so). */
    val url: String
        get() = rootUrl

    /** Identifies the file: the name of its directory, derived from its URL. */
    val id: String
        get() = directory.name

    /** The archive's name, the last segment of its URL. */
    val fileName: String
        get() = rootUrl.substringAfterLast('/').substringBefore('?').ifEmpty { "data.zip" }

    /** The directory the archive is unpacked into. */
    fun unzipDirName(): String = "content"

    /** The file holding the version of the unpacked content. */
    fun targetFileName(): String = "version"

    /** The archive as downloaded, before it is verified and unpacked. */
    fun getLocalFile(): File = File(directory, "$fileName.tmp")

    /** A file of the unpacked content, by its path inside the archive. */
    fun getFile(path: String): File = File(File(directory, unzipDirName()), path.trimStart('/'))

    fun readFile(path: String): String = getFile(path).readText()

    /** The version of the unpacked content, or null when there is none yet. */
    fun versionInfo(): VersionInfo? {
        val file = File(directory, targetFileName())
        return if (file.isFile) file.readText().trim().toLongOrNull()?.let { VersionInfo(it) } else null
    }

    class VersionInfo(private val version: Long) {
        fun version(): Long = version
    }

    /**
     * Saves a download of the archive from [input] as "[fileName].tmp", and as its version the
     * server's modified time from [headers] (the download's time when it gives none).
     */
    fun save(input: InputStream, headers: Map<String?, List<String>>) {
        getLocalFile().outputStream().use { input.copyTo(it) }
        val version = RemoteInfo(this, headers).modifiedTime().takeIf { it > 0 } ?: System.currentTimeMillis()
        File(directory, targetFileName() + ".tmp").writeText(version.toString())
    }

    /**
     * What the server's response [headers] tell of [dataFile]: its modified and expiry times
     * (Last-Modified, Expires) in milliseconds, -1 when a header is missing or unreadable.
     */
    class RemoteInfo(val dataFile: DataFile, private val headers: Map<String?, List<String>>) {
        fun modifiedTime(): Long = time("Last-Modified")

        fun expiryTime(): Long = time("Expires")

        private fun time(name: String): Long {
            val value = headers.entries.firstOrNull { name.equals(it.key, ignoreCase = true) }?.value?.firstOrNull()
                ?: return -1L
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            return try {
                format.parse(value)?.time ?: -1L
            } catch (e: ParseException) {
                -1L
            }
        }
    }

    companion object {
        fun deleteDirectory(dir: File) {
            dir.deleteRecursively()
        }
    }
}
