/*
 * Downloads a data file with a GET request and passes the body and headers to DataFile.save; it is
 * invoked as a connection callback.
 */
package com.lanretro.nlt.internal.productinstance

import com.lanretro.product.core.data.DataFile
import java.io.IOException
import java.net.HttpURLConnection

internal class LocalFileUpdater(private val dataFile: DataFile) : (HttpURLConnection) -> Unit {

    override fun invoke(connection: HttpURLConnection) {
        // Send a GET request
        connection.requestMethod = "GET"
        connection.doInput = true

        val responseCode = connection.responseCode
        when {
            // -1 means no valid HTTP response was read. Codes below 200 also throw, and all other
            // codes go on to the save.
            responseCode == -1 -> throw IOException("Could not retrieve response code. url = ${dataFile.url}")

            responseCode < HttpURLConnection.HTTP_OK -> throw IOException("Could not download file. url = ${dataFile.url} code = $responseCode")
        }

        // use closes the stream after save returns or throws.
        connection.inputStream.use { inStream -> dataFile.save(inStream, connection.headerFields) }
    }
}
