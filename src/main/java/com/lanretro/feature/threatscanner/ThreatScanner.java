package com.lanretro.feature.threatscanner;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.featurelib.LiveUpdateRunner;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreatScanner {
    @SuppressLint("StaticFieldLeak")
    private static ThreatScanner instance;
    private Context context;
    private ThreatDatabase threatDatabase;
    private ScanPreferences preferences;
    /**
     * volatile so a stop request reads the latest task reference.
     */
    private volatile ThreatScanTask currentTask;
    private StaplerWrapper staplerWrapper;
    private ThreatScannerLuPatcher luPatcher;
    /**
     * Live-update components of the engine; filled from Stapler on first use, emptied after a
     * patch is applied.
     */
    private final List<CacheEntry> components = new ArrayList<>();
    /**
     * Set when a clear-all-data request came during a scan; the data is reset once the scan ends.
     */
    private boolean clearPending;
    ThreatConstants.ThreatScannerState scanState = ThreatConstants.ThreatScannerState.NOT_SCANNING;
    private volatile boolean preinstalledAppScan;
    private volatile long stalkerwareDelay;
    /**
     * The scan settings program B's app security sets from its own settings; the scan tasks here
     * take theirs from each scan's config.
     */
    private ScanConfig scanConfig;
    private ScanOptions scanOptions;

    public enum ThreatType {
        InstalledSystemApp,
        InstalledNonSystemApp,
        NonInstalledFile
    }

    /**
     * Lazy creation under the class lock, so concurrent callers get one instance.
     */
    public static ThreatScanner getInstance() {
        synchronized (ThreatScanner.class) {
            if (instance == null) {
                instance = new ThreatScanner();
            }
            return instance;
        }
    }

    /**
     * Only the first non-null context is used; the application context is kept so the static
     * instance holds no activity.
     */
    public void initialize(Context context) {
        if (context == null) {
            SymLogger.debug("ThreatScanner", "Context is null");
            return;
        }
        if (this.context == null) {
            this.context = context.getApplicationContext();
            threatDatabase = new ThreatDatabase(this.context);
            threatDatabase.migrate();
            preferences = new ScanPreferences(this.context);
            staplerWrapper = new StaplerWrapper(this.context);
            LocalBroadcastManager.getInstance(this.context).registerReceiver(new ClearDataReceiver(this),
                    new IntentFilter("psl.intent.action.CLEAR_ALL_DATA"));
            IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            packageFilter.addDataScheme("package");
            this.context.registerReceiver(new PackageReceiver(this), packageFilter);
            // State changes here only when no completed scan is recorded.
            if (!preferences.isScanned()) {
                if (!preferences.isScanStopped()) {
                    SymLogger.debug("ThreatScanner", "Scanning first time or after force upgrade");
                    scanState = ThreatConstants.ThreatScannerState.NEVER_RUN;
                } else {
                    SymLogger.debug("ThreatScanner", "Scanning was stopped before upgrade or force close.");
                    scanState = ThreatConstants.ThreatScannerState.SCANNING_STOPPED;
                }
            }
        }
    }

    public ScanConfig getScanConfig() {
        return scanConfig;
    }

    public void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    public ScanOptions getScanOptions() {
        return scanOptions;
    }

    public void setScanOptions(ScanOptions scanOptions) {
        this.scanOptions = scanOptions;
    }

    public ThreatConstants.ThreatScannerState getScanState() {
        return scanState;
    }

    final void setScanState(ThreatConstants.ThreatScannerState state) {
        scanState = state;
    }

    final void setScanTask(ThreatScanTask task) {
        currentTask = task;
    }

    final void clearScanTask() {
        currentTask = null;
    }

    public static void setClearPending(ThreatScanner scanner, boolean pending) {
        scanner.clearPending = pending;
    }

    /**
     * Starts a batch scan of the installed apps (and, for a full scan, the SD card's files) on
     * the scan task executor, or the scan of the one package the config names. A batch scan is
     * ignored while one is running; nothing starts before initialize.
     */
    public void startScan(ScanConfig scanConfig) {
        if (context == null) {
            SymLogger.debug("ThreatScanner", "Scan cannot start until ThreatScanner is initialised");
            return;
        }
        if (scanConfig.getPackageName() != null) {
            ThreatTaskExecutor.getInstance().execute(new AppScanTask(context, staplerWrapper, scanConfig.getPackageName()));
            return;
        }
        if (scanState == ThreatConstants.ThreatScannerState.SCANNING
                || scanState == ThreatConstants.ThreatScannerState.STOPPING_SCAN) {
            SymLogger.debug("ThreatScanner", "Scan already running");
            return;
        }
        ThreatTaskExecutor.getInstance().execute(new BatchScanTask(context, staplerWrapper, scanConfig));
    }

    /**
     * Queues a single job with Stapler, for example a network or call reputation scan.
     */
    public boolean startScan(ScanJob job) {
        if (context == null) {
            SymLogger.debug("ThreatScanner", "Scan cannot start until ThreatScanner is initialised");
            return false;
        }
        return staplerWrapper.addJob(job);
    }

    /**
     * Requests the running batch scan to stop.
     *
     * @return false when no scan is running
     */
    public synchronized boolean stopScan() {
        ThreatScanTask task = currentTask;
        if (scanState != ThreatConstants.ThreatScannerState.SCANNING || !(task instanceof BatchScanTask)) {
            return false;
        }
        ((BatchScanTask) task).cancel();
        ((BatchScanTask) task).signalJobDone();
        scanState = ThreatConstants.ThreatScannerState.STOPPING_SCAN;
        Bundle bundle = new Bundle();
        bundle.putInt("threatScanner.intent.extra.state", 7);
        broadcastState(bundle);
        return true;
    }

    /**
     * Removes the scan results and preferences, back to the never-scanned state.
     */
    public void reset() {
        clearPending = false;
        preferences.clearPreferences();
        threatDatabase.delete(ThreatUris.threatUri, null, null);
        threatDatabase.delete(ThreatUris.behaviorDescriptionUri, null, null);
        scanState = ThreatConstants.ThreatScannerState.NEVER_RUN;
    }

    /**
     * Licence expiry time recorded for the scanner, -1 for an unlimited licence and 0 when none
     * is recorded.
     */
    public long getLicenseExpiry() {
        return context.getSharedPreferences("ThreatScannerPreference", 0).getLong("licenseExpiry", 0L);
    }

    /**
     * @return 1 trusted, 2 not trusted, 0 unknown
     */
    public int getTrustState(String packageOrPath) {
        Cursor cursor = query(ThreatUris.threatUri, new String[] {"isTrusted"},
                String.format("%s = ?", "packageOrPath"), new String[] {packageOrPath}, null);
        if (cursor == null) {
            return 0;
        }
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0) == 1 ? 1 : 2;
        } finally {
            cursor.close();
        }
    }

    /** Drops the results of one threat type (a kind of scan the user turned off). */
    public int removeThreats(ThreatType threatType) {
        return delete(ThreatUris.threatUri, "threatType = ?", new String[] {threatType.name()});
    }

    /** Whether the user's setting takes preinstalled apps in (kept for app security; the scan's own config decides). */
    public boolean getPreinstalledAppScanEnabled() {
        return preinstalledAppScan;
    }

    public void setPreinstalledAppScanEnabled(boolean enabled) {
        preinstalledAppScan = enabled;
    }

    /**
     * The wait before a stalkerware detection is notified, kept for app security (-1 turns the
     * delayed check off); nothing here sets it, so the check is on.
     */
    public long getStalkerwareDelay() {
        return stalkerwareDelay;
    }

    public void setStalkerwareDelay(long delay) {
        stalkerwareDelay = delay;
    }

    /** Marks the package's row trusted or not; true when a row was changed. */
    public boolean setTrusted(String packageOrPath, boolean trusted) {
        ContentValues values = new ContentValues();
        values.put("isTrusted", trusted ? 1 : 0);
        return update(ThreatUris.threatUri, values, "packageOrPath = ?", new String[] {packageOrPath}) > 0;
    }

    /**
     * Components the engine registers with live update; the list is shared, so callers may
     * clear it once the patch is applied.
     */
    final List<CacheEntry> getComponents() {
        synchronized (components) {
            if (components.isEmpty() && staplerWrapper != null) {
                components.addAll(staplerWrapper.getLiveUpdatePackages());
            }
            return components;
        }
    }

    /**
     * Applies the patch that LiveUpdate downloaded into patchPath to the engine component it was
     * registered for (productName, see getRegisteredComponents), at the sequence number LiveUpdate
     * reported. The result is broadcast with state 5.
     */
    public void applyUpdatePatch(String productName, long sequenceNumber, String patchPath) {
        if (context == null) {
            SymLogger.debug("ThreatScanner", "Patch cannot be applied until ThreatScanner is initialised");
            return;
        }
        synchronized (components) {
            List<CacheEntry> registered = new ArrayList<>(getComponents());
            components.clear();
            for (CacheEntry entry : registered) {
                if (entry.getValue().equals(productName)) {
                    entry.setTimestamp(sequenceNumber);
                    components.add(entry);
                }
            }
        }
        ThreatTaskExecutor.getInstance().execute(new ApplyUpdatePatchTask(context, staplerWrapper, patchPath));
    }

    /**
     * The live-update runner of the engine's components; null before initialize.
     */
    public LiveUpdateRunner getLuPatcher() {
        if (context == null) {
            return null;
        }
        if (luPatcher == null) {
            luPatcher = new ThreatScannerLuPatcher(context);
        }
        return luPatcher;
    }

    /**
     * The engine's components as live-update registrations.
     */
    public Deque<HashMap<String, String>> getRegisteredComponents() {
        Deque<HashMap<String, String>> registrations = new ArrayDeque<>();
        for (CacheEntry entry : new ArrayList<>(getComponents())) {
            HashMap<String, String> registration = new HashMap<>();
            registration.put("lu.registration.component_product_language", entry.getKey());
            registration.put("lu.registration.component_product_id", entry.getValue());
            registration.put("lu.registration.component_product_name", entry.getValue());
            registration.put("lu.registration.component_product_version", entry.getFilePath());
            registration.put("lu.registration.component_sequence_number", String.valueOf(entry.getTimestamp()));
            registrations.add(registration);
        }
        return registrations;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return threatDatabase.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Query with grouping; the behavior join uri is served only here.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {
        return threatDatabase.query(uri, projection, selection, selectionArgs, groupBy, having, sortOrder);
    }

    public long insert(Uri uri, ContentValues values) {
        return threatDatabase.insert(uri, values);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return threatDatabase.update(uri, values, selection, selectionArgs);
    }

    /**
     * Tells receivers which threats kept their trust through the scan: the id list, and under
     * each id its threat type.
     */
    final void broadcastTrustMigration(Map<Integer, Integer> trustInfo) {
        if (trustInfo == null || trustInfo.isEmpty()) {
            return;
        }
        Bundle extras = new Bundle();
        ArrayList<Integer> threatIds = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : trustInfo.entrySet()) {
            threatIds.add(e.getKey());
            extras.putInt(String.valueOf(e.getKey()), e.getValue());
        }
        extras.putIntegerArrayList("threatScanner.intent.extra.trust_migrate.threat_ids", threatIds);
        Intent intent = new Intent("threatScanner.intent.action.threat_scanner_trust_migrated");
        intent.putExtra("threatScanner.intent.extra.trust.info", extras);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Records the end of a scan: status 0 stores the completion time, status 3 (cancelled) marks
     * the scan as stopped.
     */
    final void onScanFinished(int scanType, int resultCode) {
        if (resultCode == 0) {
            preferences.setScanTime(System.currentTimeMillis());
            preferences.markScanned();
            scanState = ThreatConstants.ThreatScannerState.NOT_SCANNING;
        } else if (resultCode == 3) {
            preferences.markScanStopped();
            scanState = ThreatConstants.ThreatScannerState.SCANNING_STOPPED;
        } else {
            scanState = ThreatConstants.ThreatScannerState.NOT_SCANNING;
        }
        if (clearPending) {
            reset();
        }
    }

    /**
     * Latest scan completion time in milliseconds, or -1 when no scan has completed.
     */
    public long getLastScanTime() {
        return preferences.getScanTime();
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return threatDatabase.delete(uri, selection, selectionArgs);
    }

    public void broadcastState(Bundle bundle) {
        // Sent through LocalBroadcastManager, so only receivers in this process see state changes.
        final Intent intent = new Intent("threatScanner.intent.action.threat_scanner_state_changed");
        intent.putExtra("threatScanner.intent.extra.info", bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
