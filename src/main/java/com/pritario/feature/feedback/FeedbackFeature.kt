/*
 * Sets up the feedback feature. On creation it sends logger output to a file in app-private
 * storage. It also copies two values into FeedbackPreferences: a flag read from the managed
 * settings JSON, and the entitlement. Both observers use the feature as their lifecycle owner. On
 * destruction it clears the file log before the base teardown runs, and the navigation graph is
 * inflated from fbf_nav_graph.
 */
package com.pritario.feature.feedback

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.navigation.NavInflater
import com.google.gson.JsonObject
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.FeatureMetadata
import com.pritario.feedback.internal.FeedbackPreferences
import com.pritario.analytics.AnalyticsTracker
import com.lanretro.symlog.Logger
import java.io.File

class FeedbackFeature constructor(context: Context, metadata: FeatureMetadata) :
    Feature(context, metadata) {

    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.ManagedSettingsDelegate()

    companion object {
        private const val SHOW_FEEDBACK = "show_feedback"

        const val SHOW_ERROR_REPORT = "show_error_report"
    }

    override fun onCreate() {
        super.onCreate()

        // Start capturing logs from Symlog
        val context = context
        // The path is filesDir joined with nms.log, so the log lives in the app's private files
        // directory.
        val logFile = context.filesDir.absolutePath + File.separator + "nms.log"
        Logger.setContext(context)
        Logger.setFileLog(context, logFile)
        AnalyticsTracker.getInstance().log("[Feedback] Capture log with Symlog in file nms.log.")

        // Mirror the managed setting and the entitlement into the feedback preferences
        Transformations.map(managedSettings, ShowFeedbackMapper).observe(this, { showNortonFeedback ->
            FeedbackPreferences(this.context).setNortonFeedbackEnabled(showNortonFeedback)
        })

        // The stored flag is true only for ENABLED; every other entitlement value stores false.
        entitlement.observe(this, { entitlement ->
            FeedbackPreferences(this.context).setEnabled(entitlement == FeatureStatus.Entitlement.ENABLED)
        })
    }

    override fun onCreateNavGraph(navInflater: NavInflater) = navInflater.inflate(R.navigation.fbf_nav_graph)

    override fun onDestroy() {
        // Clears the file log set in onCreate, before super.onDestroy runs.
        Logger.setFileLog(null)
        AnalyticsTracker.getInstance().log("[Feedback] Close Symlog.")

        super.onDestroy()
    }

    private object ShowFeedbackMapper : Function<JsonObject, Boolean> {
        /**
         * Reads the show_feedback member of the settings object as a Boolean.
         */
        override fun apply(json: JsonObject): Boolean = json[SHOW_FEEDBACK].asBoolean
    }
}
