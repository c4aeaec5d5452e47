/*
 * Builds the report-card payload as a JSONArray of event objects. It starts with two license
 * entries, each read by observing a license LiveData, and then adds usage summaries counted from
 * the event database for each requested date range. query suspends once per license entry until
 * the continuation handed to that entry's observer is resumed, and only then runs the pull
 * functions in a fixed order for each range. Every pull function shares creationDate and
 * dateFormat. Each one returns null instead of throwing when SQLite fails, so that event is
 * dropped from the array.
 */
package com.pritario.feature.reportcard

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.lifecycle.LiveData
import app.data.db.ext.query
import app.data.db.ext.rawQuery
import app.core.licensing.observers.LicenseObserver
import app.core.licensing.observers.LicenseObserverAlt
import com.lanretro.symlog.Logger
import com.pritario.reportcard.EventDatabase
import com.pritario.reportcard.ReportCardFactory
import com.pritario.reportcard.internal.ReportCardImpl
import com.lanretro.nlt.License
import com.lanretro.nlt.NortonLicensing
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The default eventDatabase needs the factory instance to be a ReportCardImpl; any other
 * implementation makes the cast throw while the object is being constructed.
 */
internal class ReportCardData(
    val context: Context,
    val eventDatabase: EventDatabase = (ReportCardFactory.getInstance() as ReportCardImpl).eventDatabase
) {
    /**
     * Captured once per instance, so every event_time this instance writes carries the same
     * timestamp, across all ranges and even across repeated query calls.
     */
    internal val creationDate = Date()
    /**
     * Renders times in UTC with a literal Z suffix. The Z comes from the pattern text, not from an
     * offset calculation, which is why the GMT time zone must be set here.
     */
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    suspend fun query(durations: List<Pair<Date, Date>>): JSONArray? {
        val results = JSONArray()

        // Suspends until the continuation passed to the observer is resumed. The JSONObject it
        // resumes with becomes the first element of the array.
        suspendCoroutine<JSONObject> { cont ->
            val resultObject = JSONObject()
            val licenseLiveData: LiveData<License?> = NortonLicensing(context).getLicenseLiveData()
            licenseLiveData.observeForever(
                LicenseObserver(
                    licenseLiveData,
                    resultObject,
                    cont,
                    this@ReportCardData
                )
            )
        }.let {
            results.put(it)
        }

        // A second, separate suspension that uses a different observer type. Its result always
        // lands at index 1, after the first license entry.
        suspendCoroutine<JSONObject> { cont ->
            val resultObject = JSONObject()
            val licenseLiveData: LiveData<License?> = NortonLicensing(context).getLicenseLiveData()
            licenseLiveData.observeForever(
                LicenseObserverAlt(
                    licenseLiveData,
                    resultObject,
                    cont,
                    this@ReportCardData
                )
            )
        }.let {
            results.put(it)
        }

        // Each range adds up to five objects, in this order: pre-install app advisor, post-install
        // app advisor, device security, safeweb, wifi. listOfNotNull drops failed pulls, so two
        // ranges give at most 2 + 10 = 12 array entries.
        durations.flatMap { duration ->
            val (startDate, endDate) = duration

            listOfNotNull(
                pullAppAdvisorUsageData(true, startDate, endDate),
                pullAppAdvisorUsageData(false, startDate, endDate),
                pullDeviceSecurityUsageData(startDate, endDate),
                pullInternetSecurityData(startDate, endDate),
                pullWifiSecurityUsageData(startDate, endDate),
            )
        }.forEach {
            results.put(it)
        }

        Logger.logMessage(TAG, "Report card event data are collected")
        return results
    }

    suspend fun pullAppAdvisorUsageData(isPreinstalled: Boolean, startDate: Date, endDate: Date): JSONObject? {
        // Maps the flag onto the integer scanned_on_gp column: 1 selects pre-install scans and 0
        // selects post-install scans.
        val scannedOnGp = if (isPreinstalled) 1 else 0
        // Both startDate and endDate bound scan_time, so each count covers only the reported
        // range.
        val countApps: suspend (String) -> Int = { risk ->
            val whereClause = "risk_category = '$risk' AND scan_time >= ${startDate.time} AND scan_time <= CAST(? AS INTEGER) AND scanned_on_gp = $scannedOnGp"
            eventDatabase.query(
                "app_security_scan",
                arrayOf("COUNT(DISTINCT app_id)"),
                whereClause, arrayOf("${endDate.time}"), null, null, null, null
            ).use {
                // COUNT normally yields one row, so the 0 fallback only applies if the cursor
                // comes back empty.
                if (it.moveToFirst()) it.getInt(0) else 0
            }
        }
        // All five counts run inside one try. If any single query throws SQLiteException, the
        // whole app advisor object for this range becomes null instead of a partial object.
        return try {
            JSONObject().apply {
                put("event_name", "app_advisor_usage")
                put("event_version", 1)
                put("event_time", dateFormat.format(creationDate))
                put("start_date", dateFormat.format(startDate))
                put("end_date", dateFormat.format(endDate))
                put("num_safe_apps", countApps("SAFE"))
                put("num_risky_apps", countApps("RISKY"))
                put("num_malware_apps", countApps("MALWARE"))
                put("num_ransomware_apps", countApps("RANSOMWARE"))
                // The stored category STALKERWARE is reported under the num_surveillance_apps key.
                put("num_surveillance_apps", countApps("STALKERWARE"))
                put("source", if (isPreinstalled) "pre-install" else "post-install")
            }
        } catch (e: SQLiteException) {
            Logger.log(Log.ERROR, TAG, "can't pull app advisor report card data.", e)
            null
        }
    }

    suspend fun pullDeviceSecurityUsageData(startDate: Date, endDate: Date): JSONObject? {
        // Passes a null projection, so all columns are fetched just to test whether any row
        // exists.
        val hasDeviceThreat: suspend (String) -> Boolean = { issueType ->
            val whereClause = "issue_type = '$issueType' AND status = 'RISKY' AND scan_time >= ${startDate.time} AND scan_time <= CAST(? AS INTEGER)"
            eventDatabase.query(
                "detected_device_threat_v1",
                null, whereClause, arrayOf("${endDate.time}"), null, null, null, null
            ).use {
                // True when at least one RISKY row of this issue type exists in the range.
                it.count > 0
            }
        }
        // Counts distinct (issue_type, scan_time) pairs. Two ROOTED_DEVICE rows at the same
        // scan_time count as 1, while ROOTED_DEVICE and UNTRUSTED_CERTIFICATE at the same
        // scan_time count as 2.
        val countTotalRisks: suspend () -> Int = {
            val queryString = """SELECT COUNT(*) FROM (
                    SELECT DISTINCT issue_type, scan_time
                    FROM detected_device_threat_v1
                    WHERE status = "RISKY" AND scan_time >= ${startDate.time} AND scan_time <= CAST(? AS INTEGER))
                """
            eventDatabase.rawQuery(queryString, arrayOf("${endDate.time}")).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }
        }
        return try {
            JSONObject().apply {
                put("event_name", "device_security_usage")
                put("event_version", 1)
                put("event_time", dateFormat.format(creationDate))
                put("start_date", dateFormat.format(startDate))
                put("end_date", dateFormat.format(endDate))
                put("is_rooted", hasDeviceThreat("ROOTED_DEVICE"))
                put("has_untrusted_cert", hasDeviceThreat("UNTRUSTED_CERTIFICATE"))
                put("total_risks", countTotalRisks())
            }
        } catch (e: SQLiteException) {
            // Returning null here removes the device security event from this range's entries,
            // while the other pulls for the range still run.
            Logger.log(Log.DEBUG, TAG, "can't pull device security report card data.", e)
            null
        }
    }

    suspend fun pullInternetSecurityData(startDate: Date, endDate: Date): JSONObject? {
        // Counts distinct domains, so a domain scanned many times in the range counts once per
        // result value. The lowercase values are compared exactly as written.
        val countDomains: suspend (String) -> Int = { scanResult ->
            val whereClause = "scan_result = '$scanResult' AND scan_time >= ${startDate.time} AND scan_time <= CAST(? AS INTEGER)"
            eventDatabase.query(
                "website_scan_v1",
                arrayOf("COUNT(DISTINCT domain)"),
                whereClause, arrayOf("${endDate.time}"), null, null, null, null
            ).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }
        }
        return try {
            JSONObject().apply {
                put("event_name", "safeweb_usage")
                put("event_version", 1)
                put("event_time", dateFormat.format(creationDate))
                put("start_date", dateFormat.format(startDate))
                put("end_date", dateFormat.format(endDate))
                put("num_safe_sites", countDomains("safe"))
                put("num_malicious_sites", countDomains("malicious"))
            }
        } catch (e: SQLiteException) {
            Logger.log(Log.DEBUG, TAG, "can't pull internet security report card data.", e)
            null
        }
    }

    suspend fun pullWifiSecurityUsageData(startDate: Date, endDate: Date): JSONObject? {
        // joinToString uses its default ", " separator, so the two-value list yields scan_result
        // in ('UNSECURE', 'COMPROMISED').
        val countNetworks: suspend (List<String>) -> Int = { results ->
            val whereClause = "scan_result in (${results.joinToString { "'$it'" }}) AND scan_time >= ${startDate.time} AND scan_time <= CAST(? AS INTEGER)"
            eventDatabase.query(
                "scanned_network_v1",
                arrayOf("COUNT(DISTINCT network_id)"),
                whereClause, arrayOf("${endDate.time}"), null, null, null, null
            ).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }
        }
        return try {
            JSONObject().apply {
                put("event_name", "wifi_security_usage")
                put("event_version", 1)
                put("event_time", dateFormat.format(creationDate))
                put("start_date", dateFormat.format(startDate))
                put("end_date", dateFormat.format(endDate))
                put("num_secure_networks", countNetworks(listOf("SECURE")))
                // Because DISTINCT applies across both values, a network recorded as both UNSECURE
                // and COMPROMISED counts once in num_risky_networks.
                put(
                    "num_risky_networks",
                    countNetworks(
                        listOf(
                            "UNSECURE",
                            "COMPROMISED"
                        )
                    )
                )
            }
        } catch (e: SQLiteException) {
            Logger.log(Log.DEBUG, TAG, "can't pull wifi security report card data.", e)
            null
        }
    }

    companion object {
        private const val TAG = "ReportCardData"
    }
}
