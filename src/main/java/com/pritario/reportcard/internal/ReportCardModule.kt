package com.pritario.reportcard.internal

import android.content.Context
import androidx.work.WorkManager

/**
 * Provides the report card's dependencies from the application context.
 */
class ReportCardModule(private val ctx: Context) {
    fun workManager(): WorkManager = WorkManager.getInstance(ctx.applicationContext)
}
