/*
 * Keeps device-security risk state in two SQLite tables of the report card event database:
 * detected_device_threat_v1 is a history of status changes, and device_threat_risk_status_v1 holds
 * one current status per issue type. createStorage launches a job that creates both tables, seeds
 * every known issue type as NOT_DETECTED, and then reconciles the status table with the newest
 * history rows. reportRisks waits for that job, then compares incoming scan results with the
 * stored statuses. It writes a history row and updates the status table only when a status
 * changes. generateCardSpec counts recent RISKY history rows to build the card tile.
 */
package com.pritario.feature.device_security.internal

import android.annotation.SuppressLint
import androidx.core.content.contentValuesOf
import androidx.lifecycle.lifecycleScope
import com.pritario.analytics.Analytics
import com.pritario.appsdk.Feature
import com.pritario.reportcard.BaseSpec
import com.pritario.reportcard.FeatureCardSpec
import com.pritario.reportcard.TileSpec4
import com.pritario.reportcard.TileSpec5
import com.pritario.reportcard.internal.ReportCardImpl
import com.reliancejio.mobilesecurity.R
import app.core.feature.security.risk.Risk as ScanItem
import com.pritario.analytics.AnalyticsTracker
import com.pritario.reportcard.EventDatabase
import com.pritario.reportcard.ReportCardFactory
import com.lanretro.symlog.Logger
import app.data.db.ext.query
import app.data.db.ext.rawQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class DeviceSecurityReportCard(
    val feature: Feature
) {
    val reportCard: ReportCardFactory = ReportCardFactory.getInstance()
    /**
     * The database is reached through the implementation class, so this cast throws
     * ClassCastException if the factory instance is not a ReportCardImpl.
     */
    val database: EventDatabase = (ReportCardFactory.getInstance() as ReportCardImpl).eventDatabase
    /**
     * Holds the setup coroutine started by createStorage. It is reset to null when setup finishes,
     * and reportRisks joins it first so it never reads tables that are still being created.
     */
    var job: Job? = null
    /**
     * Each generateCardSpec call overwrites this with its dataRange.
     */
    var retentionDays: Long = 30 // 30 days

    // Builds the report card tile with the number of risks detected within the retention period
    suspend fun generateCardSpec(
        dataRange: Int,
        initCall: Boolean
    ): FeatureCardSpec {
        // For example, a dataRange of 7 gives 7 × 86,400,000 = 604,800,000 ms, so the cutoff is
        // one week before now.
        this.retentionDays = dataRange.toLong()
        // only count detections within the retentionDays
        val queryTime = System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(
            this.retentionDays, TimeUnit.DAYS
        )
        // Counts distinct (issue_type, scan_time) pairs among RISKY rows at or after the cutoff. A
        // row is added only on a change to RISKY, so this counts risk detections rather than
        // distinct risks. Identical rows with the same timestamp count once.
        val retentionSQL = """
                SELECT COUNT(*) FROM (
                    SELECT DISTINCT issue_type, scan_time
                    FROM detected_device_threat_v1
                    WHERE scan_time >= $queryTime AND status = 'RISKY');
            """.trimIndent()
        val retentionQuery = database.rawQuery(retentionSQL)
        var riskCountInRetentionPeriod = 0
        retentionQuery.use {
            // If the cursor is empty, the count stays 0.
            if (it.moveToFirst()) {
                riskCountInRetentionPeriod = it.getInt(0)
            }
        }
        // The analytics event is sent only on the initial call, not on later refreshes.
        if (initCall) {
            Analytics.instance.trackEvent(
                "report card:device security",
                mapOf("item_count1" to "$riskCountInRetentionPeriod")
            )
        }
        return FeatureCardSpec(
            cardId = feature.featureId,
            description = feature.context.getString(R.string.ds_no_risk_found_description),
            specs = listOf<BaseSpec>(
                TileSpec4(feature.context.getString(R.string.ds_device_security)),
                TileSpec5(
                    "$riskCountInRetentionPeriod",
                    feature.context.getString(R.string.ds_report_card_risk_detected)
                )
            )
        )
    }

    // This returns a map containing issue_type and its last scan status
    suspend fun queryLatestIssueStatus(): Map<String, String> {
        // SQLite takes the bare status column from the row that holds MAX(scan_time), so each
        // issue type yields its most recent status. If two rows tie on the time, either one may be
        // returned.
        val query = """
                SELECT issue_type, status, MAX(scan_time)
                FROM detected_device_threat_v1
                GROUP BY issue_type;
            """.trimIndent()
        val resultCursor = database.rawQuery(query)
        val statusMap = mutableMapOf<String, String>()
        resultCursor.use { cursor ->
            val issueTypeIndex = cursor.getColumnIndex("issue_type")
            val statusIndex = cursor.getColumnIndex("status")
            AnalyticsTracker.getInstance()
                .log("queryLatestIssueStatus(): rows in db: ${resultCursor.count}")
            // GROUP BY gives at most one row per issue type, so no map entry is overwritten.
            while (cursor.moveToNext()) {
                val issueType = cursor.getString(issueTypeIndex)
                val status = cursor.getString(statusIndex)
                statusMap[issueType] = status
            }
        }
        return statusMap
    }

    @SuppressLint("NewApi")
    suspend fun reportRisks(updatedItems: List<ScanItem>) {
        // If no setup job is pending, job is null and this returns at once.
        job?.join()
        // Load the current statuses before storing new results
        val initStatusMap = mutableMapOf<String, String>()
        database.query(
            "device_threat_risk_status_v1"
        ).use { statusCursor ->
            AnalyticsTracker.getInstance()
                .log("reportRisks(): rows in db: ${statusCursor.count}")
            while (statusCursor.moveToNext()) {
                val issueType =
                    statusCursor.getString(statusCursor.getColumnIndex("issue_type"))
                val status = statusCursor.getString(statusCursor.getColumnIndex("status"))
                // This snapshot is consumed below: each reported type is removed from it, so only
                // unreported types remain afterwards.
                initStatusMap[issueType] = status
            }
        }
        updatedItems.forEach {
            // Risk types missing from issueTypesByRisk are skipped and never stored.
            val issueType = issueTypesByRisk[it.type] ?: return@forEach
            // The entry is removed before the status is mapped. Because of this, a failed (status
            // 2) result is skipped without being treated as resolved later.
            val dbStatus = initStatusMap.remove(issueType)
            val newStatus = when (it.status) {
                0 -> {
                    "SAFE"
                }
                1 -> {
                    "RISKY"
                }
                2 -> {
                    Logger.e(
                        "DeviceSecurityCard",
                        "Ignore failed result on risk - $issueType"
                    )
                    return@forEach
                }
                else -> {
                    "NOT_DETECTED"
                }
            }
            // For example, stored RISKY and new SAFE gives a SAFE history row and a status update.
            // A type with no stored row (dbStatus is null) always counts as changed.
            if (dbStatus != newStatus) {
                Logger.d(
                    "DeviceSecurityCard", "Detect new risk event: ($issueType, $newStatus)"
                )
                val recordContentValues =
                    contentValuesOf(
                        "issue_type" to issueType,
                        "status" to newStatus,
                        "scan_time" to System.currentTimeMillis()
                    )
                database.insert(
                    "detected_device_threat_v1",
                    recordContentValues
                )
                // The UNIQUE constraint on issue_type makes this replace the existing row for the
                // type instead of adding a second one.
                val reportCardStatusSQLStatement = """
                    INSERT OR REPLACE INTO device_threat_risk_status_v1(issue_type, status)
                    VALUES("$issueType", "$newStatus");
                    """.trimIndent()
                database.execSql(reportCardStatusSQLStatement)
            } else {
                Logger.d(
                    "DeviceSecurityCard",
                    "No need to update risk event: ($issueType, $newStatus)"
                )
            }
        }
        // Resolved issues update the status table and add a NOT_DETECTED history row.
        val fixedIssues = initStatusMap
            .filter { it.value == "RISKY" }
            .map { it.key }
        // Issues still stored as risky but not reported in this call are marked as resolved.
        fixedIssues.forEach { issueType ->
            Logger.d("DeviceSecurityCard", "$issueType isn't reported. It's been resolved")
            database.insert(
                "detected_device_threat_v1",
                contentValuesOf(
                    "issue_type" to issueType,
                    "status" to "NOT_DETECTED",
                    "scan_time" to System.currentTimeMillis()
                )
            )
            val reportCardStatusSQLStatement = """
                    INSERT OR REPLACE INTO device_threat_risk_status_v1(issue_type, status)
                    VALUES('$issueType', 'NOT_DETECTED');
                    """.trimIndent()
            database.execSql(reportCardStatusSQLStatement)
        }
    }

    // Sync latest detection status to threat statuses table after purging old records
    suspend fun syncIssueStatusAfterPurge() {
        // This snapshot of the current statuses is compared against the latest history below.
        val initStatusMap: MutableMap<String, String> = mutableMapOf()
        database.query("device_threat_risk_status_v1").use {
            AnalyticsTracker.getInstance()
                .log("syncIssueStatusAfterPurge(): rows in db: ${it.count}")
            while (it.moveToNext()) {
                val issueType = it.getString(it.getColumnIndex("issue_type"))
                val status = it.getString(it.getColumnIndex("status"))
                initStatusMap[issueType] = status
            }
        }
        // Compare the latest detection of each issue with the status table
        // and update every entry that differs
        val queriedDetectionStatusMap = mutableMapOf<String, String>()
        // This is copied into a mutable map so that defaults can be added to it.
        queriedDetectionStatusMap.putAll(queryLatestIssueStatus())
        // Fill it up with default values
        issueTypesByRisk.values.forEach {
            if (!queriedDetectionStatusMap.containsKey(it)) {
                queriedDetectionStatusMap[it] = "NOT_DETECTED"
            }
        }
        queriedDetectionStatusMap.forEach {
            // A type missing from the status table reads as null here, so it always differs and
            // gets inserted.
            if (it.value != initStatusMap[it.key]) {
                Logger.w(
                    "DeviceSecurityCard",
                    "Issue type ${it.key} is out of sync. Updated it: ${it.value}"
                )
                val reportCardStatusSQLStatement = """
                            INSERT OR REPLACE INTO device_threat_risk_status_v1(issue_type, status)
                            VALUES('${it.key}', '${it.value}');
                            """.trimIndent()
                database.execSql(reportCardStatusSQLStatement)
            }
        }
    }

    fun createStorage() {
        // launch returns immediately and the tables are created asynchronously. Callers that need
        // the tables must wait on job, as reportRisks does.
        job = feature.lifecycleScope.launch {
            // scan_time has no declared type, so SQLite stores the epoch milliseconds as given.
            val createDetectionTableSQL =
                """
                CREATE TABLE IF NOT EXISTS detected_device_threat_v1 (
                    issue_type TEXT NOT NULL,
                    scan_time DEFAULT 0,
                    status TEXT);
                """.trimIndent()
            database.execSql(createDetectionTableSQL)
            // The UNIQUE constraint on issue_type lets the INSERT OR REPLACE and INSERT OR IGNORE
            // statements key on the issue type.
            val createStatusTableSQL =
                """
                CREATE TABLE IF NOT EXISTS device_threat_risk_status_v1 (
                    issue_type TEXT NOT NULL UNIQUE,
                    status TEXT);
                """.trimIndent()
            database.execSql(createStatusTableSQL)
            // Create all entries and set defaults
            issueTypesByRisk.values.forEach {
                // OR IGNORE keeps any stored status and only adds rows for types that are missing.
                val resetStatusSQL =
                    """
                    INSERT OR IGNORE INTO device_threat_risk_status_v1(issue_type, status)
                    VALUES("$it", "NOT_DETECTED");
                """
                database.execSql(resetStatusSQL.trimIndent())
            }
            // Runs after seeding, so any status left stale by purged history rows is corrected
            // before reportRisks runs.
            syncIssueStatusAfterPurge()
            // Clearing the job means later reportRisks calls do not wait.
            job = null
        }
    }

    companion object {
        /**
         * Maps risk type codes to the issue_type strings stored in both tables. This map also
         * limits which risks are recorded and which types get seeded.
         */
        val issueTypesByRisk = mapOf(
            0 to "ROOTED_DEVICE",
            1 to "UNTRUSTED_CERTIFICATE",
            2 to "KRACK",
            3 to "LOCK_SCREEN",
            4 to "TOUCH_ID_SAFETY",
            5 to "USB_DEBUGGING",
            6 to "UNKNOWN_SOURCES"
        )

        /**
         * An unknown risk type returns an empty string instead of null.
         */
        fun getIssueType(riskType: Int)= issueTypesByRisk[riskType] ?: ""
    }
}
