package com.platform.core.di

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.gson.JsonObject
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.feature.feedback.FeedbackDrawerMenuFragment
import com.pritario.feature.feedback.FeedbackFeature
import com.pritario.feature.feedback.errorreport.ErrorReportFragment
import com.pritario.feature.feedback.errorreport.ErrorReporter
import com.pritario.feature.feedback.errorreport.LoggingEntryFragment

/**
 * The feature platform's component for the feedback feature's screens: their injector hands
 * them the feedback feature's entitlement, whether error reports are enabled (the feature's
 * managed setting show_error_report) and an error reporter.
 */
class FeatureComponent private constructor(private val context: Context) {

    val injector: Injector = Injector()

    private val feedbackFeature: Feature
        get() = (context as App).features.first { it is FeedbackFeature }

    inner class Injector {
        fun inject(fragment: FeedbackDrawerMenuFragment) {
            fragment.entitlement = feedbackFeature.entitlement
        }

        fun inject(fragment: LoggingEntryFragment) {
            fragment.errorReportEnabled = Transformations.map(feedbackFeature.managedSettings) { settings: JsonObject ->
                settings[FeedbackFeature.SHOW_ERROR_REPORT]?.asBoolean ?: false
            }
        }

        fun inject(fragment: ErrorReportFragment) {
            fragment.errorReporter = ErrorReporter(context)
        }
    }

    companion object {
        @Volatile
        private var instance: FeatureComponent? = null

        @JvmStatic
        fun get(context: Context): FeatureComponent {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                FeatureComponent(app).also { instance = it }
            }
        }
    }
}
