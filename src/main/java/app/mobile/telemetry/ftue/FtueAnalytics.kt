package app.mobile.telemetry.ftue

import com.pritario.analytics.Analytics

/** Written from its callers: the first-use experience's events, sent to the analytics log. */
class FtueAnalytics {
    fun trackAction(action: String) {
        Analytics.instance.trackEvent(action)
    }
}
