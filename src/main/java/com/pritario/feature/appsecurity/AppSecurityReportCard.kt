/*
 * Builds the App Security part of the report card from a local scan table, and records scan
 * results into that table. onCreated starts creating the table as a coroutine job. insert,
 * generateCardSpec and fixExistingRiskyApps each join that job before they touch the table.
 * reportScannedItems reclassifies a scan's items with data from the threat scanner: safe apps with
 * risky behaviors become RISKY, and flagged apps become STALKERWARE, RANSOMWARE or MALWARE. It
 * then stores one row per item. generateCardSpec counts distinct apps per category inside the
 * retention window, separately for device scans and Google Play scans, and turns the counts into
 * bar chart and legend specs.
 */
package com.pritario.feature.appsecurity

import android.content.ContentValues
import com.lanretro.symlog.Logger
import app.feature.security.core.AppProvider
import app.core.scanner.api.BehaviorUtils
import app.core.scanner.api.PrivacyBehaviors
import app.core.security.antimalware.FileScanItem
import com.pritario.appsdk.Feature
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.pritario.reportcard.BarChartSpec
import com.pritario.reportcard.BaseSpec
import com.pritario.reportcard.ChartSpecData
import com.pritario.reportcard.DividerTextSpec1
import com.pritario.reportcard.ExpandableSpec
import com.pritario.reportcard.FeatureCardSpec
import com.pritario.reportcard.LegendSpec2
import com.pritario.reportcard.ReportCardFactory
import com.pritario.reportcard.TileSpec1
import com.pritario.reportcard.internal.ReportCardImpl
import com.reliancejio.mobilesecurity.R
import com.lanretro.starmobile.protobuf.`PartnerService$GreywareBehavior$Behavior`
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The report card for the App Security feature
 */
class AppSecurityReportCard(
    val feature: Feature
) {

    val reportCard: ReportCardFactory = ReportCardFactory.getInstance()
    /**
     * The cast works only when the factory instance is a ReportCardImpl; any other implementation
     * makes it throw ClassCastException during construction.
     */
    val eventDatabase = (ReportCardFactory.getInstance() as ReportCardImpl).eventDatabase
    /**
     * Holds the table-creation job started in onCreated. createStorage sets it back to null when
     * it finishes, so later job?.join() calls return at once.
     */
    var job: Job? = null
    /**
     * Keys are the risk_category values stored in the table, and each pair holds a chart color and
     * a label string resource. Insertion order fixes the order of bars and legend rows. This map
     * is used for scans that were not made on Google Play.
     */
    val categories: LinkedHashMap<String, Pair<String, Int>> = linkedMapOf(
        "SAFE" to Pair("#a9ddf3", R.string.report_card_category_safe_apps),
        "RISKY" to Pair("#70c6ec", R.string.report_card_category_risky_apps),
        "MALWARE" to Pair("#36ade1", R.string.report_card_category_malware),
        "RANSOMWARE" to Pair("#007eb6", R.string.report_card_category_ransomware),
        "STALKERWARE" to Pair("#09557b", R.string.report_card_category_surveillance)
    )
    /**
     * Used for Google Play scans, which have only three categories and a separate palette.
     */
    val safeCategories: LinkedHashMap<String, Pair<String, Int>> = linkedMapOf(
        "SAFE" to Pair("#5bae5c", R.string.report_card_category_safe_apps),
        "RISKY" to Pair("#1c851c", R.string.report_card_category_risky_apps),
        "MALWARE" to Pair("#2d6f2e", R.string.report_card_category_malware)
    )
    /**
     * generateCardSpec overwrites this with its dataRange on every call, so 30 applies only until
     * the first call.
     */
    var retentionDays = 30L

    /**
     * Called when the feature is created: the scan table is made, the card is registered with the
     * report and old rows are purged with the report's data.
     */
    fun onCreated() {
        // Table creation runs asynchronously in the feature's lifecycle scope. The job is kept so
        // that later reads and writes can wait until the table exists.
        job = feature.lifecycleScope.launch { createStorage() }
        reportCard.registerCardSpec(feature.featureId, generateCardSpecRef(this))
        eventDatabase.addOnDataPurgeListener(feature, onCreatedTask(this))
    }

    suspend fun generateCardSpec(dataRange: Int, initCall: Boolean): FeatureCardSpec {
        // Waits for table creation so the count queries below do not run against a missing table.
        job?.join()
        retentionDays = dataRange.toLong()
        // The window starts dataRange days before now. For example, dataRange 7 gives now minus 7
        // × 86,400,000 = 604,800,000 ms, and only rows with scan_time at or after that point are
        // counted.
        val timeFrame = System.currentTimeMillis() -
            TimeUnit.MILLISECONDS.convert(retentionDays, TimeUnit.DAYS)
        // Device results use scanned_on_gp 0. The counts map keeps the key order of categories.
        val (counts, specs) = generateCategoryReport(categories, false, timeFrame)
        val (safeGPCounts, safeGpSpecs) = generateCategoryReport(
            safeCategories, true, timeFrame
        )
        // Analytics are sent only on the initial call, so repeated refreshes do not report again.
        if (initCall) {
            val analytics =
                AppProvider.instance.analyticsBuilder().apply {
                    // The total is the sum of the per-category distinct counts. An app that has
                    // rows in two categories inside the window is counted once in each.
                    params["item_count1"] = counts.values.sum().toString()
                    params["item_count2"] = "${counts["SAFE"] ?: 0}"
                    params["item_count3"] = "${counts["RISKY"] ?: 0}"
                    params["item_count4"] = "${counts["MALWARE"] ?: 0}"
                    params["item_count5"] = "${counts["STALKERWARE"] ?: 0}"
                    params["item_count6"] = "${counts["RANSOMWARE"] ?: 0}"
                }
            analytics.send("report card:app security")
            // The Google Play event carries only the three categories that safeCategories holds.
            AppProvider.instance.analyticsBuilder().apply {
                params["item_count1"] = safeGPCounts.values.sum().toString()
                params["item_count2"] = "${safeGPCounts["SAFE"] ?: 0}"
                params["item_count3"] = "${safeGPCounts["RISKY"] ?: 0}"
                params["item_count4"] = "${safeGPCounts["MALWARE"] ?: 0}"
                send("report card:aagp")
            }
        }
        // Card layout in order: a collapsed explanation section, the device divider with its chart
        // and legends, then the Google Play divider with its chart and legends.
        return FeatureCardSpec(
            cardId = feature.featureId,
            description = feature.context.getString(R.string.report_card_app_security_desc),
            specs = buildList<BaseSpec> {
                // The five explanation tiles are static text and do not depend on the counts.
                add(
                    ExpandableSpec(
                        title = feature.context.getString(R.string.app_security_feature),
                        expanded = false,
                        children = listOf(
                            TileSpec1(
                                title = feature.context.getString(R.string.report_card_category_safe_apps),
                                description = feature.context.getString(
                                    R.string.report_card_category_safe_apps_desc
                                )
                            ),
                            TileSpec1(
                                title = feature.context.getString(R.string.report_card_category_risky_apps),
                                description = feature.context.getString(
                                    R.string.report_card_category_risky_apps_desc
                                )
                            ),
                            TileSpec1(
                                title = feature.context.getString(R.string.report_card_category_malware),
                                description = feature.context.getString(
                                    R.string.report_card_category_malware_detections_desc
                                )
                            ),
                            TileSpec1(
                                title = feature.context.getString(
                                    R.string.report_card_category_ransomware
                                ),
                                description = feature.context.getString(
                                    R.string.report_card_category_ransomware_desc
                                )
                            ),
                            TileSpec1(
                                title = feature.context.getString(
                                    R.string.report_card_category_surveillance
                                ),
                                description = feature.context.getString(
                                    R.string.report_card_category_surveillance_desc
                                )
                            )
                        )
                    )
                )
                add(DividerTextSpec1(feature.context.getString(R.string.apps_on_device_title)))
                addAll(specs)
                add(DividerTextSpec1(feature.context.getString(R.string.apps_on_googleplay_title)))
                addAll(safeGpSpecs)
            }
        )
    }

    /**
     * Returns the per-category counts, plus a spec list made of one bar chart followed by one
     * legend row per category, all in the map's key order.
     */
    suspend fun generateCategoryReport(
        categories: LinkedHashMap<String, Pair<String, Int>>,
        appOnGP: Boolean,
        fromTime: Long
    ): Pair<Map<String, Int>, List<BaseSpec>> {
        val counts: MutableMap<String, Int> = LinkedHashMap()
        categories.forEach {
            // Runs one SQL count query per category, so every key of categories ends up in counts.
            counts[it.key] = queryCategory(it.key, fromTime, appOnGP)
        }
        // Because counts has an entry for every category, mapNotNull drops nothing and zero counts
        // still become bars.
        val data = mutableListOf<BaseSpec>(
            BarChartSpec(
                data = categories.mapNotNull { entry ->
                    counts[entry.key]?.let { count ->
                        ChartSpecData(
                            color = entry.value.first,
                            count = count
                        )
                    }
                }
            )
        )
        categories.forEach { (category, legendData) ->
            val legendStringId = legendData.second
            counts[category]?.let { count ->
                data.add(
                    LegendSpec2(
                        color = legendData.first,
                        title = feature.context.getString(legendStringId),
                        count = count,
                        cta = if (category != "SAFE" &&
                            count > 0 &&
                            !appOnGP
                        ) {
                            "scheme://app_security/report_card_details_fragment?category=$category"
                        } else {
                            ""
                        }
                    )
                )
            }
        }
        return Pair(counts, data)
    }

    suspend fun insert(items: List<FileScanItem>) {
        // Rows must not be written before the table exists.
        job?.join()
        items.forEach { item ->
            val values = ContentValues().apply {
                put("scan_time", item.scanTime)
                put("app_id", item.packageName)
                put("risk_category", item.category)
                put("scanned_on_gp", if (item.scannedOnGp) 1 else 0)
            }
            // Every call appends new rows and nothing is deduplicated here. Counting later relies
            // on COUNT(DISTINCT app_id).
            eventDatabase.insert("app_security_scan", values)
        }
    }

    suspend fun queryCategory(category: String, fromTime: Long, appOnGP: Boolean): Int {
        // The values are placed into the SQL text directly. DISTINCT makes repeated scans of one
        // app count once per category, and scanned_on_gp splits device rows from Google Play rows.
        val query = """
            SELECT COUNT(DISTINCT app_id) FROM app_security_scan
            WHERE scan_time >= $fromTime AND risk_category = '$category'
            AND scanned_on_gp == ${if (appOnGP) 1 else 0};
        """.trimIndent()
        return eventDatabase.rawQuery(query, null).use { cursor ->
            return if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        }
    }

    suspend fun reportScannedItems(scannedItems: List<FileScanItem>, concluded: Boolean) {
        // Concluded results are stored exactly as given, with no reclassification.
        if (concluded) {
            insert(scannedItems)
            return
        }
        Logger.info("AppSecurityCard", "Query scanned items: ${scannedItems.size}")
        // Both maps are keyed by package name, so if a package appears twice only the last item is
        // held in the map. All items are still inserted at the end.
        val safeItems = mutableMapOf<String, FileScanItem>()
        val maliciousItems = mutableMapOf<String, FileScanItem>()
        scannedItems.forEach {
            if (it.category == "SAFE") {
                safeItems[it.packageName] = it
            } else {
                maliciousItems[it.packageName] = it
            }
        }
        // Query risky apps and update their category
        val riskyAppPkgs = withContext(Dispatchers.IO) {
            // Provider queries run on the IO dispatcher.
            queryRiskyApps()
        }
        // Only items that arrived as SAFE can be upgraded to RISKY. Risky packages with no SAFE
        // item in this scan are ignored.
        riskyAppPkgs.forEach { riskyPackage ->
            val riskyApp = safeItems[riskyPackage]
            riskyApp?.let {
                Logger.debug("AppSecurityCard", "Update app category as risky: $riskyPackage")
                // The item is changed in place, so the later insert(scannedItems) stores the new
                // category.
                it.category = "RISKY"
            }
        }

        // Mark apps stored as risky that were scanned again off GP and are no longer risky as safe
        val riskyAppsSet = riskyAppPkgs.toSet()
        // Only packages scanned off Google Play in this batch are eligible to be reset from RISKY
        // to SAFE.
        val nonGpPkgs = scannedItems.filterNot { it.scannedOnGp }.map { it.packageName }.toSet()
        withContext(Dispatchers.IO) {
            fixExistingRiskyApps(riskyAppsSet, nonGpPkgs)
        }

        // Query malicious apps and update their category
        val maliciousApps = withContext(Dispatchers.IO) {
            queryMalware()
        }
        // Only items that arrived as non-SAFE are reclassified. A class of "stalkerware" or
        // "ransomware" maps to its own category, and any other class maps to MALWARE.
        maliciousApps.forEach { (pkg, malwareClass) ->
            maliciousItems[pkg]?.let { maliciousApp ->
                val malwareCategory = when (malwareClass) {
                    "stalkerware" ->
                        "STALKERWARE"

                    "ransomware" ->
                        "RANSOMWARE"

                    else -> "MALWARE"
                }
                maliciousApp.category = malwareCategory
                Logger.debug("AppSecurityCard", "Update malicious app $pkg as ${maliciousApp.category}")
            }
        }
        // Runs last, so the stored rows hold the updated categories.
        insert(scannedItems)
    }

    /**
     * Marks apps stored as risky and not scanned on GP as safe when they were
     * scanned again off GP and are no longer among the risky apps.
     */
    private suspend fun fixExistingRiskyApps(riskyAppPkgs: Set<String>, nonGpPkgs: Set<String>) {
        job?.join()
        val query = """
            SELECT DISTINCT app_id FROM app_security_scan
            WHERE risk_category = 'RISKY'
            AND scanned_on_gp == 0;
        """.trimIndent()
        // Collects every distinct package that has a stored RISKY device row, across all times,
        // and skips null or empty ids.
        val pkgList = eventDatabase.rawQuery(query, null).use { cursor ->
            val appList = mutableListOf<String>()
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex("app_id")).let {
                    if (!it.isNullOrEmpty()) {
                        appList.add(it)
                    }
                }
            }
            appList
        }
        // Example: stored RISKY device packages A and B, current risky set {A}, and this scan off
        // Google Play covered {B, C}. Only B is updated to SAFE; A is still risky and C had no
        // RISKY row.
        pkgList.filter { riskyAppPkgs.contains(it).not() && nonGpPkgs.contains(it) }.forEach { pkg ->
            Logger.debug("AppSecurityCard", "Fix: mark $pkg as safe app")
            // Updates only the package's stored risky rows that were not scanned on Google Play.
            val update = """
                UPDATE app_security_scan
                SET risk_category = 'SAFE'
                WHERE app_id = '$pkg'
                AND risk_category = 'RISKY'
                AND scanned_on_gp == 0;
            """.trimIndent()
            eventDatabase.execSql(update)
        }
    }

    /**
     * Query threat scanner for Malware detections
     */
    private suspend fun queryMalware(): List<Pair<String, String>> {
        val projection = arrayOf("packageOrPath", "malwareClass")
        // Selects flagged entries but leaves out non-installed files, so that only app threats
        // remain.
        val selection = """
            isMalicious = ?
            AND threatType != ?
        """
        val selectionArgs = arrayOf("1", ThreatScanner.ThreatType.NonInstalledFile.name)
        // A null proxy or a null cursor gives an empty list, so no item is reclassified. Rows come
        // back sorted by packageOrPath.
        return AppProvider.instance.threatScannerProxy(feature.context)?.query(
            ThreatUris.threatUri,
            projection, selection, selectionArgs,
            "packageOrPath", null, null
        )?.use { cursor ->
            val maliciousApps = mutableListOf<Pair<String, String>>()
            while (cursor.moveToNext()) {
                val pkg = cursor.getString(
                    cursor.getColumnIndex("packageOrPath")
                )
                val malwareClass = cursor.getString(
                    cursor.getColumnIndex("malwareClass")
                )
                // Rows missing either the package or the class are skipped.
                if (!pkg.isNullOrEmpty() && !malwareClass.isNullOrEmpty()) {
                    maliciousApps.add(Pair(pkg, malwareClass))
                }
            }
            maliciousApps
        } ?: emptyList()
    }

    /**
     * Query threat scanner for greyware apps that have risky behaviors.
     */
    private suspend fun queryRiskyApps(): List<String> {
        // Only behaviors that are both unusual and privacy-related are considered.
        val allUnusualBehaviors =
            BehaviorUtils.getAllUnusualBehaviors().intersect(PrivacyBehaviors.getBehaviorSet())
        val behaviorIds = BehaviorUtils.getBehaviorIds(allUnusualBehaviors)
        val projection = arrayOf(
            "t._id",
            "packageOrPath",
            "descId"
        )
        // Excludes flagged, non-installed and trusted entries, and keeps only rows whose descId is
        // in the behavior id list. That list is placed into the SQL text rather than passed as
        // arguments.
        val selection = """
            isMalicious != ?
            AND threatType != ?
            AND isTrusted != ?
            AND descId in ("${behaviorIds.joinToString("\",\"")}")
        """.trimIndent()
        val selectionArgs = arrayOf("1", ThreatScanner.ThreatType.NonInstalledFile.name, "1")
        // Because this is a join, one package can produce several rows. riskyApps may therefore
        // hold duplicates, which the caller handles with toSet for the fix step and with harmless
        // repeat lookups for the update step.
        return AppProvider.instance.threatScannerProxy(feature.context)?.query(
            ThreatUris.behaviorJoinUri,
            projection, selection, selectionArgs,
            "t._id", null, null
        )?.use { cursor ->
            val riskyApps = mutableListOf<String>()
            while (cursor.moveToNext()) {
                val threatId = cursor.getInt(cursor.getColumnIndex("_id"))
                val pkg = cursor.getString(cursor.getColumnIndex("packageOrPath"))
                if (!pkg.isNullOrEmpty()) {
                    // Issues one extra provider query per joined row to get that threat's
                    // behaviors above the confidence threshold.
                    val behaviors = queryThreatBehaviors(threatId, behaviorIds)
                    if (BehaviorUtils.containsRiskyBehavior(behaviors)) {
                        riskyApps.add(pkg)
                        val behaviorId = cursor.getString(
                            cursor.getColumnIndex("descId")
                        )
                        Logger.debug("AppSecurityCard", "Risky app $pkg with behavior $behaviorId")
                    }
                }
            }
            riskyApps
        } ?: emptyList()
    }

    /**
     * Query threat scanner for behaviors of the given threat Id
     */
    fun queryThreatBehaviors(
        threatId: Int,
        behaviorIds: List<String>
    ): List<`PartnerService$GreywareBehavior$Behavior`> {
        val projection = arrayOf("descId")
        // trimMargin strips the leading "|" markers. Only behaviors with confidenceRating of at
        // least 30 and a descId in the given list are returned.
        val selection = """
            |threatId = ? AND
            |confidenceRating
            | >= 30 AND
            | descId IN ('${behaviorIds.joinToString("','")}')
        """.trimMargin()
        val selectionArgs = arrayOf("$threatId")
        val results = mutableSetOf<`PartnerService$GreywareBehavior$Behavior`>()
        AppProvider.instance.threatScannerProxy(feature.context)?.query(
            ThreatUris.graywareBehaviorUri,
            projection, selection, selectionArgs,
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The descId column must exist; getColumnIndexOrThrow throws if it is missing.
                val behaviorId = cursor.getString(cursor.getColumnIndexOrThrow("descId"))
                if (!behaviorId.isNullOrEmpty()) {
                    // Each descId is turned into the enum constant of the same name. Collecting
                    // into a set removes repeated behaviors.
                    results.add(`PartnerService$GreywareBehavior$Behavior`.valueOf(behaviorId))
                }
            }
        }
        // A null proxy or cursor yields an empty list.
        return results.toList()
    }
}
