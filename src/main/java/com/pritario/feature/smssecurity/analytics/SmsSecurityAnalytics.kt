package com.pritario.feature.smssecurity.analytics

import com.pritario.analytics.Analytics

/**
 * SMS security's analytics events: an event collects its attributes (e.g. the hashtags) and is
 * handed to the app's [Analytics] when sent.
 */
object SmsSecurityAnalytics {

    class Event {
        val attributes: MutableMap<String, String> = mutableMapOf()

        fun send(name: String) {
            Analytics.instance.trackEvent(name, attributes)
        }

        /** A screen was shown: a screen_view event naming it. */
        fun trackScreen(screenName: String) {
            Analytics.instance.trackEvent("screen_view", attributes + ("screen_name" to screenName))
        }
    }

    fun newEvent(): Event = Event()
}
