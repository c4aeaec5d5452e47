package lib.stapler.common.network.captive

import com.pritario.staplerclassifiers.CaptiveMode
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the check address without following redirects: 204 is an open network; any other answer
 * (a portal's page or its redirect) a captive one; no answer leaves it undetermined.
 */
class DefaultCaptiveNetworkChecker : CaptiveNetworkChecker {
    override fun check(captiveUrl: String): CaptiveMode = try {
        val connection = URL(captiveUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.useCaches = false
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_NO_CONTENT) CaptiveMode.NO_CAPTIVE else CaptiveMode.HAS_CAPTIVE
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        CaptiveMode.UNDETERMINED
    }

    companion object {
        private const val TIMEOUT_MS = 10000
    }
}
