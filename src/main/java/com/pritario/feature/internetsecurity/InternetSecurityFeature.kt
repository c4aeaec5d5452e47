/*
 * Turns a WebProtection instance's numeric status into the alert-level and setup LiveData this
 * feature exposes, and shows a report card of scanned websites while the feature is entitled.
 * onCreate builds WebProtection and then observes two sources. Status changes set both LiveData
 * values. Entitlement changes refresh that status and either register or remove the report card.
 * The card counts distinct domains in the website_scan_v1 table of the report card's event
 * database, and a purge listener deletes rows older than 30 days.
 */
package com.pritario.feature.internetsecurity

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.database.Cursor
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.AlertLevel
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.feature.internetsecurity.webprotection.WebProtection
import com.pritario.reportcard.ChartSpecData
import com.pritario.reportcard.ExpandableSpec
import com.pritario.reportcard.FeatureCardSpec
import com.pritario.reportcard.LegendSpec2
import com.pritario.reportcard.PieChartSpec
import com.pritario.reportcard.TileSpec1
import com.pritario.reportcard.internal.ReportCardImpl
import com.reliancejio.mobilesecurity.R
import com.pritario.analytics.Analytics
import com.pritario.appsdk.FeatureMetadata
import com.pritario.reportcard.ReportCardFactory
import app.data.db.ext.rawQuery
import com.lanretro.symlog.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The Internet Security Feature
 */
open class InternetSecurityFeature(context : Context, metadata: FeatureMetadata) : Feature(context, metadata) {
    companion object {
        /**
         * Tag passed to every Logger call in this class.
         */
        private const val TAG = "InternetSecurityFeature"
    }

    /**
     * Assigned only in onCreate, so onDestroy or any other read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal open lateinit var webProtection: WebProtection

    /**
     * Observed in onCreate to decide whether the report card is registered or removed.
     */
    override val entitlement: LiveData<Entitlement> by FeatureStatus.EntitlementDelegate()

    /**
     * Starts at MEDIUM with the setup-required text, and keeps it until the status observer in
     * onCreate replaces it.
     */
    private val _alertLevel: MutableLiveData<AlertLevel> by lazy {
        MutableLiveData<AlertLevel>(AlertLevel.MEDIUM {
            context.getString(R.string.internet_security_setup_required)
        })
    }
    override val alertLevel: LiveData<AlertLevel>?
        get() = _alertLevel

    /**
     * Open so a subclass can supply its own scope in place of the feature's lifecycleScope.
     */
    internal open val lifeCycleScope: LifecycleCoroutineScope
        get() = lifecycleScope

    /**
     * The initial value is read from the current web protection status the first time it is
     * accessed, which may be before onCreate assigns webProtection.
     */
    val _setup: MutableLiveData<Setup> by lazy {
        MutableLiveData<Setup>().apply {
            // The shared status that featureStatusLiveData starts from and follows: another
            // feature's start (the security feature's setup) reads this before onCreate runs.
            val status = WebProtection.featureStatus
            // A status of 0 means no setup is needed
            value = if (status == 0) {
                Setup.DONE
            } else {
                Setup.REQUIRED
            }
        }
    }
    override val setup: LiveData<Setup>?
        get() = _setup

    private val shortcutInfo = MutableLiveData<ShortcutInfo>()

    override val shortcut: LiveData<ShortcutInfo>?
        get() = shortcutInfo

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.i(TAG, "Feature config changed")
    }

    override fun onCreate() {
        super.onCreate()

        webProtection = WebProtection(context)
        webProtection.onCreate()

        Logger.i(TAG, "Feature created")

        // The observer ignores its argument and re-reads the current value. Status 2 means setup
        // required, 0 means protected, and 1 and 4 mean at risk. Any other value leaves both alert
        // level and setup unchanged. For example, a 4 sets MEDIUM with the browsing-at-risk text
        // and Setup.REQUIRED.
        webProtection.featureStatusLiveData.observe(this, Observer {
            when (webProtection.featureStatusLiveData.value) {
                2 -> {
                    _alertLevel.value =
                        AlertLevel.MEDIUM { context.getString(R.string.internet_security_setup_required) }
                    _setup.value = Setup.REQUIRED
                }
                0 -> {
                    _alertLevel.value = AlertLevel.NONE { context.getString(R.string.browsing_protected) }
                    _setup.value = Setup.DONE
                }
                4, 1 -> {
                    // Statuses 4 and 1 share the same UI state
                    _alertLevel.value = AlertLevel.MEDIUM { context.getString(R.string.browsing_at_risk) }
                    _setup.value = Setup.REQUIRED
                }
            }
        })

        // Every entitlement emission, including the first one delivered on observe, re-runs this
        // block. Any value other than ENABLED removes the card spec registered under featureId.
        this.entitlement.observe(this, Observer<Entitlement> { newEntitlement ->
            Logger.i(TAG, "Observer entitlement - $newEntitlement")
            // Refreshing here lets the status observer above re-map alert and setup whenever
            // entitlement changes.
            webProtection.refreshFeatureStatus()
            if (newEntitlement == Entitlement.ENABLED) {
                setupReportCard()
            } else {
                (ReportCardFactory.getInstance() as ReportCardImpl).removeCardSpec(featureId)
            }
        })
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        Logger.i(TAG, "onCreate Navigation Graph")

        // inflate and return the navigation graph
        return navInflater.inflate(R.navigation.nav_graph_internetsecurity)
    }

    override fun onDestroy() {
        super.onDestroy()
        webProtection.onDestroy()
        Logger.i(TAG, "Feature destroyed")
    }

    /**
     * Reads the first column of the first row and closes the cursor through use. An empty result
     * yields 0.
     */
    private fun getCount(cursor: Cursor): Int =
        cursor.use {
            if (it.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        }

    private fun setupReportCard() {
        // The cast assumes the factory returns ReportCardImpl, which exposes the event database
        // and card registration; any other implementation throws ClassCastException.
        val eventDatabase = (ReportCardFactory.getInstance() as ReportCardImpl).eventDatabase
        val reportCard = ReportCardFactory.getInstance() as ReportCardImpl
        // IF NOT EXISTS lets this run again on each ENABLED emission without failing on an
        // existing table.
        lifecycleScope.launch {
            eventDatabase.execSql("CREATE TABLE IF NOT EXISTS website_scan_v1 (domain TEXT NOT NULL, scan_result TEXT NOT NULL, scan_time INTEGER NOT NULL);")
        }

        // The provider receives the day window and a flag saying whether to log a screen view, and
        // it builds the card fresh from the database on each call.
        reportCard.registerCardSpec(featureId) { lastNDays, logAnalytics ->
            Logger.d(TAG, "Provide cardSpec")
            // Cutoff in epoch milliseconds. For lastNDays = 7 it is now minus 604,800,000. Only
            // rows with scan_time strictly greater than the cutoff are counted.
            val timeRange = System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(lastNDays.toLong(), TimeUnit.DAYS)
            // Counts distinct domains per result, so a domain scanned many times counts once. A
            // domain that has both safe and malicious rows counts in both totals.
            val safeSites = getCount(eventDatabase.rawQuery("SELECT COUNT(DISTINCT domain) FROM website_scan_v1 WHERE scan_result = \"safe\" AND scan_time > $timeRange;"))
            val maliciousSites = getCount(eventDatabase.rawQuery("SELECT COUNT(DISTINCT domain) FROM website_scan_v1 WHERE scan_result = \"malicious\" AND scan_time > $timeRange;"))
            if (logAnalytics) {
                // item_count1 is the combined total, and 2 and 3 are the safe and malicious parts.
                // For example, 5 safe and 2 malicious give "7", "5" and "2".
                val itemCounts = mapOf(
                    "item_count1" to (safeSites + maliciousSites).toString(),
                    "item_count2" to safeSites.toString(),
                    "item_count3" to maliciousSites.toString()
                )
                // Screen view parameters with empty values are left out
                Analytics.instance.trackEvent(
                    "screen_view",
                    (mapOf(
                        "screen_name" to "report card:internet security",
                        "screen_class" to "",
                        "hashtags" to ""
                    ) + itemCounts).filterValues { it.isNotEmpty() }
                )
            }

            // The pie slices and the legends use the same color for each category, safe first and
            // malicious second, so the chart and its key line up. The pie total is the sum of the
            // two distinct-domain counts.
            FeatureCardSpec(featureId, description = context.getString(R.string.report_card_description), specs = listOf(
                ExpandableSpec(
                    cardTitle = context.getString(R.string.internet_security_feature),
                    collapsed = false,
                    infoArea = listOf(
                        TileSpec1(
                            context.getString(R.string.report_card_safe_websites),
                            context.getString(R.string.report_card_safe_sites_desc)
                        ),
                        TileSpec1(
                            context.getString(R.string.report_card_malicious_websites_blocked),
                            context.getString(R.string.report_card_malicious_sites_desc)
                        )
                    )
                ),
                PieChartSpec(
                    totalCount = (safeSites + maliciousSites).toString(),
                    totalTitle = context.getString(R.string.report_card_site_scanned),
                    data = listOf(
                        ChartSpecData(color = "#007eb6", count = safeSites),
                        ChartSpecData(color = "#09557b", count = maliciousSites)
                    )
                ),
                LegendSpec2(
                    color = "#007eb6",
                    title = context.getString(R.string.report_card_safe_websites),
                    count = safeSites
                ),
                LegendSpec2(
                    color = "#09557b",
                    title = context.getString(R.string.report_card_malicious_websites_blocked),
                    count = maliciousSites
                )
            ))
        }

        // Registered with this feature as owner. On each purge it launches a delete on the
        // lifecycle scope instead of running it in the callback.
        eventDatabase.addOnDataPurgeListener(this) {
            lifecycleScope.launch {
                // Thirty days is 2,592,000,000 ms. Rows with scan_time before now minus that value
                // are deleted, which keeps any window of up to 30 days intact.
                val timeBeforeAMonth = System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(30L, TimeUnit.DAYS)
                eventDatabase.execSql("DELETE FROM website_scan_v1 WHERE scan_time < $timeBeforeAMonth;")
            }
        }
    }
}
