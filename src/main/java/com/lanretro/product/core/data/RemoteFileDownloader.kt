package com.lanretro.product.core.data

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a data file when the server has a newer version than the one on the device.
 */
class RemoteFileDownloader(private val settings: ConnectionSettings) {

    /**
     * Downloads [dataFile] into its ".tmp" files, unless the server reports it unchanged since the
     * version on the device and [force] is false.
     *
     * @return true when a new version was downloaded
     */
    @Throws(IOException::class)
    fun updateDataFile(dataFile: DataFile, force: Boolean): Boolean {
        val connection = URL(dataFile.rootUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = settings.connectTimeoutMillis
            connection.readTimeout = settings.readTimeoutMillis
            val current = dataFile.versionInfo()
            if (!force && current != null) {
                connection.ifModifiedSince = current.version()
            }
            when (connection.responseCode) {
                HttpURLConnection.HTTP_NOT_MODIFIED -> return false
                HttpURLConnection.HTTP_NOT_FOUND -> throw FileNotFoundException(dataFile.rootUrl)
                HttpURLConnection.HTTP_OK -> {
                    connection.inputStream.use { input ->
                        dataFile.getLocalFile().outputStream().use { input.copyTo(it) }
                    }
                    val version = connection.lastModified.takeIf { it > 0 } ?: System.currentTimeMillis()
                    File(dataFile.directory, dataFile.targetFileName() + ".tmp").writeText(version.toString())
                    return true
                }
                else -> throw IOException("HTTP ${connection.responseCode} for ${dataFile.rootUrl}")
            }
        } finally {
            connection.disconnect()
        }
    }
}
