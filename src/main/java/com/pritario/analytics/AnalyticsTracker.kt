package com.pritario.analytics

import com.lanretro.symlog.SymLogger

/**
 * Breadcrumb log: short messages that trace what the app did, written to the app log.
 */
class AnalyticsTracker private constructor() {

    fun log(message: String) {
        SymLogger.info(TAG, message)
    }

    companion object {
        private const val TAG = "AnalyticsTracker"

        private val INSTANCE by lazy { AnalyticsTracker() }

        @JvmStatic
        fun getInstance(): AnalyticsTracker = INSTANCE
    }
}
