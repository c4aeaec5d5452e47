/*
 * Decides whether a local data file is stale by sending a HEAD request and comparing the remote
 * headers with stored metadata. The function returns Unit, so the answer goes into a shared
 * BooleanRef.
 */
package com.lanretro.nlt.internal.productinstance

import com.lanretro.product.core.data.DataFile
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

internal class LocalFileExpiryCheck(private val dataFile: DataFile, private val isExpired: Ref.BooleanRef,
                                    private val metadata: DataFile.RemoteInfo) : (HttpURLConnection) -> Unit {

    override fun invoke(connection: HttpURLConnection) {
        // Send a HEAD request
        connection.requestMethod = "HEAD"
        
        val responseCode = connection.responseCode
        // Only codes below 200 throw; a 304, for example, still reaches the comparison.
        if (responseCode < HttpURLConnection.HTTP_OK) {
            throw IOException("Error code = $responseCode")
        }

        // A negative time from the headers, or any mismatch with the stored metadata, marks the
        // file as expired.
        val remoteInfo = DataFile.RemoteInfo(dataFile, connection.headerFields)

        // Determine if the local file is expired
        isExpired.element = remoteInfo.expiryTime() < 0L
                || remoteInfo.modifiedTime() < 0L
                || metadata.modifiedTime() != remoteInfo.modifiedTime()
                || metadata.expiryTime() != remoteInfo.expiryTime()
    }
}
