/*
 * Creates the scan table if it is absent, then clears the job so that later joins return
 * immediately.
 */
package com.pritario.feature.appsecurity

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun AppSecurityReportCard.createStorage() {
    eventDatabase.execSql(
        """CREATE TABLE IF NOT EXISTS app_security_scan (
    scan_time DEFAULT 0,
    app_id TEXT NOT NULL,
    risk_category TEXT NOT NULL,
    scanned_on_gp DEFAULT 0);"""
    )
    job = null
}
