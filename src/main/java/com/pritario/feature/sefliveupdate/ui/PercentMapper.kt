package com.pritario.feature.sefliveupdate.ui

import androidx.arch.core.util.Function
import androidx.work.WorkInfo

/**
 * Maps the live update work to the "progress" percent the worker publishes, or null while none
 * has been published.
 */
object PercentMapper : Function<WorkInfo?, Int?> {
    override fun apply(workInfo: WorkInfo?): Int? {
        val progress = workInfo?.progress ?: return null
        return if (progress.keyValueMap.containsKey("progress")) progress.getInt("progress", 0) else null
    }
}
