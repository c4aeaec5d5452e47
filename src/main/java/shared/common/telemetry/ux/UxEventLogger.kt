package shared.common.telemetry.ux

import com.pritario.analytics.Analytics

/** Written from its callers: the user experience events, sent to the analytics log. */
class UxEventLogger {
    fun log(event: String) {
        Analytics.instance.trackEvent(event)
    }
}
