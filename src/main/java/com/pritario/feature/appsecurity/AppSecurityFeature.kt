/*
 * Runs the app security feature for the lifetime of the feature object. onCreate initializes the
 * threat scanner singleton, builds the scanner proxy, mitigation manager, smart-scan state machine
 * and a Downloads path observer, registers local and system receivers, loads the device lists and
 * creates notification channels; onDestroy undoes those registrations in turn. Scanner state
 * broadcasts reach one receiver that updates notifications, stored scan state, collected scan
 * items and the alert level, then passes single-app results to a risk check that can post an
 * advisor notification. Entitlement and configuration changes all go through
 * onFeatureConfigurationChanged, which reapplies the scan settings.
 */
package com.pritario.feature.appsecurity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.FeatureMetadata
import com.pritario.feedback.ProtectionReporter as FeedbackLauncher
import app.core.permission.AllFilesAccessChecker
import shared.feature.security.common.AdvisorGpConfig
import app.core.security.antimalware.AntimalwareNotification
import app.core.security.antimalware.ApkScanner
import app.core.security.antimalware.AppAdvisorNotification
import com.lanretro.feature.appadvisor.BehaviorUtils
import app.feature.security.core.AppProvider
import app.core.security.antimalware.AppSecurityMigration
import app.core.security.antimalware.CardTintHelper
import app.core.security.antimalware.DeviceList
import app.core.security.antimalware.DeviceListManager
import app.core.security.antimalware.FileScanItem
import app.core.security.antimalware.JsonFileReader
import lib.shared.feature.common.LocalBroadcastHelper
import app.core.security.antimalware.MalwareMitigationManager
import app.feature.security.core.MalwareTypeResolver
import shared.app.feature.appsecurity.PackageUtils
import app.core.security.antimalware.PathObserver
import app.core.security.antimalware.PermissionChecker
import app.core.security.antimalware.PqsCallback
import app.core.security.antimalware.PqsMismatchChecker
import app.core.scanner.api.PrivacyBehaviors
import app.core.security.antimalware.ProtectionReporter
import app.core.security.antimalware.RiskLevelChecker
import app.core.security.antimalware.ScanServiceState
import shared.feature.security.common.SettingsStore
import app.core.security.antimalware.ThreatActionListener
import app.core.security.antimalware.ThreatLookup
import app.core.security.antimalware.ThreatScannerProxy
import com.lanretro.feature.threatscanner.ScanConfigBuilder
import app.core.security.threatscanner.TrustFlagUpdater
import com.lanretro.symlog.Logger
import com.lanretro.android.appstoreanalyzer.AppStoreManager as StoreClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.pritario.activitylog.ActivityLogWriter
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.lanretro.feature.threatscanner.ThreatConstants
import com.lanretro.feature.threatscanner.ThreatScanner
import com.lanretro.feature.threatscanner.ThreatUris
import com.reliancejio.mobilesecurity.R
import com.lanretro.android.appstoreanalyzer.AppInfo
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver
import com.lanretro.starmobile.protobuf.`PartnerService$GreywareBehavior$Behavior`
import com.lanretro.starmobile.protobuf.`PartnerService$PerformanceRating$ScoreRating`
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * A Feature whose helpers are created in onCreate and released in onDestroy; until onCreate runs,
 * the proxy, listener, mitigation manager, observer and state machine fields are null, and the
 * lateinit migration is unset.
 */
open class AppSecurityFeature(context: Context, val metadata: FeatureMetadata) : Feature(context, metadata) {

    /**
     * Built lazily on first use, which is the onCreated call at the end of onCreate or a coroutine
     * started by reportScannedItem.
     */
    private val appSecurityReportCard: AppSecurityReportCard by lazy { AppSecurityReportCard(this) }

    /**
     * Runtime retention keeps this member-less annotation readable through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Marker

    /**
     * Handed to the store client through setPartnerKey in onCreate, after StoreClient.init.
     */
    internal val PQS_PARTNER_KEY = "YOUR_PQS_PARTNER_KEY"

    /**
     * Set to true by the config receiver after a state 2 or 6 broadcast; nothing in this class
     * sets it back to false.
     */
    val threatScannerState = MutableLiveData<Boolean>()

    /**
     * Backing value for alertLevel; only updateAlertLevel writes it.
     */
    private val _alertLevel by lazy { MutableLiveData<FeatureStatus.AlertLevel>() }

    /**
     * onCreate observes this value, so each entitlement change reruns
     * onFeatureConfigurationChanged.
     */
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    /**
     * Backing value for setup, written only by updateAlertLevel and only when the threat count is
     * zero; with threats present it keeps its last value.
     */
    private val _setup by lazy { MutableLiveData<FeatureStatus.Setup>() }

    /**
     * Registered with the local broadcast manager in registerListeners for two actions; onDestroy
     * unregisters it and sets it to null, which is why it is nullable.
     */
    private var antimalwareConfigChangeReceiver: BroadcastReceiver? = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // An intent with no action matches neither branch and skips the device health handling
            // at the end of this method as well.
            if (intent.action == null) {
                return
            }

            // A quarantine action goes only to the mitigation manager; a state change passes
            // through proxy filtering, per-state listener handling, mitigation and the alert-level
            // update, and both then reach onReceiveDeviceHealth.
            when (intent.action) {
                "com.lanretro.feature.antimalware.action.QUARANTINE_MALWARE" -> malwareMitigationManager?.handleIntent(intent)
                "threatScanner.intent.action.threat_scanner_state_changed" -> {
                    // The proxy is null before onCreate, in which case no filtering takes place
                    // and the intent is handled in full.
                    threatScannerProxy?.let {
                        // Every filter sees the intent; any of them may require filtering.
                        var isFilteringRequired = false
                        for (filter in it.filters) {
                            if (filter.shouldSuppress(intent)) {
                                isFilteringRequired = true
                            }
                        }
                        Logger.debug("TCProxy", "isFilteringRequired : $isFilteringRequired")
                        // This return leaves onReceive entirely, so a suppressed intent also skips
                        // the mitigation manager, the alert-level update and onReceiveDeviceHealth
                        // below.
                        if (isFilteringRequired) return
                    }
                    // Only the listener-driven notification, preference and item steps depend on
                    // this null check; mitigation and the alert update after it still run when the
                    // listener is null.
                    threatScannerReceiver?.let { receiver ->
                        val bundleExtra = intent.getBundleExtra("threatScanner.intent.extra.info")
                        if (bundleExtra != null) {
                            // Bundle.getInt gives 0 for a missing state key, and 0 matches no
                            // branch, so such a bundle changes nothing here.
                            when (bundleExtra.getInt("threatScanner.intent.extra.state")) {
                                // Scan start: items left from the previous scan are dropped and
                                // every notification is cancelled before the progress notification
                                // is shown, and state 1 is the same value
                                // scanIfPreviousScanIncomplete looks for when deciding to restart
                                // a full scan.
                                1 -> {
                                    receiver.scannedItems.clear()
                                    receiver.notifier.cancelAll()
                                    if (receiver.isActive()) {
                                        receiver.notifier.show(AntimalwareNotification.ScanProgress())
                                    }
                                    val reason = bundleExtra.getString("threatScanner.intent.extra.full.scan.start.reason")
                                    PackageUtils.setScanState(receiver.context, 1)
                                    PackageUtils.setScanStateReason(receiver.context, reason)
                                    ProtectionReporter(receiver.context).cancel(AntimalwareNotification.ScanPrompt())
                                }
                                // Scan end: the status code is read once for both scan types, and
                                // only 0 leads to a report or an activity log entry below.
                                2 -> {
                                    val statusCode = bundleExtra.getInt("threatScanner.intent.extra.param_scan_status_code")
                                    val scanType = bundleExtra.getInt("threatScanner.intent.extra.scan_type")
                                    if (scanType == 0) {
                                        // Single item scan finished.
                                        val threatIndex = bundleExtra.getInt("threatScanner.intent.extra.threat_index")
                                        Logger.debug("ThreatScannerReceiver", String.format(Locale.US,
                                                "Single scan finished, id: %d, error: %d", threatIndex, statusCode))
                                        // A negative index, a non-zero status or an inactive
                                        // listener leaves this single scan unreported, although
                                        // scannedItems is still cleared at the end of this branch.
                                        if (threatIndex >= 0 && statusCode == 0 && receiver.isActive()) {
                                            val record = ThreatLookup().find(receiver.context, threatIndex)
                                            if (record != null) {
                                                val packageOrPath = record.packageOrPath
                                                // A record marked non-malicious is reported right
                                                // away with the current time and no notification.
                                                if (!record.isMalicious) {
                                                    receiver.reportItem(FileScanItem(packageOrPath, "SAFE",
                                                            System.currentTimeMillis(), false))
                                                } else {
                                                    // The second argument tells the resolver whether the
                                                    // record is a file that is not an installed app; the
                                                    // result picks the activity extra, the notification
                                                    // field and the verdict string below.
                                                    val malwareType = MalwareTypeResolver(receiver.context).getMalwareType(
                                                            packageOrPath,
                                                            record.threatType == ThreatScanner.ThreatType.NonInstalledFile)
                                                    val fileCategory = record.threatType.name
                                                    // The activity is started from a non-activity
                                                    // context, which needs FLAG_ACTIVITY_NEW_TASK;
                                                    // CLEAR_TOP closes any activities above an existing
                                                    // instance in that task instead of stacking a new
                                                    // one.
                                                    val malwareIntent = Intent(receiver.context, MalwareFoundActivity::class.java)
                                                    malwareIntent.putExtra("scan_path", packageOrPath)
                                                    malwareIntent.putExtra("file_category", fileCategory)
                                                    malwareIntent.putExtra("malware_type", malwareType)
                                                    malwareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    receiver.context.startActivity(malwareIntent)
                                                    // Installed apps, system or not, get a label, a
                                                    // notification and a verdict; for non-installed file
                                                    // records only the first collected item is reported,
                                                    // and nothing when the list is empty.
                                                    if (record.threatType != ThreatScanner.ThreatType.NonInstalledFile) {
                                                        val appName: String?
                                                        if (TextUtils.isEmpty(packageOrPath)) {
                                                            appName = null
                                                        } else {
                                                            val packageManager = receiver.context.packageManager
                                                            // If the package is gone by the time of the lookup,
                                                            // NameNotFoundException is logged and the name falls
                                                            // back to the package string itself, as it also does
                                                            // for an empty label.
                                                            val label: CharSequence? = try {
                                                                packageManager.getApplicationInfo(packageOrPath, 0)
                                                                        .loadLabel(packageManager)
                                                            } catch (e: PackageManager.NameNotFoundException) {
                                                                Logger.warn("AntimalwareUtil", String.format(
                                                                        "This package [%s] cannot be found!", packageOrPath))
                                                                null
                                                            }
                                                            appName = if (TextUtils.isEmpty(label)) packageOrPath else label.toString()
                                                        }
                                                        receiver.onMalwareFound(appName)
                                                        val notification = AntimalwareNotification.MalwareFound()
                                                        notification.appName = appName
                                                        notification.isSystemApp = record.threatType == ThreatScanner.ThreatType.InstalledSystemApp
                                                        notification.malwareType = malwareType
                                                        notification.setPackageName(packageOrPath)
                                                        val notifier = receiver.notifier
                                                        // Notifications are matched by tag and id, so a
                                                        // repeated detection of the same app adds no second
                                                        // entry to the shared activeNotifications list
                                                        // before being posted through the system manager.
                                                        val activeNotification = ProtectionReporter.ActiveNotification(
                                                                notification.tag, notification.id)
                                                        val activeNotifications = ProtectionReporter.activeNotifications
                                                        if (!activeNotifications.contains(activeNotification)) {
                                                            activeNotifications.add(activeNotification)
                                                        }
                                                        notifier.notificationManager.notify(notification.tag, notification.id,
                                                                notification.build(notifier.context))
                                                        receiver.notifier.updateThreatNotification(false)
                                                        // Worked example: malwareType 2 reports the item as
                                                        // "STALKERWARE", 1 as "RANSOMWARE", and any other
                                                        // value, including 0, as "MALWARE".
                                                        val verdict = when (malwareType) {
                                                            1 -> "RANSOMWARE"
                                                            2 -> "STALKERWARE"
                                                            else -> "MALWARE"
                                                        }
                                                        receiver.reportItem(FileScanItem(packageOrPath, verdict,
                                                                System.currentTimeMillis(), false))
                                                    } else if (receiver.scannedItems.size > 0) {
                                                        receiver.reportItem(receiver.scannedItems[0])
                                                    }
                                                }
                                            }
                                        }
                                    } else if (scanType == 1) {
                                        // Full scan finished.
                                        val reason = bundleExtra.getString("threatScanner.intent.extra.full.scan.start.reason")
                                        // When the listener is inactive a finished full scan
                                        // updates nothing here; only the clear after this branch
                                        // runs.
                                        if (receiver.isActive()) {
                                            // A scan stopped by the user swaps the interrupted
                                            // notification for the stopped one and skips the state
                                            // reset and the report, leaving the stored scan state
                                            // as it was.
                                            if (ThreatScanner.getInstance().scanState == ThreatConstants.ThreatScannerState.SCANNING_STOPPED) {
                                                receiver.notifier.cancel(AntimalwareNotification.ScanInterrupted())
                                                receiver.notifier.show(AntimalwareNotification.ScanStopped())
                                            } else {
                                                receiver.notifier.cancel(AntimalwareNotification.ScanProgress())
                                                // Only status 0 writes the activity log entry with
                                                // the stored start reason and, on Android O and
                                                // later, saves the current changed-packages sequence
                                                // number with ApkScanner.
                                                if (statusCode == 0) {
                                                    receiver.notifier.updateThreatNotification(true)
                                                    ActivityLogWriter.writeLog(receiver.context,
                                                            receiver.context.getString(R.string.antimalware_log_tag),
                                                            reason,
                                                            receiver.context.getString(R.string.anti_malware),
                                                            ActivityLogWriter.LogLevel.INFO)
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        val changedPackages = receiver.context.packageManager.getChangedPackages(0)
                                                        if (changedPackages != null) {
                                                            ApkScanner(receiver.context).saveSequenceNumber(changedPackages.sequenceNumber)
                                                        }
                                                    }
                                                }
                                                // The reason is cleared before the state becomes 2;
                                                // the items are copied into a new list because
                                                // reportScannedItem runs in a coroutine later, while
                                                // scannedItems is cleared as soon as this branch
                                                // ends.
                                                PackageUtils.setScanStateReason(receiver.context, "")
                                                PackageUtils.setScanState(receiver.context, 2)
                                                val scannedItems = receiver.scannedItems
                                                val feature = AppProvider.instance.getFeatureFromManager(receiver.context)
                                                if (feature != null) {
                                                    val items = ArrayList<FileScanItem>()
                                                    items.addAll(scannedItems)
                                                    feature.reportScannedItem(items, false)
                                                }
                                            }
                                        }
                                    }
                                    // Runs after every scan-end broadcast, whatever the scan type,
                                    // status or listener activity.
                                    receiver.scannedItems.clear()
                                }
                                // Per-file result: entries with an empty path are not collected,
                                // but a malicious result still reaches onMalwareFound, with the
                                // file name or with null when the path is null.
                                4 -> {
                                    val isMalicious = bundleExtra.getBoolean("threatScanner.intent.extra.scanned.malicious")
                                    val path = bundleExtra.getString("threatScanner.intent.extra.scanned.file.path")
                                    if (!TextUtils.isEmpty(path)) {
                                        Logger.debug("ThreatScannerReceiver", "Report $path with bundle $bundleExtra")
                                        receiver.scannedItems.add(FileScanItem(path, if (!isMalicious) "SAFE" else "MALWARE",
                                                System.currentTimeMillis(), false))
                                    }
                                    if (receiver.isActive() && isMalicious) {
                                        receiver.onMalwareFound(if (path != null) File(path).name else null)
                                    }
                                }
                                // The threat notification is refreshed only while the scanner
                                // reports NOT_SCANNING.
                                6 -> {
                                    if (ThreatScanner.getInstance().scanState == ThreatConstants.ThreatScannerState.NOT_SCANNING) {
                                        receiver.notifier.updateThreatNotification(false)
                                    }
                                }
                                // The progress notification is swapped for the interrupted one
                                // only when the listener is active, but state 7 and the empty
                                // reason are stored either way.
                                7 -> {
                                    if (receiver.isActive()) {
                                        receiver.notifier.cancel(AntimalwareNotification.ScanProgress())
                                        receiver.notifier.show(AntimalwareNotification.ScanInterrupted())
                                    }
                                    PackageUtils.setScanStateReason(receiver.context, "")
                                    PackageUtils.setScanState(receiver.context, 7)
                                }
                            }
                        }
                    }
                    // The mitigation manager sees every unsuppressed state change, after the
                    // listener has updated its items and notifications.
                    malwareMitigationManager?.handleIntent(intent)
                    val threatScannerInfoBundle = intent.getBundleExtra("threatScanner.intent.extra.info")
                    if (threatScannerInfoBundle != null) {
                        when (threatScannerInfoBundle.getInt("threatScanner.intent.extra.state")) {
                            // After states 2 and 6 the flag is raised and the alert level is
                            // recomputed from the proxy's current threat count and the risk
                            // checks.
                            2, 6 -> {
                                threatScannerState.setValue(true)
                                updateAlertLevel()
                            }
                        }
                    }
                }
            }
            // Reached for both registered actions once filtering has let the intent through.
            onReceiveDeviceHealth(context, intent)
        }
    }
    /**
     * Created in onCreate with one stalkerware filter; onDestroy calls onDestroy on every filter
     * and empties the list but keeps the proxy itself.
     */
    var threatScannerProxy: ThreatScannerProxy? = null
        private set
    /**
     * Watches the public Downloads directory; setScanConfiguration starts or stops it and
     * onDestroy stops it and drops the reference.
     */
    private var pathObserver: PathObserver? = null
    private var threatScannerReceiver: ThreatActionListener? = null
    private var ransomwareBlockingReceiver: BroadcastReceiver? = null
    private var malwareMitigationManager: MalwareMitigationManager? = null
    /**
     * Both flags are set in onCreate and gate isAutoScanGoodOnDevice and isManualScanGoodOnDevice.
     */
    private var blackListed = false
    private var hasGooglePlay = false

    override val alertLevel: LiveData<FeatureStatus.AlertLevel>?
        get() = _alertLevel

    override val setup: LiveData<FeatureStatus.Setup>?
        get() = _setup
    /**
     * Created in onCreate; setScanConfiguration asks it to schedule work, and onDestroy
     * unregisters its receiver and cancels that unique work.
     */
    private var smartScanFsm: SmartScanFsm? = null

    /**
     * Open, so a subclass can return a different observer; returns null before onCreate and after
     * onDestroy.
     */
    open fun getPathObserver(): PathObserver? {
        return pathObserver
    }

    /**
     * Handles the device health related threat scanner states.
     */
    private fun onReceiveDeviceHealth(context: Context, intent: Intent) {
        // Intents without the info bundle carry no scan state, so nothing is done for them.
        val threatScannerInfoBundle = intent.getBundleExtra("threatScanner.intent.extra.info") ?: return
        when (threatScannerInfoBundle.getInt("threatScanner.intent.extra.state")) {
            1 -> {
                // A new scan has started.
                PermissionChecker(context).cancel(2003)
            }
            // Only when the manager's feature is ENABLED does a finished scan continue; any
            // non-zero status or any scan type other than 0 stops here.
            2 -> {
                val dashboardEntitlement = AppProvider.instance.getFeatureFromManager(context)!!.entitlement.value
                if (FeatureStatus.Entitlement.ENABLED == dashboardEntitlement) {
                    val scanResult = threatScannerInfoBundle.getInt("threatScanner.intent.extra.param_scan_status_code")
                    val scanType = threatScannerInfoBundle.getInt("threatScanner.intent.extra.scan_type")
                    if (scanResult != 0 || scanType != 0) {
                        return
                    }

                    val fileUuid = threatScannerInfoBundle
                            .getInt("threatScanner.intent.extra.threat_index")
                    // The threat index from the broadcast is the id AppResult is built from.
                    onAppScanFinished(fileUuid)
                }
            }
        }
    }

    /**
     * Called when app scan is finished.
     */
    private fun onAppScanFinished(fileUuid: Int) {
        // Reads the scanned app's data by threat index and takes its package name from that
        // result.
        val result = AppResult(fileUuid)
        val packageName = result.packageName
        val context = context
        val mismatchChecker = PqsMismatchChecker(context, packageName)
        var staplerAppResult: AppResult? = null
        // Only apps installed from Google Play are compared between the local database and PQS.
        run queryStapler@{
            try {
                // getInstallerPackageName throws IllegalArgumentException for an unknown package;
                // a missing installer or one not ending in "com.android.vending" means the app is
                // not compared.
                val installerName = context.packageManager.getInstallerPackageName(packageName)
                if (TextUtils.isEmpty(installerName)) {
                    return@queryStapler
                }
                if (!installerName.endsWith("com.android.vending")) {
                    return@queryStapler
                }
            } catch (ex: IllegalArgumentException) {
                Logger.error("StaplerPQSMismatch",
                        "Package name is invalid.${ex.message}")
                return@queryStapler
            }
            Logger.debug("StaplerPQSMismatch", "queryStapler() with package name: $packageName")
            // Two placeholders filled in order by selectionArgs: rows whose packageOrPath equals
            // the package and whose threatType equals the InstalledNonSystemApp name.
            val selection = String.format("%s = ? and %s == ?",
                    "packageOrPath",
                    "threatType")
            val selectionArgs = arrayOf(packageName, ThreatScanner.ThreatType.InstalledNonSystemApp.name)
            val staplerQueryResult = ThreatScanner.getInstance().query(ThreatUris.threatUri,
                    null, selection, selectionArgs, null)
            // staplerAppResult stays null when the query fails or finds no row; the cursor only
            // serves to test for a row and is closed in both outcomes.
            if (staplerQueryResult == null) {
                Logger.debug("StaplerPQSMismatch", "queryStapler():Query stapler local database failed.")
            } else {
                if (staplerQueryResult.count < 1) {
                    Logger.debug("StaplerPQSMismatch", "Did not get record for package: $packageName")
                    staplerQueryResult.close()
                } else {
                    staplerQueryResult.close()
                    staplerAppResult = AppResult(packageName)
                }
            }
            // The callback pairs the mismatch checker with the local result, which may be null,
            // for the store query started below.
            val callback = PqsCallback(mismatchChecker, staplerAppResult)
            Logger.debug("StaplerPQSMismatch", "queryPqs() with package name: $packageName")
            // The request uses an English locale, the string "Google Marketplace" in packageName
            // and the app's package in detailUrl.
            val appInfo = AppInfo()
            appInfo.locale = Locale.ENGLISH
            appInfo.packageName = "Google Marketplace"
            appInfo.detailUrl = packageName
            StoreClient.getInstance().queryAppInfo(appInfo, 4, callback)
        }
        // No notification for apps without a label, excluded or ignored apps, or results not yet
        // complete.
        val appName = BehaviorUtils.getAppLabel(packageName, context)
        if (appName == null || result.isExcluded || AppProvider.instance.isIgnored(packageName) || !result.isComplete) {
            return
        }
        // Only risk categories rated MEDIUM or above are kept, and only the first one in the
        // classifier's order picks the notification.
        val riskCategories = getAppRiskCategory(result, `PartnerService$PerformanceRating$ScoreRating`.MEDIUM)
        if (riskCategories == null || riskCategories.size <= 0) {
            return
        }
        val titleResId: Int
        var behavior: `PartnerService$GreywareBehavior$Behavior`? = null
        // Ordinals 2, 3 and 4 pick ad, system-change and privacy behaviors respectively, sort them
        // and take the first one together with a matching title.
        when (riskCategories[0].ordinal) {
            2 -> {
                val intrusiveBehaviors = BehaviorUtils.filterAllAdBehaviors(result.getBehaviors())
                BehaviorUtils.sortBehaviors(intrusiveBehaviors)
                behavior = intrusiveBehaviors[0]
                titleResId = R.string.app_advisor_notify_intrusive_behaviors_title
            }
            3 -> {
                val unusualBehaviors = BehaviorUtils.filterSystemChangeBehaviors(result.getBehaviors())
                BehaviorUtils.sortBehaviors(unusualBehaviors)
                behavior = unusualBehaviors[0]
                titleResId = R.string.app_advisor_notify_unusual_behaviors_title
            }
            4 -> {
                val privacyBehaviors = PrivacyBehaviors.getPrivacyBehaviors(result.getBehaviors())
                BehaviorUtils.sortBehaviors(privacyBehaviors)
                behavior = privacyBehaviors[0]
                titleResId = R.string.app_advisor_notify_privacy_alert_title
            }
            else -> titleResId = 0
        }
        // Any other category leaves behavior null, so no notification is posted for it.
        if (behavior == null) {
            return
        }
        showNotificationForInstalledRisk(fileUuid, appName, packageName, titleResId, behavior)
    }

    /**
     * Register listeners to the application.
     */
    private fun registerListeners() {
        // The local receiver uses the application context so it is not tied to a shorter-lived
        // context.
        val intentFilter = IntentFilter()
        intentFilter.addAction("threatScanner.intent.action.threat_scanner_state_changed")
        intentFilter.addAction("com.lanretro.feature.antimalware.action.QUARANTINE_MALWARE")
        Logger.debug(TAG, "Registering Local broadcast receiver for threat scanner and PSL.")
        val appContext = context.applicationContext
        val uiStatusCommunicationChannel = LocalBroadcastHelper(appContext)
        uiStatusCommunicationChannel.broadcastManager.registerReceiver(antimalwareConfigChangeReceiver!!, intentFilter)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageChangeReceiver = PackageChangeReceiver()
            val packageChangeFilter = IntentFilter()
            // Package broadcasts carry a package: URI, so without this scheme the filter would not
            // match them.
            packageChangeFilter.addDataScheme("package")
            packageChangeFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            packageChangeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            packageChangeFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
            Logger.debug(TAG, "Registering broadcast receiver for package change intents")
            context.registerReceiver(packageChangeReceiver, packageChangeFilter)
        }
    }

    /**
     * Registers the ransomware blocking receiver for connectivity and device state changes.
     */
    private fun registerRansomwareBlockingReceiver() {
        // Priority Int.MAX_VALUE puts this receiver first when any of these actions is sent as an
        // ordered broadcast.
        ransomwareBlockingReceiver = RansomwareBlockingReceiver()
        val filter = IntentFilter()
        filter.priority = Int.MAX_VALUE
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction("android.intent.action.SIM_STATE_CHANGED")
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION)
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        context.registerReceiver(ransomwareBlockingReceiver, filter)
    }

    private var packageChangeReceiver: BroadcastReceiver? = null

    private var trustMigratedReceiver: BroadcastReceiver? = null

    private var trustMigratedTask: TrustMigratedTask? = null
    private var appUninstallReceiver: PackageRemovalReceiver? = null

    private fun registerTrustMigratedReceiver() {
        // Broadcasts arriving before creation or while the feature is not ENABLED are ignored.
        trustMigratedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!isCreated() || !isEnabled()) {
                    return
                }
                // A broadcast without the trust info bundle is logged and dropped.
                val bundle: Bundle = intent.getBundleExtra("threatScanner.intent.extra.trust.info")
                        ?: run {
                    Logger.debug(TAG,
                            "TrustMigratedReceiver.onReceive(): bundleExtra is null.")
                    return
                }
                val idxs = bundle.getIntegerArrayList("threatScanner.intent.extra.trust_migrate.threat_ids")
                if (idxs == null || idxs.isEmpty()) {
                    Logger.debug(TAG, "no app's trusted flag been migrated.")
                    return
                }

                // Maps each migrated threat id to its previous cloud category; -1 means none.
                val migrateTrustedMap = ArrayMap<Int, Int>()
                // Each id's previous cloud category is stored under the id's decimal string; for
                // example id 17 is read from key "17", and ids whose key is missing default to -1
                // and are dropped.
                for (id in idxs) {
                    val lastCloudCategory = bundle.getInt(id.toString(), -1)
                    if (lastCloudCategory != -1) {
                        migrateTrustedMap[id!!] = lastCloudCategory
                    }
                }
                if (migrateTrustedMap.isEmpty()) {
                    Logger.debug(TAG, "no app's trusted flag been migrated.")
                    return
                }
                // The reference is kept so onDestroy can cancel the task; a newer broadcast
                // replaces it while an older task may still be running.
                trustMigratedTask = TrustMigratedTask(migrateTrustedMap, this@AppSecurityFeature)
                trustMigratedTask!!.execute()
            }
        }
        val trustMigratedHelper = LocalBroadcastHelper(context)
        trustMigratedHelper.broadcastManager.registerReceiver(trustMigratedReceiver!!,
                IntentFilter("threatScanner.intent.action.threat_scanner_trust_migrated"))
    }

    /**
     * AsyncTask runs doInBackground off the main thread and onPostExecute on it; the feature is
     * held weakly so a running task does not keep a destroyed feature reachable.
     */
    class TrustMigratedTask(mMigratedThreatIds: Map<Int, Int>, feature: AppSecurityFeature) :
            AsyncTask<Void, Void, ArrayList<Pair<Int, AppResult>>>() {

        private val mMigratedThreatIds: Map<Int, Int> = mMigratedThreatIds

        private val mFeatureWeakReference: WeakReference<AppSecurityFeature> = WeakReference(feature)

        override fun doInBackground(vararg params: Void?): ArrayList<Pair<Int, AppResult>> {
            val compareAppIds: ArrayList<Pair<Int, AppResult>> = ArrayList()
            // Each id's current rating is compared with the one computed from
            // AppResult(lastCategory); for example a previous number 1 and a current number 3 adds
            // the app, equal numbers do not, and TrustFlagUpdater runs for every id either way.
            for ((id, lastCategory) in mMigratedThreatIds) {
                if (lastCategory == -1) continue
                val curAppResult = AppResult(id)
                val previousPrivacyRating = BehaviorUtils.computeScoreRating(AppResult(lastCategory).getBehaviorScores(), 1)
                val currentPrivacyRating = BehaviorUtils.computeScoreRating(curAppResult.getBehaviorScores(), 1)
                // The app became more risky than when it was trusted.
                if (currentPrivacyRating.number > previousPrivacyRating.number) {
                    compareAppIds.add(Pair(id, curAppResult))
                }

                TrustFlagUpdater(id).update()
            }
            return compareAppIds
        }

        /**
         * When onDestroy has cancelled the task with cancel(false), AsyncTask calls onCancelled
         * instead of this method.
         */
        override fun onPostExecute(moreRiskyApps: ArrayList<Pair<Int, AppResult>>) {
            if (moreRiskyApps.isEmpty()) {
                Logger.debug(TAG,
                        "no apps become more risky after scan.")
                return
            }
            val feature = mFeatureWeakReference.get() ?: return
            val titleStr = feature.context.getString(R.string.app_advisor_notify_upgrade_trust_title)
            val contentStr = feature.context
                    .getString(R.string.app_advisor_notify_upgrade_trust_text)
            // A single app gets a notification tagged with its package and naming the app; several
            // apps share one notification with id -1 and empty tag and name.
            if (moreRiskyApps.size == 1) {
                val id = moreRiskyApps[0].first
                val packageName = moreRiskyApps[0].second.packageName
                val appName = BehaviorUtils.getAppLabel(packageName, feature.context)
                feature.showNotificationForUpgradeRisk(false, id, titleStr, contentStr, packageName, appName)
            } else {
                feature.showNotificationForUpgradeRisk(true, -1, titleStr, contentStr, "", "")
            }
        }

    }

    /**
     * Assigned in onCreate; onFeatureConfigurationChanged and getEntryPoints read it, so calling
     * them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var migration: AppSecurityMigration

    /**
     * Applies the scan configuration to the scanner, the smart scan and the path observer.
     */
    private fun setScanConfiguration() {
        // The install-scan component is toggled first, then the scanner config is pushed, work
        // scheduled, and the path observer started or stopped to match instant protection.
        val settingsStore = SettingsStore(context)
        setApkPriorInstallScan()

        ThreatScanner.getInstance().scanConfig = settingsStore.getScanConfig()
        smartScanFsm?.scheduleScanWork()
        if (settingsStore.isInstantProtectionEnabled()) {
            pathObserver?.startWatching()
        } else {
            pathObserver?.stopWatching()
        }
    }

    /**
     * Controls the feature behaviour based on product configuration.
     */
    open fun onFeatureConfigurationChanged() {
        // On Android O and later a managed "config" of "hidden" deletes the antimalware channel;
        // missing settings or a missing key give a null config, which does not equal "hidden", so
        // the channel is created.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.O) {
            val productConfig = managedSettings.value as JsonObject?
            val config = productConfig?.get("config")?.asString

            if (config.equals("hidden")) {
                val notifier = ProtectionReporter(context)
                val manager = notifier.notificationManager
                if (manager != null && manager.getNotificationChannel("com.lanretro.feature.antimalware") != null) {
                    notifier.notificationManager.deleteNotificationChannel("com.lanretro.feature.antimalware")
                }
            } else {
                ProtectionReporter(context).createChannel()
            }
        }

        val settings = SettingsStore(context)

        // With instant protection off every notification is cancelled; with it on the threat
        // notification is refreshed instead.
        if (!settings.isInstantProtectionEnabled()) {
            val notifier = ProtectionReporter(context)
            notifier.cancelAll()
            notifier.cancel(AntimalwareNotification.ScanPrompt())
            notifier.cancel(AntimalwareNotification.ScanSummary())
        } else {
            ProtectionReporter(context).updateThreatNotification(false)
        }
        // The migration dialog is offered only on Android R and later while migration is pending,
        // instant protection is on, all-files access is required and not yet granted; every other
        // case publishes null.
        val migration = this.migration
        if (!migration.isDone() && sdkInt >= Build.VERSION_CODES.R) {
            var dialog: EntryPoint? = null
            if (SettingsStore(migration.context).isInstantProtectionEnabled()
                    && SettingsStore(migration.context).isAllFilesAccessRequired()) {
                if (!AllFilesAccessChecker().isGranted()) {
                    Logger.debug("AppSecurityMigration",
                            "show all files access migration dialog")
                    val feature = AppProvider.instance.getFeatureFromManager(migration.context)
                    val provides = feature?.entryPoints
                    dialog = if (feature != null && provides != null) {
                        // The entry point must have purpose "HomeDialog" and the all-files
                        // migration fragment tag; getEntryPoints later exposes it as a one-item
                        // list.
                        provides.first {
                            it.purpose == "HomeDialog" && it.fragmentTag == "all_files_access_migration_dialog"
                        }
                    } else null
                }
            }
            migration.dialogEntryPoint.setValue(dialog)
        } else {
            migration.dialogEntryPoint.setValue(null)
        }
        // Settings are reapplied after the notification and dialog updates, then status is
        // published without extras and the advisor update broadcast is sent.
        setScanConfiguration()

        MalwareTypeResolver(context).publishStatus(null)

        val uiStatusCommunicationChannel = LocalBroadcastHelper(context)
        val intent = Intent(ACTION_APP_ADVISOR_UPDATE)
        uiStatusCommunicationChannel.broadcastManager.sendBroadcast(intent)
    }

    /**
     * Updates the scan and threat notifications.
     */
    private fun updateNotifications() {
        // The progress notification is cancelled only when the scanner is not scanning and the
        // scan service is not running.
        val notifier = ProtectionReporter(context)
        if (ThreatScanner.getInstance().scanState
                != ThreatConstants.ThreatScannerState.SCANNING && !ScanServiceState.isRunning(notifier.context)) {
            notifier.cancel(AntimalwareNotification.ScanProgress())
        }

        // The threat notification is refreshed when the service runs or the proxy counts at least
        // one threat.
        if (ScanServiceState.isRunning(context)
                || AppProvider.instance.getThreatScannerProxy(context).getThreatCount() > 0) {
            ProtectionReporter(context).updateThreatNotification(false)
        }
        if (!AdvisorGpConfig().isEnabled(context)) {
            ProtectionReporter(context).cancel(AntimalwareNotification.ScanPrompt())
        }
    }

    /**
     * Clear the existence app security data like feature configuration, etc.
     */
    fun clearData() {
        // Clearing the preferences is followed by onFeatureConfigurationChanged so channels,
        // notifications and scan settings follow the cleared values; with no preferences object
        // both steps are skipped.
        val settingsStore = SettingsStore(context)

        val sharedPreferences = settingsStore.prefs
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply()
            onFeatureConfigurationChanged()
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel("", 2003)
        notificationManager.cancel("", 2001)
        PermissionChecker(context)
                .cancel(2003)
        CardTintHelper.putBoolean(context,
                "preference_advisor_app_store_analyzer",
                "key_app_store_analyzer_setup_success_before", false)
        CardTintHelper.putBoolean(context,
                "preference_advisor_app_store_analyzer",
                "key_app_store_analyzer_pending_google_play_notification_seen", false)
        CardTintHelper.putBoolean(context,
                "preference_advisor_app_store_analyzer",
                "key_app_store_analyzer_unsupported_google_play", false)
        // Resets the three advisor flags to false and re-enables the auto-scan UI, then tells
        // listeners to refresh.
        CardTintHelper.setAutoScanEnabled(context, true)
        val uiStatusCommunicationChannel = LocalBroadcastHelper(context)
        val intent = Intent(ACTION_APP_ADVISOR_UPDATE)
        uiStatusCommunicationChannel.broadcastManager.sendBroadcast(intent)
    }

    /**
     * Registers the antimalware receivers and tasks and resumes an incomplete scan.
     */
    override fun onCreate() {
        // Order matters: the scanner is initialized first, and the proxy gets its filter before
        // registerListeners, so the first state broadcast is already filtered.
        super.onCreate()
        val threatScanner = ThreatScanner.getInstance()
        threatScanner.initialize(context)
        registerRansomwareBlockingReceiver()
        enableDeviceAdminReceiver()
        threatScannerReceiver = ThreatActionListener(context)
        threatScannerProxy = ThreatScannerProxy(context)
        threatScannerProxy!!.filters.add(StalkerwareProxyFilter(context))
        malwareMitigationManager = MalwareMitigationManager(context)
        smartScanFsm = SmartScanFsm(context)
        migration = AppProvider.instance.getMigration(context)
        val directoryList = ArrayList<String>()
        // Only the public Downloads directory is watched.
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        directoryList.add(downloadDir.absolutePath)

        pathObserver = PathObserver(context, directoryList)

        val threatScannerInstance = ThreatScanner.getInstance()
        val settingsStore = SettingsStore(context)
        // Scan options are set before receivers are registered and before setScanConfiguration
        // pushes the scan config.
        threatScannerInstance.scanOptions = settingsStore.getScanOptions()

        registerListeners()
        updateNotifications()
        setScanConfiguration()
        val uiStatusCommunicationChannel = LocalBroadcastHelper(context)
        val intent = Intent(ACTION_AM_FEATURE_CREATED)
        uiStatusCommunicationChannel.broadcastManager.sendBroadcast(intent)

        val extras = Bundle()
        extras.putBoolean("com.lanretro.feature.antimalware.extra.FEATURE_CREATED", true)

        MalwareTypeResolver(context).publishStatus(extras)
        // On Android O and later, once the scanner has run at least once, the APK check task is
        // posted to the main looper to run later rather than inside onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ThreatScanner.getInstance().scanState != ThreatConstants.ThreatScannerState.NEVER_RUN) {
            val apkScanner = ApkScanner(context)
            Handler(apkScanner.context.mainLooper).post(apkScanner.checkTask)
        }
        // A scan left at stored state 1 is restarted before the store client is initialized and
        // configured with the key and enabled store.
        scanIfPreviousScanIncomplete()
        StoreClient.init(context)
        StoreClient.getInstance().setPartnerKey(PQS_PARTNER_KEY)
        val partners = ArraySet<String>(1)
        partners.add("Google Marketplace")
        StoreClient.getInstance().setEnabledStores(partners)
        registerTrustMigratedReceiver()
        // The removal receiver object exists on every version but is registered only on Android O
        // and later; onDestroy uses the same version check before unregistering.
        val removalReceiver = PackageRemovalReceiver()
        appUninstallReceiver = removalReceiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appRemovalInterceptorFilter = IntentFilter()
            appRemovalInterceptorFilter.addDataScheme("package")
            appRemovalInterceptorFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            context.registerReceiver(removalReceiver, appRemovalInterceptorFilter)
        }

        // Load the Google Play device white list, then the black list; a stored file wins over the bundled asset.
        val gson = GsonBuilder().create()
        // A JSON syntax or I/O error clears this flag, so the black list is then not read at all
        // and keeps its previous value.
        var whiteListLoaded = true
        try {
            val file = File("${context.filesDir}${File.separator}appadvisor_gp_device_white_list.json")
            DeviceListManager.whiteList = gson.fromJson(if (file.exists()) JsonFileReader.readFile(file)
                    else JsonFileReader.readAsset(context, "appadvisor_gp_device_white_list.json"), DeviceList::class.java)
            Logger.debug("AccessibilityServiceBlackListManager", "White list read successfully.")
            // Listeners are notified once after each list is read successfully.
            for (listener in JsonFileReader.listeners) {
                listener.onListChanged()
            }
        } catch (e: JsonSyntaxException) {
            Logger.error("AccessibilityServiceBlackListManager", "Failed to read white list - ${e.message}")
            whiteListLoaded = false
        } catch (e: JsonIOException) {
            Logger.error("AccessibilityServiceBlackListManager", "Failed to read white list - ${e.message}")
            whiteListLoaded = false
        }
        if (whiteListLoaded) {
            val blackListGson = GsonBuilder().create()
            val blackList: DeviceList? = try {
                val file = File("${context.filesDir}${File.separator}appadvisor_gp_device_black_list.json")
                blackListGson.fromJson(if (file.exists()) JsonFileReader.readFile(file)
                        else JsonFileReader.readAsset(context, "appadvisor_gp_device_black_list.json"), DeviceList::class.java)
            } catch (e: JsonSyntaxException) {
                Logger.error("BlackListManager", "Failed to read black list - ${e.message}")
                null
            } catch (e: JsonIOException) {
                Logger.error("BlackListManager", "Failed to read black list - ${e.message}")
                null
            }
            // Assigned even when null, so a failed black list read clears any previous list.
            DeviceListManager.blackList = blackList
            if (blackList != null) {
                Logger.debug("AccessibilityServiceBlackListManager", "Black list read successfully.")
                for (listener in JsonFileReader.listeners) {
                    listener.onListChanged()
                }
            }
        }
        // Google Play presence is captured once here; installing or removing it later is not seen
        // until the next onCreate.
        blackListed = false
        hasGooglePlay = isGooglePlayInstalled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.run {
                val notificationManager = ProtectionReporter(context)
                notificationManager.createChannel()
                val permissionChecker = PermissionChecker(context)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                if (manager != null && manager.getNotificationChannel("com.lanretro.feature.appadvisor") == null) {
                    val channel = NotificationChannel(
                            "com.lanretro.feature.appadvisor",
                            getString(R.string.app_advisor_notification_channel_name),
                            NotificationManager.IMPORTANCE_LOW)
                    channel.description = getString(R.string.app_advisor_notification_channel_description)
                    manager.createNotificationChannel(channel)
                }
            }
        }
        managedSettings.observe(this, Observer {
        })
        // LiveData also delivers the current entitlement once the lifecycle is active, so
        // configuration is applied at least once after creation.
        entitlement.observe(this, Observer {
            onFeatureConfigurationChanged()
        })

        // Runs last, after scanning, receivers and lists are in place.
        appSecurityReportCard.onCreated()
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(R.navigation.nav_graph_appsecurity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Device configuration changes rerun the whole configuration pass.
        onFeatureConfigurationChanged()
    }

    override fun onDestroy() {
        // Each receiver is unregistered only if still set and then nulled, so a second onDestroy
        // does not unregister it again.
        if (antimalwareConfigChangeReceiver != null) {
            val uiStatusCommunicationChannel = LocalBroadcastHelper(context)
            uiStatusCommunicationChannel.broadcastManager.unregisterReceiver(antimalwareConfigChangeReceiver!!)
            antimalwareConfigChangeReceiver = null
        }
        if (packageChangeReceiver != null) {
            context.unregisterReceiver(packageChangeReceiver)
            packageChangeReceiver = null
        }
        pathObserver?.run {
            stopWatching()
            pathObserver = null
        }

        if (ransomwareBlockingReceiver != null) {
            context.unregisterReceiver(ransomwareBlockingReceiver)
            ransomwareBlockingReceiver = null
        }

        /* Cancel migration task and its callback. */
        trustMigratedTask?.cancel(false)
        // The task is cancelled before the receiver that creates new tasks is unregistered.
        trustMigratedReceiver?.let { LocalBroadcastHelper(context).broadcastManager.unregisterReceiver(it) }

        /* Unregister PackageRemovalReceiver */
        appUninstallReceiver?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.unregisterReceiver(it)
            }
        }

        trustMigratedReceiver = null
        appUninstallReceiver = null
        trustMigratedTask = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later both notification channels are deleted, each only if it
            // exists.
            context.run {
                val notificationManager = ProtectionReporter(context)
                val notificationManagerToDelete = notificationManager
                        .notificationManager
                if (notificationManagerToDelete != null
                        && notificationManagerToDelete
                                .getNotificationChannel("com.lanretro.feature.antimalware")
                        != null) {
                    notificationManager.notificationManager
                            .deleteNotificationChannel("com.lanretro.feature.antimalware")
                }
                val permissionChecker = PermissionChecker(context)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                if (manager != null && manager.getNotificationChannel("com.lanretro.feature.appadvisor") != null) {
                    manager.deleteNotificationChannel("com.lanretro.feature.appadvisor")
                }
            }
        }
        // Filters get their onDestroy callback before the list is emptied.
        threatScannerProxy?.let { proxy ->
            for (filter in proxy.filters) {
                filter.onDestroy()
            }
            proxy.filters.clear()
        }
        malwareMitigationManager?.release()

        smartScanFsm?.run {
            // The state machine's receiver and work name are cleared on the object itself so they
            // are not released twice.
            if (intentReceiver != null) {
                LocalBroadcastHelper(appContext).broadcastManager.unregisterReceiver(intentReceiver)
                intentReceiver = null
            }
            if (!TextUtils.isEmpty(workName)) {
                // Cancels the scheduled work under workName before the name is cleared.
                WorkManager.getInstance(appContext).cancelUniqueWork(workName)
                workName = null
            }
        }

        // The superclass is destroyed last, after every receiver and task has been released.
        super.onDestroy()
    }

    override fun onClearData() {
        super.onClearData()
        clearData()

        val threatScanner = ThreatScanner.getInstance()

        // A running scan is marked clear-pending and stopped, a stopping scan is only marked, and
        // an idle scanner is reset at once.
        when (threatScanner.scanState) {
            ThreatConstants.ThreatScannerState.SCANNING -> {
                ThreatScanner.setClearPending(threatScanner, true)
                threatScanner.stopScan()
            }
            ThreatConstants.ThreatScannerState.STOPPING_SCAN -> {
                ThreatScanner.setClearPending(threatScanner, true)
            }
            else -> threatScanner.reset()
        }
    }

    private fun enableDeviceAdminReceiver() {
        // The device admin receiver is enabled only below Android N and disabled from N on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PackageUtils.setComponentEnabled(context, AntiTheftDeviceAdminReceiver::class.java, true)
        } else {
            PackageUtils.setComponentEnabled(context, AntiTheftDeviceAdminReceiver::class.java, false)
        }
    }

    /**
     * Reports the scanned items to the app security report card.
     */
    internal fun reportScannedItem(items: List<FileScanItem>, concluded: Boolean) {
        // lifecycleScope runs the report on the main dispatcher and cancels it when the lifecycle
        // is destroyed, so a pending report can be dropped.
        lifecycleScope.launch {
            appSecurityReportCard.reportScannedItems(items, concluded)
        }
    }

    /**
     * Scan will start automatically if the previous scan was not completed.
     */
    @VisibleForTesting
    internal fun scanIfPreviousScanIncomplete() {
        // A stored state of 1 restarts a full scan with the stored reason; missing preferences
        // read as 0 and start nothing.
        val state = context.getSharedPreferences("AM_ScanState_Preference",
                Context.MODE_PRIVATE).getInt("ScanState", 0)
        if (state == 1) {
            val reason = context.getSharedPreferences(
                    "AM_ScanState_Preference",
                    Context.MODE_PRIVATE).getString("ScanState_Reason", "")
            val f = ScanConfigBuilder()
            f.withFullScan(true)
            f.withChecksum(reason)
            ThreatScanner.getInstance().startScan(f.build())
        }
    }

    /**
     * Enables the APK prior installation scan component according to the configuration.
     */
    private fun setApkPriorInstallScan() {
        // The component is enabled exactly when instant protection is enabled.
        PackageUtils.setComponentEnabled(context, ApkPriorInstallationScan::class.java,
                SettingsStore(context).isInstantProtectionEnabled()
        )
    }

    /**
     * Starts a full malware scan requested by the user.
     */
    fun startManualScan(context: Context) {
        // The application context is used so the scan request does not hold the caller's context.
        PackageUtils.startFullScan(context.applicationContext, context.getString(
                R.string.log_malware_scan_was_run_by_user))
    }

    /**
     * This method populates the [_alertLevel] field depending upon the existence of malware.
     */
    open fun updateAlertLevel() {
        // A null proxy counts as zero threats. Worked example: zero threats, no high or medium
        // risk and setup required gives MEDIUM with Setup.REQUIRED, and the early return keeps
        // DONE from overwriting it.
        if ((if (threatScannerProxy != null) threatScannerProxy!!.getThreatCount() else 0) == 0) {
            if (RiskLevelChecker.hasHighRisk(context)) {
                _alertLevel.setValue(FeatureStatus.AlertLevel.HIGH {
                    context.getString(R.string.appsecurity_main_dashboard_high_risk)
                })
            } else if (RiskLevelChecker.hasMediumRisk(context)) {
                _alertLevel.setValue(FeatureStatus.AlertLevel.MEDIUM {
                    context.getString(R.string.appsecurity_main_dashboard_medium_risk)
                })
            } else if (PackageUtils.isSetupRequired(context)) {
                _alertLevel.setValue(FeatureStatus.AlertLevel.MEDIUM {
                    context.getString(R.string.appsecurity_main_dashboard_gp_setup_required)
                })
                _setup.setValue(FeatureStatus.Setup.REQUIRED)
                return
            } else {
                _alertLevel.setValue(FeatureStatus.AlertLevel.NONE {
                    context.getString(R.string.no_malware_alert_desc)
                })
            }
            _setup.setValue(FeatureStatus.Setup.DONE)
        } else {
            _alertLevel.setValue(FeatureStatus.AlertLevel.HIGH {
                context.getString(R.string.malware_detected_alert_desc)
            })
        }
    }

    val appSecurityFeatureId: String
        get() = metadata.featureId

    /**
     * Auto scan needs a created feature, no black listing and Google Play; manual scan below only
     * needs creation and Google Play.
     */
    open val isAutoScanGoodOnDevice: Boolean
        get() = if (!isCreated()) {
            false
        } else !blackListed && hasGooglePlay

    val isManualScanGoodOnDevice: Boolean
        get() = if (!isCreated()) {
            false
        } else hasGooglePlay

    fun setAutoScanUIEnable(isEnable: Boolean) {
        CardTintHelper.setAutoScanEnabled(context, isEnable)
    }

    /**
     * Probes for the Google Play package; NameNotFoundException leaves the result false.
     */
    internal open val isGooglePlayInstalled: Boolean
        get() {
            var exists = false
            try {
                context.packageManager.getPackageInfo("com.android.vending", 0)
                exists = true
            } catch (e: PackageManager.NameNotFoundException) {
                // do nothing
            }
            return exists
        }

    /**
     * Returns false before creation and true when the preference has never been written.
     */
    open fun isAutoScanUIEnable(): Boolean {
        return if (!isCreated()) {
            false
        } else context
                .getSharedPreferences("preference_advisor_app_store_analyzer",
                        Context.MODE_PRIVATE)
                .getBoolean("key_app_store_analyzer_setting_enable", true)
    }

    @get:VisibleForTesting
    open val isHidden: Boolean
        get() = entitlement.value === FeatureStatus.Entitlement.HIDDEN

    internal fun showFeedback(actionHashTag: String) {
        // Worked example: actionHashTag "#Uninstall" gives the label "#AppSecurity #Uninstall
        // #OOA".
        val actionLabel = "#AppSecurity $actionHashTag #OOA"
        FeedbackLauncher(context).report(false, actionLabel)
    }

    /**
     * Waits for the package to be uninstalled and then shows the feedback.
     */
    fun showFeedbackOnPackageUninstalled(packageName: String,
                                                  actionHashTag: String) {
        // Each pass waits 1000 ms and then checks; starting at 10000 ms, eleven checks run at
        // about 1 s to 11 s before the timeout, and the first check that finds the package gone
        // shows the feedback.
        lifecycleScope.launch {
            var remainingTimeMs = PACKAGE_UNINSTALL_CHECK_TIMEOUT_MS
            while (true) {
                if (remainingTimeMs < 0) {
                    Logger.info(TAG, "Timed out when waiting for $packageName to be uninstalled")
                    return@launch
                }
                delay(PACKAGE_UNINSTALL_CHECK_DELAY_MS)
                if (!isPackageExisting(packageName)) {
                    break
                }
                remainingTimeMs -= PACKAGE_UNINSTALL_CHECK_DELAY_MS
            }
            Logger.info(TAG, "Start feedback after uninstalling $packageName")
            showFeedback(actionHashTag)
        }
    }

    open fun shouldShowLearnMore(): Boolean {
        // Missing managed settings or a missing "learn_more" key default to showing the link.
        val userExperienceConfig = managedSettings.value as JsonObject?
        return userExperienceConfig?.get("learn_more")?.asBoolean ?: true
    }

    /**
     * Return true if the feature is enabled
     */
    open fun isAppSecurityFeatureEnabled(): Boolean {
        return entitlement.value === FeatureStatus.Entitlement.ENABLED
    }

    @VisibleForTesting
    open fun isEnabled(): Boolean {
        return entitlement.value === FeatureStatus.Entitlement.ENABLED
    }

    @VisibleForTesting
    internal suspend fun isPackageExisting(packageName: String): Boolean {
        // The package manager lookup runs on the IO dispatcher so the caller's thread is not
        // blocked.
        return withContext(Dispatchers.IO) {
            try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (ex: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    @VisibleForTesting
    internal fun getAppRiskCategory(
            appResult: AppResult,
            aboveRating: `PartnerService$PerformanceRating$ScoreRating`):
            List<AppClassifier.ApplicationCategory.RiskCategory> {
        // The classifier returns category and rating pairs; a category is kept when its rating
        // number is at least the threshold's, in the classifier's order.
        val applicationCategory = AppClassifier.classifyApp(
                appResult.getBehaviorScores(),
                appResult.batteryBackground,
                appResult.networkBackgroundMobile)
        val riskList: MutableList<AppClassifier.ApplicationCategory.RiskCategory> = ArrayList()
        for (riskCategory in applicationCategory.risks) {
            val rating = riskCategory.second!!
            if (rating.number >= aboveRating.number) {
                riskList.add(riskCategory.first!!)
            }
        }
        return riskList
    }

    @VisibleForTesting
    fun showNotificationForUpgradeRisk(isMultipleApps: Boolean,
                                       id: Int,
                                       @NonNull title: String,
                                       @NonNull content: String,
                                       tagName: String,
                                       appName: String) {
        // The app name is set only for a single-app notification; for several apps it is left
        // unset.
        val notificationData = AppAdvisorNotification.UpgradeRisk()
        notificationData.isMultipleApps = isMultipleApps
        notificationData.title = title
        notificationData.content = content
        notificationData.tag = tagName
        if (!isMultipleApps) {
            notificationData.appName = appName
        }
        PermissionChecker(context)
                .show(notificationData)
    }

    /**
     * For "HomeDialog" the list has zero or one entry and follows every change of the migration
     * dialog value.
     */
    override fun getEntryPoints(purpose: String, specs: Set<String>): LiveData<List<EntryPoint>> {
        return if (purpose == "HomeDialog") {
            migration.dialogEntryPoint.map {
                if (it != null) listOf(it) else emptyList()
            }
        } else {
            super.getEntryPoints(purpose, specs)
        }
    }

    @VisibleForTesting
    internal fun showNotificationForInstalledRisk(id: Int,
                                                  @NonNull appName: String,
                                                  @NonNull packageName: String,
                                                  resIdTitle: Int,
                                                  @NonNull behavior: `PartnerService$GreywareBehavior$Behavior`) {
        val notificationData = AppAdvisorNotification.InstalledRisk()
        notificationData.appName = appName
        val context = context
        // Ordinals 27 and 28 share the photo text, 29 and 30 share the video text, and unlisted
        // ordinals log a warning and give empty text.
        val behaviorText = when (behavior.ordinal) {
            38 -> context.getString(R.string.app_advisor_behavior_pua_notify_text)
            0 -> context.getString(R.string.app_advisor_behavior_in_context_ads_notify_text)
            1 -> context.getString(R.string.app_advisor_behavior_phone_number_notify_text)
            2 -> context.getString(R.string.app_advisor_behavior_location_info_notify_text)
            3 -> context.getString(R.string.app_advisor_behavior_operator_info_notify_text)
            4 -> context.getString(R.string.app_advisor_behavior_device_info_notify_text)
            5 -> context.getString(R.string.app_advisor_behavior_sim_card_info_notify_text)
            6 -> context.getString(R.string.app_advisor_behavior_account_info_notify_text)
            7 -> context.getString(R.string.app_advisor_behavior_installed_app_info_notify_text)
            8 -> context.getString(R.string.app_advisor_behavior_running_app_info_notify_text)
            9 -> context.getString(R.string.app_advisor_behavior_install_app_notify_text)
            10 -> context.getString(R.string.app_advisor_behavior_self_update_notify_text)
            11 -> context.getString(R.string.app_advisor_behavior_notification_bar_ads_notify_text)
            12 -> context.getString(R.string.app_advisor_behavior_shortcut_ads_notify_text)
            13 -> context.getString(R.string.app_advisor_behavior_bookmarks_ads_notify_text)
            14 -> context.getString(R.string.app_advisor_behavior_dialtone_ads_notify_text)
            15 -> context.getString(R.string.app_advisor_behavior_sms_inbox_ads_notify_text)
            16 -> context.getString(R.string.app_advisor_behavior_change_homepage_notify_text)
            17 -> context.getString(R.string.app_advisor_behavior_click_sms_notify_text)
            18 -> context.getString(R.string.app_advisor_behavior_audio_info_notify_text)
            19 -> context.getString(R.string.app_advisor_behavior_browser_history_notify_text)
            20 -> context.getString(R.string.app_advisor_behavior_browser_bookmarks_notify_text)
            21 -> context.getString(R.string.app_advisor_behavior_calendar_info_notify_text)
            22 -> context.getString(R.string.app_advisor_behavior_call_log_notify_text)
            23 -> context.getString(R.string.app_advisor_behavior_camera_info_notify_text)
            24 -> context.getString(R.string.app_advisor_behavior_contact_info_notify_text)
            25 -> context.getString(R.string.app_advisor_behavior_sms_info_notify_text)
            26 -> context.getString(R.string.app_advisor_behavior_settings_info_notify_text)
            27, 28 -> context.getString(R.string.app_advisor_behavior_photo_info_notify_text)
            29, 30 -> context.getString(R.string.app_advisor_behavior_video_info_notify_text)
            31 -> context.getString(R.string.app_advisor_behavior_email_address_notify_text)
            32 -> context.getString(R.string.app_advisor_behavior_social_network_account_notify_text)
            33 -> context.getString(R.string.app_advisor_behavior_voice_mail_account_notify_text)
            else -> {
                Logger.warn("BehaviorUtils", "Invalid Behavior${behavior.valueDescriptor.name}")
                ""
            }
        }
        // The behavior text is formatted with the app name and the package is used as the
        // notification tag.
        notificationData.content = String.format(behaviorText, appName)
        notificationData.title = context.getString(resIdTitle)
        notificationData.tag = packageName
        PermissionChecker(context)
                .show(notificationData)
    }

    companion object {
        // application risk types.
        const val APP_TYPE_SAFE = "Safe"
        const val APP_TYPE_TRUSTED = "Trusted"
        const val APP_TYPE_SYSTEM = "System"
        const val APP_TYPE_MALWARE = "Malware"
        const val APP_TYPE_INTRUSIVE_ADS = "Intrusive Ads"
        const val APP_TYPE_PRIVACY_RISK = "Privacy Risk"
        const val APP_TYPE_HIGH_BATTERY_USAGE = "High Battery Usage"
        const val APP_TYPE_HIGH_NETWORK_USAGE = "High Network Usage"
        const val APP_TYPE_UNUSUAL_BEHAVIOR = "Unusual Behavior"
        const val ACTION_AM_FEATURE_CREATED = "intent.action.antimalware.feature.created"
        const val ACTION_APP_ADVISOR_UPDATE = "action_app_advisor_udpate"

        private const val TAG = "AppSecurityFeature"

        /**
         * Delay and timeout for the uninstall polling loop, in milliseconds.
         */
        private const val PACKAGE_UNINSTALL_CHECK_DELAY_MS = 1000L

        private const val PACKAGE_UNINSTALL_CHECK_TIMEOUT_MS = 10000L
    }
}
