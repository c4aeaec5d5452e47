package com.lanretro.product.core.data

import java.io.File

/**
 * A data file of the product instance: the archive at [rootUrl], kept in [directory]. A download
 * writes the archive as "[fileName].tmp" and its version as "[targetFileName].tmp"; once verified
 * the archive is unpacked into [unzipDirName] and the version replaces [targetFileName].
 */
class DataFile(val rootUrl: String, val directory: File) {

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

    companion object {
        fun deleteDirectory(dir: File) {
            dir.deleteRecursively()
        }
    }
}
