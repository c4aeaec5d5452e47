package com.pritario.analytics

import com.lanretro.symlog.SymLogger

/**
 * Event tracker for the app's analytics events. The analytics service is not reached from here;
 * each event is written to the app log with its parameters.
 */
class Analytics {

    fun trackEvent(name: String, params: Map<String, String> = emptyMap()) {
        SymLogger.info(TAG, "Event [$name] $params")
    }

    /**
     * Collects an event name and its hashtags.
     */
    class AnalyticsBuilder {
        private var event: String? = null
        private var tags: String? = null

        fun setEvent(event: String): AnalyticsBuilder {
            this.event = event
            return this
        }

        fun setTags(tags: String): AnalyticsBuilder {
            this.tags = tags
            return this
        }
    }

    companion object {
        private const val TAG = "Analytics"

        @JvmStatic
        val instance: Analytics by lazy { Analytics() }
    }
}
