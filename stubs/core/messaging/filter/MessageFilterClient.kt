/*
 * Stand-in for the message filter library's client (the library is not served). It rates every
 * link in a message with the web reputation server the app already asks about sites (the
 * property webreputation.brief.url, answered in tests by stubs/server/ReputationServer): a link
 * whose site the server rates in any category (phishing, malware, ...) gets BLOCK, any other
 * ALLOW. The link goes into the query as the app's web reputation client sends it (unencoded).
 * Own code; the verdict is computed from the server's answers.
 */
package core.messaging.filter

import android.util.Patterns
import com.lanretro.propertymanager.PropertyManager
import com.pritario.smsmessagescanner.MessageReputation
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class MessageFilterClient {

    suspend fun getMessageReputation(message: Message): FilterResult<MessageReputation> {
        val briefUrl = PropertyManager.getProperty("webreputation.brief.url") ?: return FilterResult.Unavailable
        val actions = LinkedHashMap<String, MessageReputation.Action>()
        val matcher = Patterns.WEB_URL.matcher(message.text)
        while (matcher.find()) {
            val link = matcher.group()
            val connection = try {
                URL(briefUrl + "?url=" + link).openConnection() as HttpURLConnection
            } catch (e: IOException) {
                return FilterResult.Unavailable
            }
            try {
                val status = try {
                    connection.responseCode
                } catch (e: IOException) {
                    return FilterResult.Unavailable
                }
                if (status != HttpURLConnection.HTTP_OK) {
                    return FilterResult.Error
                }
                val brief = connection.inputStream.bufferedReader().use { it.readText() }
                actions[link] = if (isRated(brief)) MessageReputation.Action.BLOCK else MessageReputation.Action.ALLOW
            } finally {
                connection.disconnect()
            }
        }
        return FilterResult.Success(MessageReputation(actions))
    }

    /** True when the brief's site element holds a category element (e.g. <PHISH cnt="1"/>). */
    private fun isRated(brief: String): Boolean {
        val site = Regex("<site[^>]*>(.*?)</site>", RegexOption.DOT_MATCHES_ALL).find(brief) ?: return false
        return Regex("<[A-Za-z_]+").containsMatchIn(site.groupValues[1])
    }
}
