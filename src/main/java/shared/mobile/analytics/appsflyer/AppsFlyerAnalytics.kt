package shared.mobile.analytics.appsflyer

import com.pritario.analytics.Analytics
import javax.inject.Inject

/**
 * Attribution events (AppsFlyer's): the AppsFlyer SDK is not served, so each event goes to the
 * app's analytics log with its values.
 */
class AppsFlyerAnalytics @Inject constructor() {

    fun trackEvent(name: String, values: Map<String, String>) {
        Analytics.instance.trackEvent("appsflyer:$name", values)
    }
}
