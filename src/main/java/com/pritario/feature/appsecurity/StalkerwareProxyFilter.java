/*
 * Tracks packages detected as stalkerware and holds back their alerts for a wait period. Each
 * detected package is stored in a private preferences file with the time it was first detected, or
 * -1 when the delay is disabled. filterQuery uses those times to exclude still-waiting packages
 * from threat queries, and shouldSuppress hides single-scan completion broadcasts for them.
 * processStalkerware records the time and enqueues a delayed worker per package; when the
 * notification broadcast arrives after the wait, onReceive starts a fresh scan of that package.
 * Full scans, package removal or disabling, and feature creation keep the stored list in step with
 * the resolver's entries.
 */
package com.pritario.feature.appsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;

import com.lanretro.symlog.Logger;
import com.app.feature.appsecurity.ApkScanner;
import app.feature.security.core.AppProvider;
import lib.shared.feature.common.LocalBroadcastHelper;
import app.feature.security.core.MalwareTypeResolver;
import app.feature.security.core.PackageFilter;
import app.core.security.antimalware.ThreatScannerProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * This class is responsible for:
 * <p>
 * 1. Update current app process stalkerware list.
 * 2. Delay stalkerware checks for a predefined time duration.
 * </p>
 */
public class StalkerwareProxyFilter extends BroadcastReceiver implements ThreatScannerProxy.QueryFilter {

    private static final String TAG = "SWPxyFr";
    private static final String SHARED_PREFERENCE_NAME = "spp_prefs";

    /** Stalkerware check will be disabled with -1 */
    private static final int DELAY_DISABLED = -1;

    /**
     * One hour in milliseconds (60 × 60 × 1000); a package first detected at time T stays filtered
     * and suppressed until T plus this value.
     */
    private static final long STALKERWARE_DETECTION_WAIT_TIME_MILLIS = 3600000L;

    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Package most recently passed to processStalkerware; onDestroy cancels only the unique work
     * enqueued under this name, so work for earlier packages stays scheduled.
     */
    public String currentPackage;
    /**
     * True only while refreshStalkerwareList is fetching resolver entries; during that call
     * filterQuery returns queries unchanged.
     */
    public boolean updatingStalkerwareList;
    /**
     * Cached from ThreatScanner's stalkerware delay and re-read only in the constructor and after
     * a full scan, not on each detection.
     */
    public boolean delayDisabled;

    /**
     * Registers for two local app actions and for system package removal and change broadcasts;
     * the package data scheme is required for the system filter to match those intents. Both
     * registrations stay in place until onDestroy undoes them.
     */
    public StalkerwareProxyFilter(final Context context) {
        this.context = context;
        this.prefs = context
            .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.antimalware.feature.created");
        intentFilter.addAction("com.lanretro.feature.antimalware.action.STALKWARE_NOTIFICATION");
        new LocalBroadcastHelper(context).broadcastManager.registerReceiver(this, intentFilter);

        final IntentFilter systemFilter = new IntentFilter();
        systemFilter.addDataScheme("package");
        systemFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        systemFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        context.registerReceiver(this, systemFilter);
        updateDelayFlag();
    }

    /**
     * Appends a NOT IN clause on packageOrPath that lists every stored package whose detection
     * time is less than the wait period old. Example: a package stored 10 minutes ago is excluded
     * and one stored two hours ago is not. A value of -1 gives now + 1, which is past the wait, so
     * that package is never excluded. With nothing stored, or while the list is being refreshed,
     * the query is returned as is.
     */
    @Override
    public String filterQuery(final String query) {
        final Map<String, ?> installed = prefs.getAll();
        if (updatingStalkerwareList || installed == null || installed.isEmpty()) {
            Logger.log(TAG, "filter is not applied");
            return query;
        }
        final long currentTime = System.currentTimeMillis();
        final List<String> packages = new ArrayList<>();
        for (Map.Entry<String, ?> entry : installed.entrySet()) {
            // Apply this filter to only those packages which are in the waiting time frame to lift their check.
            if (currentTime - (long) entry.getValue() < STALKERWARE_DETECTION_WAIT_TIME_MILLIS) {
                // Doubling each double quote keeps a package name inside its quoted literal in the
                // generated list.
                packages.add(entry.getKey().replace("\"", "\"\""));
            }
        }
        // When no package is still waiting, no clause is added, so the query never ends in an
        // empty list.
        if (!packages.isEmpty()) {
            final String filter = query +
                " AND " +
                String.format(
                    "%s not in (\"" + TextUtils.join("\",\"", packages) + "\")",
                    "packageOrPath"
                );

            return filter;
        }
        return query;
    }

    /**
     * Only state 2 broadcasts are examined. Scan type 0 looks up the single result and suppresses
     * it only for a type 2 package still inside its wait. Scan type 1 rebuilds the stored list and
     * lets the broadcast through, and every other case returns false.
     */
    @Override
    public boolean shouldSuppress(@NonNull final Intent intent) {
        if (!"threatScanner.intent.action.threat_scanner_state_changed".equals(intent.getAction())) {
            return false;
        }
        final Bundle extra = intent.getBundleExtra("threatScanner.intent.extra.info");
        if (extra == null) {
            return false;
        }
        final int scanState = extra.getInt("threatScanner.intent.extra.state");
        if (scanState != 2) {
            return false;
        }
        final int scanType = extra.getInt("threatScanner.intent.extra.scan_type");
        switch (scanType) {
            case 0: {
                // Filter results for single scan
                final int threatIndex = extra.getInt("threatScanner.intent.extra.threat_index");
                final ApkScanner.Result result = new ApkScanner().find(context, threatIndex);
                if (result == null) {
                    return false;
                }
                // A clean result, or one of any other malware type, drops any stored entry for it,
                // so a later detection starts a new wait.
                if (!result.malicious) {
                    removePackageIfTracked(result.path);
                    return false;
                }
                final MalwareTypeResolver malwareTypeResolver = new MalwareTypeResolver(context);
                final boolean nonInstalledFile = result.category == ThreatScanner.ThreatType.NonInstalledFile;
                if (2 != malwareTypeResolver.getMalwareType(result.path, nonInstalledFile)) {
                    removePackageIfTracked(result.path);
                    return false;
                }
                final MalwareTypeResolver.Entry entry = malwareTypeResolver
                    .getEntry(result.path, nonInstalledFile);
                if (entry != null) {
                    processStalkerware(entry);
                }
                // processStalkerware stores the time before this read, so a first detection has an
                // age near zero and is suppressed. Example: detected at T, a scan at T+30 min is
                // suppressed and one at T+60 min is not. A stored -1 always counts as expired. A
                // null entry leaves expired false, so the broadcast is suppressed.
                final boolean expired = entry != null
                    && System.currentTimeMillis() - prefs.getLong(entry.packageName, 0L)
                    >= STALKERWARE_DETECTION_WAIT_TIME_MILLIS;
                // Suppress if the wait time is in progress.
                return !expired;
            }
            // After a full scan the stored list is rebuilt from the resolver and the delay flag is
            // re-read before the broadcast passes.
            case 1: {
                // Full scan
                refreshStalkerwareList(new MalwareTypeResolver(context));
                updateDelayFlag();
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Records the detection time of the package and schedules the delayed notification check.
     *
     * @param entry the MalwareTypeResolver entry for the package
     */
    public final void processStalkerware(final MalwareTypeResolver.Entry entry) {
        currentPackage = entry.packageName;
        Logger.log(TAG, "processStalkwareDetection : " + currentPackage);
        // Only a package with no stored value is recorded, so repeat detections keep the first
        // timestamp and neither restart the wait nor enqueue work again.
        if (prefs.getLong(currentPackage, 0L) == 0L) {
            // -1 to disable delayed check
            prefs.edit()
                .putLong(currentPackage, delayDisabled ? DELAY_DISABLED : System.currentTimeMillis())
                .apply();
            // With the delay disabled, the -1 marker is still stored, but no analytics event is
            // sent and no worker is enqueued.
            if (delayDisabled) {
                return;
            }
            final AppProvider.AnalyticsEvent analytics = AppProvider.instance.analyticsBuilder();
            analytics.params.put("aagp_package", currentPackage);
            analytics.params.put("hashtags", "#AppSecurity\u00a0#AntiMalware #OOA #Dialog #Stalkerware");
            analytics.trackEvent("anti malware:stalkerware:detected before delay");
            // The worker runs once after the wait period. It receives the package under its own
            // class name as the key, which is the same key onReceive reads from the notification
            // broadcast.
            final OneTimeWorkRequest periodicWorkRequest = new OneTimeWorkRequest.Builder(StalkerwareNotificationWorker.class)
                .setInitialDelay(StalkerwareProxyFilter.STALKERWARE_DETECTION_WAIT_TIME_MILLIS, TimeUnit.MILLISECONDS)
                .setInputData(
                    new Data.Builder()
                        .putString(StalkerwareNotificationWorker.class.getName(), currentPackage)
                        .build()
                ).build();
            // Unique work is keyed by package name, and REPLACE swaps out any request still
            // pending for that package.
            WorkManagerImpl.getInstance(context).enqueueUniqueWork(currentPackage, ExistingWorkPolicy.REPLACE, periodicWorkRequest);
        }
    }

    /**
     * @param malwareTypeResolver MalwareTypeResolver for current context.
     */
    public final void refreshStalkerwareList(final MalwareTypeResolver malwareTypeResolver) {
        // Entries whose malwareType is "stalkerware" are recorded through processStalkerware, and
        // any stored key not among them is removed. If the resolver returns nothing, or nothing of
        // that type, the whole preferences file is cleared.
        updatingStalkerwareList = true;
        // Filter Stalkerware list from complete set of AntiMalware malware.
        final List<MalwareTypeResolver.Entry> stalkerwares = malwareTypeResolver.getEntries();
        updatingStalkerwareList = false;
        if (stalkerwares.isEmpty()) {
            Logger.log(TAG, "resetStalkerwareInformation");
            prefs.edit().clear().apply();
            return;
        }
        // Collect stalkerware package names to check against the ones stored in shared prefs.
        final Set<String> packageList = new HashSet<>();
        for (MalwareTypeResolver.Entry entry : stalkerwares) {
            // Only this exact string counts; entries of other malware types are left out of the
            // kept set.
            if ("stalkerware".equals(entry.malwareType)) {
                packageList.add(entry.packageName);
                processStalkerware(entry);
            }
        }
        if (packageList.isEmpty()) {
            Logger.log(TAG, "resetStalkerwareInformation");
            prefs.edit().clear().apply();
            return;
        }
        final Map<String, ?> installed = prefs.getAll();
        if (installed == null || installed.isEmpty()) {
            return;
        }
        // Fetch keys from shared prefs and remove keys that are not a part of master list.
        final List<String> pkgsFromSharedPrefs = new ArrayList<>(installed.keySet());
        for (String key : pkgsFromSharedPrefs) {
            if (!packageList.contains(key)) {
                removePackage(key);
            }
        }
    }

    /**
     * Deletes one package's stored detection time, so filterQuery and shouldSuppress stop treating
     * it as waiting.
     */
    public final void removePackage(final String pkgName) {
        Logger.log(TAG, "removePackage : " + pkgName);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(pkgName).apply();
    }

    /**
     * Updates whether the delayed stalkerware check is disabled.
     */
    public void updateDelayFlag() {
        // A delay of -1 turns off the waiting period for packages recorded afterwards; timestamps
        // that are already stored stay unchanged.
        delayDisabled = ThreatScanner.getInstance().getStalkerwareDelay() == DELAY_DISABLED;
    }

    /**
     * Remove package if its enlisted in list of packages map.
     *
     * @param packageName Application package name.
     */
    public final void removePackageIfTracked(final String packageName) {
        // The argument is used directly as a key, so an entry is removed only when it equals a
        // stored package name.
        final Map<String, ?> installed = prefs.getAll();
        if (installed == null || installed.isEmpty()) {
            return;
        }
        if (installed.containsKey(packageName)) {
            removePackage(packageName);
        }
    }

    /**
     * Unregister receiver. Should be called as soon as the object is no longer needed.
     */
    @Override
    public void onDestroy() {
        // Undoes both registrations made in the constructor. It then cancels pending work for the
        // last processed package and forgets it.
        new LocalBroadcastHelper(context).broadcastManager.unregisterReceiver(this);
        context.unregisterReceiver(this);
        if (!TextUtils.isEmpty(currentPackage)) {
            WorkManagerImpl.getInstance(context).cancelUniqueWork(currentPackage);
            currentPackage = null;
        }
    }

    /**
     * Feature creation rescans stored stalkerware and refreshes the list. Package removal or
     * change prunes the list, and the delayed notification starts a scan once the wait is over.
     * Intents without an action are ignored.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        Logger.log(TAG, "action : " + intent.getAction());
        switch (intent.getAction()) {
            // Selects packageOrPath from rows whose malwareClass is stalkerware, skipping rows
            // with isMalicious equal to 1 and rows of the non-installed-file threat type. A
            // single-package scan is started for each selected row.
            case "intent.action.antimalware.feature.created": {
                // Rescan stalkerware already recorded in the threat database.
                final String[] projection = new String[]{"packageOrPath"};
                final String selection = String.format(
                    "%s = ? and %s != ? and %s != ?",
                    "malwareClass",
                    "isMalicious",
                    "threatType"
                );
                final String[] selectionArgs = new String[]{
                    "stalkerware",
                    String.valueOf(1),
                    String.valueOf(ThreatScanner.ThreatType.NonInstalledFile)
                };
                // Fetch data from Database for the defined selection.
                final Cursor cursor = ThreatScanner.getInstance().query(
                    ThreatUris.threatUri, projection, selection, selectionArgs, null
                );
                if (cursor == null) {
                    Logger.log(TAG, "cursor is empty");
                } else {
                    try {
                        if (cursor.getCount() > 0) {
                            final int threatPathIndex = cursor.getColumnIndex(
                                "packageOrPath"
                            );
                            while (cursor.moveToNext()) {
                                ThreatScanner.getInstance().startScan(
                                    new ScanConfigBuilder()
                                        .withPackage(cursor.getString(threatPathIndex))
                                        .build()
                                );
                            }
                        }
                    } finally {
                        // Closing in finally releases the cursor even if starting a scan throws.
                        cursor.close();
                    }
                }
                // The list is refreshed even when the query returned no cursor.
                refreshStalkerwareList(new MalwareTypeResolver(this.context));
                break;
            }
            case Intent.ACTION_PACKAGE_REMOVED:
            case Intent.ACTION_PACKAGE_CHANGED: {
                if (intent.getData() == null) {
                    return;
                }
                // The package name is the scheme-specific part of the package: data URI.
                final String pkgName = intent.getData().getEncodedSchemeSpecificPart();
                final Map<String, ?> installed = prefs.getAll();
                // Packages that are not stored are ignored, so only tracked stalkerware is pruned.
                if (installed == null || installed.get(pkgName) == null) {
                    Logger.log(TAG, "package is not stalkerware : " + pkgName);
                    break;
                }
                if (Intent.ACTION_PACKAGE_REMOVED.equalsIgnoreCase(intent.getAction())) {
                    removePackage(pkgName);
                    break;
                }
                if (Intent.ACTION_PACKAGE_CHANGED.equalsIgnoreCase(intent.getAction())) {
                    try {
                        final ApplicationInfo applicationInfo = this.context
                            .getPackageManager()
                            .getApplicationInfo(pkgName, 0);

                        // A changed package is dropped only when it is now disabled and
                        // PackageFilter accepts it; an enabled package keeps its stored time.
                        if (new PackageFilter(this.context, intent).accepts(pkgName) && !applicationInfo.enabled) {
                            removePackage(pkgName);
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        // If the package can no longer be found, its entry stays and the failure
                        // is logged.
                        Logger.log(Log.ERROR, TAG, "Unable to find package with name: " + pkgName, ex);
                    }
                }
                break;
            }
            case "com.lanretro.feature.antimalware.action.STALKWARE_NOTIFICATION": {
                final String pkgName = intent.getStringExtra(StalkerwareNotificationWorker.class.getName());
                if (pkgName == null) {
                    Logger.log(TAG, "package is null");
                    break;
                }
                final Map<String, ?> installed = prefs.getAll();
                if (installed == null || installed.get(pkgName) == null) {
                    Logger.log(TAG, "package is not stalkerware : " + pkgName);
                    break;
                }
                // timeLeft holds the time elapsed since detection. Example: stored at T, a
                // broadcast at T+59 min only logs, while one at T+60 min starts a scan. A stored
                // -1 always passes.
                final long timeLeft = System.currentTimeMillis() - (long) installed.get(pkgName);

                if (timeLeft >= STALKERWARE_DETECTION_WAIT_TIME_MILLIS) {
                    final ThreatScanner scanner = ThreatScanner.getInstance();
                    final ScanConfigBuilder builder = new ScanConfigBuilder();
                    builder.withPackage(pkgName);
                    scanner.startScan(builder.build());
                } else {
                    Logger.log(TAG, "Single scan not initiated by STALKWARE_NOTIFICATION_INTENT due to diff : " + timeLeft);
                }
            }
            break;
            default:
                break;
        }
    }
}
