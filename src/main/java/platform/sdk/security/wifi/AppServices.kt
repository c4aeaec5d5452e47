package platform.sdk.security.wifi

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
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
 * Program B's Wi-Fi feature's service locator (`AppServices.instance`), written from its callers
 * (the files name it under several packages; they point here): the feature and its receivers,
 * the report card and its database, the system services, the notifications and the VPN checks.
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

    fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun wifiManager(context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun localBroadcastManager(context: Context): LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    fun workManager(context: Context): WorkManager = WorkManager.getInstance(context)

    fun notificationHelper(context: Context): NotificationController = NotificationController(context)

    fun notificationController(context: Context): NotificationController = NotificationController(context)

    fun analyticsEvent(): AnalyticsEvent = AnalyticsEvent()

    fun analytics(): AnalyticsTracker = AnalyticsTracker()

    /** The VPN referral for the alerts' VPN button: none is supplied. */
    fun referralInfoLiveData(context: Context): LiveData<ReferralInfoHolder.ReferralInfo?> =
        MutableLiveData<ReferralInfoHolder.ReferralInfo?>(null)

    fun vpnReferralInfo(context: Context): LiveData<ReferralInfoHolder.ReferralInfo?> = referralInfoLiveData(context)

    fun analyticsTracker(): Analytics.AnalyticsBuilder = Analytics.AnalyticsBuilder()

    /** Whether program B's VPN feature ("vpn") is entitled. */
    fun isVpnEntitled(context: Context): Boolean =
        (context.applicationContext as? App)?.feature("vpn")?.entitlement?.value == FeatureStatus.Entitlement.ENABLED

    fun appNotificationManager(context: Context): NotificationController = NotificationController(context)

    fun vpnStateChecker(context: Context): VpnStateChecker = VpnStateChecker(context.applicationContext)

    fun wifiSettings(context: Context): WifiSettings = WifiSettings(context)

    fun settings(context: Context): AlertSettings = AlertSettings(context)

    fun threatSettings(context: Context): AlertSettings = settings(context)

    /** The notification manager, and the VPN observers a scan registers with it. */
    class NotificationController(private val context: Context) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /** A VPN that starts connecting clears the feature's notifications. */
        fun register(observer: VpnStateObserver) {
            vpnReceiver(context)?.vpnState?.value?.let { observer.onChanged(context, it) }
        }
    }

    /** An analytics event: its properties go with it when sent. */
    class AnalyticsEvent {
        val properties: MutableMap<String, String> = mutableMapOf()

        fun send(name: String) {
            Analytics.instance.trackEvent(name, properties)
        }
    }

    /** Tracks an event (its kind, [ActionFor]) with its hashtags. */
    class AnalyticsTracker {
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
