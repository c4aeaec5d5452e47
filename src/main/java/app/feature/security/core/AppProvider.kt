package app.feature.security.core

import android.content.Context
import app.core.security.antimalware.AppSecurityMigration
import app.core.security.antimalware.ThreatScannerProxy
import com.pritario.analytics.Analytics
import shared.feature.security.common.SettingsStore
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature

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

    /** Ransomware blocking works while app security's feature is enabled. */
    fun isRansomwareEnabled(context: Context): Boolean = SettingsStore(context).isFeatureEnabled

    /** The all-files access migration, one for the app. */
    var allFilesAccessMigration: AppSecurityMigration? = null

    fun getMigration(context: Context): AppSecurityMigration =
            allFilesAccessMigration ?: AppSecurityMigration(context).also { allFilesAccessMigration = it }

    /** The threat scanner's results as app security sees them. */
    fun threatScannerProxy(context: Context): ThreatScannerProxy? = ThreatScannerProxy(context)

    /** An analytics event: its parameters, sent under a name. */
    class AnalyticsEvent {
        val params: MutableMap<String, String> = LinkedHashMap()

        fun send(name: String) {
            Analytics.instance.trackEvent(name, params)
        }
    }

    fun analyticsBuilder() = AnalyticsEvent()

    companion object {
        @JvmField
        val instance = AppProvider()

        @JvmStatic
        fun get() = instance
    }
}
