package lib.nag.client.internal.core

import android.content.Context
import app.core.nag.client.internal.NagResponse
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.lanretro.android.deviceid.DeviceUuid
import com.lanretro.propertymanager.PropertyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One connection of the NAG client to the dashboard server (property mynorton.nag.url): the bind
 * of the device for a subscription and the query of dashboard sections, as GraphQL queries over
 * HTTP POST. A failed request throws a VolleyError (ServerError for a refusal, NoConnectionError
 * for no answer). Written from its callers (com.pritario.nagclient).
 */
class NagConnection(private val context: Context) : Closeable {

    /** Binds the device for the subscription psn with the token of the given type. */
    suspend fun bind(psn: String, tokenType: String, token: String): NagResponse {
        val query = "{bind(psn: ${quote(psn)}) {authentication {access_token refresh_token authority " +
            "additionalHttpHeaders {name value}} spoc {channel entityId}}}"
        return post(query, mapOf(
            "Authorization" to "Bearer $token",
            "x-symc-auth-scheme" to tokenType,
            "x-symc-machine-id" to DeviceUuid.getInstance().getDeviceUuid()))
    }

    /** Queries the sections of the bound session. */
    suspend fun syncSections(token: String, bindings: Map<String, String>, psn: String, lcid: String,
                             sectionIds: List<String>): NagResponse {
        val sections = JsonArray().apply { sectionIds.forEach { add(it) } }
        val query = "{dashboard(psn: ${quote(psn)}, lcid: ${quote(lcid)}, sections: $sections) {status data}}"
        return post(query, bindings + ("Authorization" to "Bearer $token"))
    }

    /** The value as a quoted, escaped string of the query. */
    private fun quote(value: String): String = JsonPrimitive(value).toString()

    private suspend fun post(query: String, headers: Map<String, String>): NagResponse = withContext(Dispatchers.IO) {
        val body = JsonObject().apply { addProperty("query", query) }.toString().toByteArray()
        try {
            val connection = URL(PropertyManager.getProperty("mynorton.nag.url")).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                connection.outputStream.use { it.write(body) }
                if (connection.responseCode >= 400) {
                    throw ServerError()
                }
                val reply = connection.inputStream.bufferedReader().use { it.readText() }
                NagResponse(JsonParser().parse(reply).asJsonObject)
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            throw NoConnectionError(e)
        }
    }

    override fun close() {
        // each request has its own HTTP connection, closed when it is answered
    }
}
