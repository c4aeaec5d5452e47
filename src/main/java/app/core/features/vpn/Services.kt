package app.core.features.vpn

import android.content.Context
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritario.analytics.Analytics

/**
 * The services the VPN feature reaches: analytics events, its notifications, the local broadcasts
 * and the connectivity service.
 */
object Services {

    /** An analytics event: its attributes (the hashtags among them), sent under a name. */
    class AnalyticsEvent {
        val attributes: MutableMap<String, String> = mutableMapOf()

        fun setHashtags(hashtags: String) {
            attributes["hashtags"] = hashtags
        }

        fun send(name: String) {
            Analytics.instance.trackEvent(name, attributes)
        }
    }

    @JvmStatic
    fun analytics() = AnalyticsEvent()

    @JvmStatic
    fun notificationHelper(context: Context) = NotificationHelper(context.applicationContext)

    @JvmStatic
    fun broadcastManager(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    /** Hands an event on as a local broadcast whose action is the event's class name. */
    class EventBus(private val context: Context) {
        fun post(event: Any) {
            broadcastManager(context).sendBroadcast(android.content.Intent(event.javaClass.name))
        }
    }

    @JvmStatic
    fun eventBus(context: Context) = EventBus(context)

    @JvmStatic
    fun connectivityManager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
