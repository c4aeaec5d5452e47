package platform.sdk.security.wifi

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import app.core.features.vpn.NotificationHelper
import com.pritario.analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.vpn.referral.ReferralInfoHolder
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.wifisecurity.ActionFor
import com.pritario.feature.wifisecurity.VpnBroadcastReceiver
import com.pritario.feature.wifisecurity.WifiScanStateReceiver
import com.pritario.feature.wifisecurity.WifiSecurityFeature
import com.pritario.reportcard.EventDatabase
import com.pritario.reportcard.ReportCardFactory
import com.pritario.reportcard.internal.ReportCardImpl

/**
 * Program B's service locator (`AppServices.instance`), written from its callers (the Wi-Fi files
 * name it under several packages, the VPN files as `Services`; they point here): the feature and
 * its receivers, the report card and its database, the system services, the notifications,
 * analytics events and the VPN checks.
 */
object AppServices {

    val instance: AppServices
        get() = this

    fun wifiSecurityFeature(context: Context): WifiSecurityFeature? =
        (context.applicationContext as? App)?.features?.firstOrNull { it is WifiSecurityFeature } as WifiSecurityFeature?

    fun wifiScanStateReceiver(context: Context): WifiScanStateReceiver? =
        wifiSecurityFeature(context)?.wifiScanStateReceiver

    fun vpnBroadcastReceiver(context: Context): VpnBroadcastReceiver? =
        wifiSecurityFeature(context)?.vpnBroadcastReceiver

    fun vpnReceiver(context: Context): VpnBroadcastReceiver? = vpnBroadcastReceiver(context)

    fun reportCard(): ReportCardFactory = ReportCardFactory.getInstance()

    fun reportCardStorage(): EventDatabase = ReportCardImpl.instance.eventDatabase

    fun reportCardDatabase(): EventDatabase = reportCardStorage()

    @JvmStatic
    fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun wifiManager(context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmStatic
    fun localBroadcastManager(context: Context): LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    @JvmStatic
    fun broadcastManager(context: Context): LocalBroadcastManager = localBroadcastManager(context)

    /** Hands an event on as a local broadcast whose action is the event's class name. */
    class EventBus(private val context: Context) {
        fun post(event: Any) {
            broadcastManager(context).sendBroadcast(android.content.Intent(event.javaClass.name))
        }
    }

    @JvmStatic
    fun eventBus(context: Context) = EventBus(context)

    fun workManager(context: Context): WorkManager = WorkManager.getInstance(context)

    @JvmStatic
    fun notificationHelper(context: Context): NotificationHelper = NotificationHelper(context.applicationContext)

    fun notificationController(context: Context): NotificationHelper = notificationHelper(context)

    fun analyticsEvent(): AnalyticsEvent = AnalyticsEvent()

    @JvmStatic
    fun analytics(): AnalyticsEvent = AnalyticsEvent()

    /** The VPN referral for the alerts' VPN button: none is supplied. */
    fun referralInfoLiveData(context: Context): LiveData<ReferralInfoHolder.ReferralInfo?> =
        MutableLiveData<ReferralInfoHolder.ReferralInfo?>(null)

    fun vpnReferralInfo(context: Context): LiveData<ReferralInfoHolder.ReferralInfo> =
        MutableLiveData<ReferralInfoHolder.ReferralInfo>()

    fun analyticsTracker(): Analytics.AnalyticsBuilder = Analytics.AnalyticsBuilder()

    /** Whether program B's VPN feature ("vpn") is entitled. */
    fun isVpnEntitled(context: Context): Boolean =
        (context.applicationContext as? App)?.feature("vpn")?.entitlement?.value == FeatureStatus.Entitlement.ENABLED

    /** The Wi-Fi screen's network store: the connected network's last result, home networks. */
    fun wifiNetworkStore(context: Context): WifiNetworkStore = WifiNetworkStore(context.applicationContext)

    fun vpnController(context: Context): VpnController = VpnController(context.applicationContext)

    class WifiNetworkStore(val context: Context) {
        fun lastScanResult(): com.pritario.feature.common.WifiScanResult? =
            com.appcore.wifi.network.NetworkTrustStore().currentScanResult(context)

        fun isHomeNetwork(ssid: String?): Boolean =
            com.appcore.wifi.network.NetworkTrustStore().isHomeNetwork(context, ssid)

        fun setHomeNetwork(ssid: String?, home: Boolean) =
            com.appcore.wifi.network.NetworkTrustStore().setHomeNetwork(context, ssid, home)
    }

    /** Whether a VPN carries the device's traffic (the active network has the VPN transport). */
    class VpnController(val context: Context) {
        fun isVpnActive(): Boolean {
            val cm = connectivityManager(context)
            val network = cm.activeNetwork ?: return false
            return cm.getNetworkCapabilities(network)
                ?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN) == true
        }
    }

    fun appNotificationManager(context: Context): NotificationHelper = notificationHelper(context)

    fun vpnStateChecker(context: Context): VpnStateChecker = VpnStateChecker(context.applicationContext)

    fun wifiSettings(context: Context): WifiSettings = WifiSettings(context)

    fun settings(context: Context): AlertSettings = AlertSettings(context)

    fun threatSettings(context: Context): AlertSettings = settings(context)

    /**
     * An analytics event: its attributes (the hashtags among them) go with it when sent under a
     * name; tracked with its kind ([ActionFor]) and hashtags.
     */
    class AnalyticsEvent {
        val attributes: MutableMap<String, String> = mutableMapOf()

        fun setHashtags(hashtags: String) {
            attributes["hashtags"] = hashtags
        }

        fun send(name: String) {
            Analytics.instance.trackEvent(name, attributes)
        }

        fun track(name: String) {
            Analytics.instance.trackEvent(name)
        }

        fun track(name: String, actionFor: ActionFor, hashTags: String) {
            Analytics.instance.trackEvent(name, mapOf("action_for" to actionFor.name, "hashtags" to hashTags))
        }
    }

    /** Whether the maker's VPN app (the one the scan asks about) is installed. */
    class VpnStateChecker(val context: Context) {
        fun isVpnAppInstalled(): Boolean = try {
            context.packageManager.getPackageInfo("com.lanretro.securewifi", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The user's alert settings: the unsecure network alert ("ShowWarningAlert") and, with it,
     * the suspicious network alert ("ShowSuspiciousAlert"), both on until turned off.
     */
    class AlertSettings(context: Context) {
        val prefs: SharedPreferences = context.getSharedPreferences("wifi_security_settings", Context.MODE_PRIVATE)

        fun isWarningAlertEnabled(): Boolean = prefs.getBoolean("ShowWarningAlert", true)

        fun isSuspiciousAlertEnabled(): Boolean = prefs.getBoolean("ShowSuspiciousAlert", true)
    }

    /** The feature's settings: whether a VPN was running at the last scan. */
    class WifiSettings(context: Context) {
        private val preferences = context.getSharedPreferences("wifi_security_settings", Context.MODE_PRIVATE)

        fun setVpnRunning(running: Boolean) {
            preferences.edit().putBoolean("vpn_running", running).apply()
        }

        fun isVpnRunning(): Boolean = preferences.getBoolean("vpn_running", false)
    }
}
