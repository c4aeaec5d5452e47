package app.feature.security.core

import android.content.Context
import app.core.security.antimalware.AppSecurityMigration
import app.core.security.antimalware.ThreatScannerProxy
import com.pritario.analytics.Analytics
import shared.feature.security.common.SettingsStore
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.feature.appsecurity.AppSecurityFeature
import com.lanretro.feature.threatscanner.ThreatScanner
import app.core.permission.DeviceAdminUtil

/**
 * What app security needs of the app it runs in.
 */
class AppProvider {

    /** The app a context belongs to: its deep links' scheme. */
    class AppInfo(private val app: App) {
        val scheme: String
            get() = app.deepLinkScheme
    }

    fun from(context: Context) = AppInfo(context.applicationContext as App)

    /** App security's feature ("app_security"), or null when the app has none. */
    fun getFeature(context: Context): Feature? = (context.applicationContext as App).feature("app_security")

    /** App security's feature as the feature manager (the app) holds it, or null. */
    fun getFeatureFromManager(context: Context): AppSecurityFeature? = getFeature(context) as? AppSecurityFeature

    fun getAppSecurityFeature(context: Context?): AppSecurityFeature? = context?.let { getFeatureFromManager(it) }

    /** Whether the app is a device administrator (ransomware blocking needs it). */
    fun isDeviceAdminEnabled(context: Context?): Boolean = context != null &&
            DeviceAdminUtil(context).let { it.devicePolicyManager.isAdminActive(it.adminComponent) }

    /** The feature's threat scanner proxy, or a new one before the feature has made its own. */
    fun getThreatScannerProxy(context: Context): ThreatScannerProxy =
            getFeatureFromManager(context)?.threatScannerProxy ?: ThreatScannerProxy(context)

    /** An app the user trusts (the threat scanner's trust state 1) gets no risk notification. */
    fun isIgnored(packageName: String): Boolean = ThreatScanner.getInstance().getTrustState(packageName) == 1

    /** Whether app security's feature is there, created and enabled (it may scan). */
    fun isFeatureAvailable(context: Context): Boolean {
        val feature = getFeatureFromManager(context)
        return feature != null && feature.isCreated() && feature.isAppSecurityFeatureEnabled()
    }

    /** A builder of one analytics event. */
    fun analytics() = com.pritario.analytics.Analytics.AnalyticsBuilder()

    /** Ransomware protection can be switched on once the app is a device administrator. */
    fun canEnableRansomwareProtection(context: Context?): Boolean = isDeviceAdminEnabled(context)

    /** Ransomware blocking works while app security's feature is enabled. */
    fun isRansomwareEnabled(context: Context?): Boolean = context != null && SettingsStore(context).isFeatureEnabled

    /** The all-files access migration, one for the app. */
    var allFilesAccessMigration: AppSecurityMigration? = null

    fun getMigration(context: Context): AppSecurityMigration =
            allFilesAccessMigration ?: AppSecurityMigration(context).also { allFilesAccessMigration = it }

    /** The threat scanner's results as app security sees them. */
    fun threatScannerProxy(context: Context): ThreatScannerProxy? = ThreatScannerProxy(context)

    /** An analytics event: its parameters, sent under a name. */
    class AnalyticsEvent {
        @JvmField
        val params: MutableMap<String, String> = LinkedHashMap()

        fun send(name: String) {
            Analytics.instance.trackEvent(name, params)
        }

        /** Sends the event of a state shown to the user. */
        fun trackEvent(name: String) = send(name)

        /** Sends the event of an action the user took. */
        fun trackAction(name: String) = send(name)
    }

    fun analyticsBuilder() = AnalyticsEvent()

    companion object {
        @JvmField
        val instance = AppProvider()

        @JvmStatic
        fun get() = instance

        /** App security's feature, for Java callers. */
        fun getFeature(context: Context): AppSecurityFeature? = instance.getFeatureFromManager(context)

        /**
         * An app's install state: 0 not installed, 1 a user app, 2 an enabled system app, 3 a
         * disabled system app (the app advisor's).
         */
        @JvmStatic
        fun getInstallState(context: Context, packageName: String): Int =
            com.lanretro.feature.appadvisor.AppAdvisorUtils.getPackageStatus(context, packageName)

        @JvmStatic
        fun getAppFactory(context: Context): AppInfo = instance.from(context)
    }
}
