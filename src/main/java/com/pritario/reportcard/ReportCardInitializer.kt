package com.pritario.reportcard

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer
import com.pritario.reportcard.internal.ReportCardImpl

class ReportCardInitializer: Initializer<ReportCardFactory> {
    /**
     *  Initializes androidx.startup library [Initializer], so that [ReportCard] gets initialized
     */
    override fun create(context: Context): ReportCardFactory {
        // Create the shared instance only once
        if (!ReportCardImpl.initialized) {
            // Guarded so repeated create calls reuse one shared instance instead of replacing it.
            ReportCardImpl.instance = ReportCardImpl(context)
        }
        // Returns the shared instance, whether created now or earlier.
        return ReportCardImpl.instance
    }

    /**
     * No other initializers must run first.
     */
    // The report card's event database schedules its work with WorkManager.
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf(WorkManagerInitializer::class.java)
    }
}
