/*
 * Builds a callback that deletes scan rows older than the card's retention window, running the
 * delete in the feature's lifecycle scope.
 */
package com.pritario.feature.appsecurity

import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
fun onCreatedTask(card: AppSecurityReportCard): () -> Unit {
    return {
        // The cutoff is computed each time the callback runs, using retentionDays as it stands at
        // that moment.
        val timeFrame = System.currentTimeMillis() -
            TimeUnit.MILLISECONDS.convert(card.retentionDays, TimeUnit.DAYS)
        card.feature.lifecycleScope.launch {
            card.eventDatabase.delete(
                "app_security_scan",
                "scan_time < $timeFrame", null
            )
        }
    }
}
