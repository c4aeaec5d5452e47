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

        /** The event's attributes, sent with it by [logEvent]. */
        val attributes: MutableMap<String, String> = mutableMapOf()

        fun setEvent(event: String): AnalyticsBuilder {
            this.event = event
            return this
        }

        fun setTags(tags: String): AnalyticsBuilder {
            this.tags = tags
            return this
        }

        /** The attributes by name (the Wi-Fi screen sets its hashtags here). */
        val params: MutableMap<String, String>
            get() = attributes

        fun addHashTags(tags: String) {
            attributes["hashtags"] = tags
        }

        fun addContext(context: String) {
            attributes["context"] = context
        }

        fun reportEvent(event: String) = logEvent(event)

        /** Sends the named event with the attributes collected. */
        fun logEvent(event: String) {
            instance.trackEvent(event, attributes)
        }
    }

    companion object {
        private const val TAG = "Analytics"

        @JvmStatic
        val instance: Analytics by lazy { Analytics() }
    }
}
