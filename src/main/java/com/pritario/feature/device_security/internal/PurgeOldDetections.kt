/*
 * Deletes detection log rows older than the card's retention window and then resyncs its status
 * table. It works as a no-argument function whose work runs in the feature's lifecycle scope.
 */
package com.pritario.feature.device_security.internal

import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class PurgeOldDetections(private val card: DeviceSecurityReportCard) : () -> Unit {
    override fun invoke() {
        // remove all detections beyond the retentionDays
        val queryTime = System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(
            card.retentionDays, TimeUnit.DAYS
        )
        card.feature.lifecycleScope
            .launch {
                // The cutoff is computed when invoke is called, and the sync runs after the delete
                // in the same coroutine.
                card.database.delete(
                    "detected_device_threat_v1",
                    "scan_time < ?",
                    arrayOf("$queryTime")
                )
                card.syncIssueStatusAfterPurge()
            }
    }
}
