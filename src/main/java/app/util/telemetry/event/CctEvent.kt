package app.util.telemetry.event

import com.pritario.analytics.Analytics

/** Written from its caller: the events of the cloud connect flow (CCT). */
class CctEvent

/** The cloud connect flow has closed. */
fun CctEvent.cctClosed() {
    Analytics.instance.trackEvent("cct closed")
}
