/*
 * Singleton front end for a threat scanner that starts full, package/path or threat-index scans
 * and live updates. It also exposes content-provider-style insert, query, update and delete calls
 * that map matched URI codes onto four threat tables, plus helpers for trust status and for
 * deleting threats by package or type. init must be called with a non-null context after
 * getInstance: context, threatDatabase and scanExecutor stay null until then, and almost every
 * method uses one of them. State and data changes go out as local broadcast intents whose nested
 * bundle carries an integer state code, and the state field is shared by init, stopScan and
 * resetThreatScanner.
 */
package com.pritario.feature.threatscanner;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.reliancejio.mobilesecurity.R;

import core.threat.scan.engine.LiveUpdateTask;
import core.threat.scan.engine.ScanConfig;
import core.threat.scan.engine.ScanController;
import core.threat.scan.engine.ScanExecutor;
import core.threat.scan.engine.ScanExecutors;
import core.threat.scan.engine.ScanTask;
import core.threat.scan.engine.SingleScanJob;
import core.threat.scan.engine.ThreatDatabase;
import core.mobile.liveupdate.model.LiveUpdatePackage;
import com.lanretro.symlog.Logger;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All fields are public and are filled in by init. Until init succeeds, context, threatDatabase
 * and scanExecutor are null.
 */
public class ThreatScanner {
    @SuppressLint("StaticFieldLeak")
    public static ThreatScanner instance;
    public Context context;
    public ScanExecutor scanExecutor;
    public ThreatDatabase threatDatabase;
    /**
     * Read by stopScan to raise the task's stop flag. Being volatile, a task assigned on another
     * thread is visible to the thread calling stopScan.
     */
    public volatile ScanTask currentTask;
    public List<LiveUpdatePackage> packages;
    /**
     * Scanner-wide defaults that scan copies into a config when the caller's ScanConfig lacks flag
     * bit 1 (useDefaultFlag) or bit 4 (useDefaultCount).
     */
    public boolean useDefaultFlag;
    public boolean useDefaultCount;
    /**
     * Starts as NOT_SCANNING. init may replace it with NEVER_RUN or SCANNING_STOPPED, and stopScan
     * acts only when it is SCANNING.
     */
    public ThreatConstants.ThreatScannerState state = ThreatConstants.ThreatScannerState.NOT_SCANNING;
    public boolean hasPendingScan;

    /**
     * Locking on the class makes concurrent first calls share one object. This does not call init,
     * so the returned scanner may still be uninitialised.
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
     * Clearing the preference file removes the keys that init and getLastScanTime read, so they
     * fall back to their defaults. Requires init, because both context and threatDatabase are
     * used.
     */
    public final void resetThreatScanner() {
        final SharedPreferences sharedPreferences =
                context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
        // A null selection makes delete remove every row of the matched table, so these four calls
        // empty the behavior-description, grayware, malware and threat tables.
        delete(ThreatConstants.ThreatUris.BEHAVIOR_DESCRIPTION_URI, null, null);
        delete(ThreatConstants.ThreatUris.GRAYWARE_BEHAVIOR_URI, null, null);
        delete(ThreatConstants.ThreatUris.MALWARE_BEHAVIOR_URI, null, null);
        delete(ThreatConstants.ThreatUris.THREAT_URI, null, null);
        // NEVER_RUN matches what init would compute from the now-cleared preferences, where
        // IsScanned and IsScanStopped both read false.
        state = ThreatConstants.ThreatScannerState.NEVER_RUN;
    }

    /**
     * The constant names, via toString, are the values stored and matched in the threatType column
     * by deleteByPackage and deleteByType.
     */
    public enum ThreatType {
        InstalledSystemApp,
        InstalledNonSystemApp,
        NonInstalledFile
    }

    /**
     *  initiate Scanner
     *  @param context  the context of application
     */
    public void init(Context context) {
        // A null context is only logged. The scanner stays uninitialised and a later call with a
        // real context can still set it up.
        if(context == null) {
            Logger.debug("ThreatScanner","Context is null");
            return;
        }
        // Only the first call with a non-null context builds the database, executor and state.
        // Later calls, even with a different context, change nothing.
        if (this.context == null) {
            // Holding the application context rather than the caller's keeps the long-lived
            // singleton from referencing a shorter-lived component.
            this.context = context.getApplicationContext();
            threatDatabase = new ThreatDatabase(this.context);
            scanExecutor = new ScanExecutor(this.context);
            Context appContext = this.context;
            ScanController controller = new ScanController(appContext);
            SharedPreferences preferences;
            preferences = appContext.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
            // IsScanned true leaves state at NOT_SCANNING. With IsScanned false, IsScanStopped
            // false gives NEVER_RUN and IsScanStopped true gives SCANNING_STOPPED.
            if (!preferences.getBoolean("IsScanned", false)) {
                // The second flag is read from the same preference file, but through the
                // controller's context.
                preferences = controller.context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
                if (!preferences.getBoolean("IsScanStopped", false)) {
                    Logger.debug("ThreatScanner", "Scanning first time or after force upgrade");
                    state = ThreatConstants.ThreatScannerState.NEVER_RUN;
                } else {
                    Logger.debug("ThreatScanner", "Scanning was stopped before upgrade or force close.");
                    state = ThreatConstants.ThreatScannerState.SCANNING_STOPPED;
                }
            }
        }
    }

    /**
     *  scan  package or threat index or
     *  full scan
     *  @param scanParam  scan param
     */
    public void scan(ScanConfig scanParam) {
        ScanConfig.ScanConfigBuilder builder = new ScanConfig.ScanConfigBuilder();
        // options the caller did not set fall back to the scanner's defaults
        builder.useDefaultFlag = scanParam.hasFlag(1) ? scanParam.useDefaultFlag : useDefaultFlag;
        // Bits 1 and 4 are ORed into the built config after the two values are chosen, so it
        // always marks both options as present. Example: a caller whose config sets only flag 8
        // gets useDefaultFlag and useDefaultCount from this scanner, and the built config still
        // carries 1|4 = 5 among its flags.
        builder.flags = 1 | builder.flags;
        builder.useDefaultCount = scanParam.hasFlag(4) ? scanParam.useDefaultCount : useDefaultCount;
        builder.flags = 4 | builder.flags;
        // Precedence is package/path first, then threat index, then a full scan. The two
        // single-target forms go through runSingleScan, while a full scan is wrapped in a ScanTask
        // and handed to the shared executor.
        if (scanParam.hasPackageOrPath()) {
            builder.setPackageOrPath(scanParam.packageOrPath);
            runSingleScan(builder.build());
        } else if (scanParam.hasThreatIndex()){
            builder.setThreatIndex(scanParam.threatIndex);
            runSingleScan(builder.build());
        } else {
            builder.setScanMode(scanParam.scanMode);
            // The message applies only to full scans. With flag 8 it is the caller's message,
            // otherwise the string resource, which needs an initialised context.
            builder.setMessage(scanParam.hasFlag(8) ? scanParam.message : context.getString(R.string.threat_scanner_scan_ran));
            ScanTask task = new ScanTask(context, scanExecutor, builder.build());
            ScanExecutors.getExecutor().execute(task);
        }
    }

    /**
     *  request the running scan to stop
     */
    public synchronized boolean stopScan() {
        // Returns true only when a scan is SCANNING and a current task exists. In every other case
        // nothing changes and false is returned. synchronized keeps concurrent stop calls from
        // both passing this check.
        if (state == ThreatConstants.ThreatScannerState.SCANNING) {
            if (currentTask != null) {
                // The task's flag is raised and the state moved to STOPPING_SCAN before the
                // controller stop and the broadcast, so listeners reacting to state 7 already see
                // STOPPING_SCAN.
                currentTask.stopRequested.set(true);
                state = ThreatConstants.ThreatScannerState.STOPPING_SCAN;
                final Bundle bundle = new Bundle();
                bundle.putInt("threatScanner.intent.extra.state", 7);
                new ScanController(context).stop();
                broadcastState(bundle);

                return true;
            }
        }
        return false;
    }

    /**
     * Every state-change notification in this class goes through here, and receivers read the code
     * from the nested bundle. Needs an initialised context.
     */
    public void broadcastState(Bundle bundle) {
        final Intent intent = new Intent("threatScanner.intent.action.threat_scanner_state_changed");
        intent.putExtra("threatScanner.intent.extra.info", bundle);
        LocalBroadcastManager.getInstance(context).c(intent);
    }

    /**
     *  do Live Update
     */
    public void performLiveUpdate() {
        // Live updates need the files directory and the executor that init sets up.
        if (context == null) {
            Logger.debug("ThreatScanner","Live Update cannot be performed until ThreatScanner is initialised");
            return;
        }
        // A null or empty package list starts no task. Instead it broadcasts state 5 with patch
        // status code 1 and null success and fail bundles.
        if (packages == null || packages.size() == 0) {
            Logger.debug("ThreatScanner", "Live Update package is null");
            final Bundle bundle = new Bundle();
            bundle.putBundle("parsesuccessPackagesToBundle", null);
            bundle.putBundle("parsefailPackagesToBundle", null);
            bundle.putInt("threatScanner.intent.extra.param_patch_status_code", 1);
            bundle.putInt("threatScanner.intent.extra.state", 5);
            broadcastState(bundle);
            return;
        }
        // The task works in a "lutemp" directory under the app's files directory, and the path is
        // passed with a trailing separator.
        final LiveUpdateTask updateTask = new LiveUpdateTask(scanExecutor, context.getFilesDir().
                                               getAbsolutePath() + File.separator + "lutemp" + File.separator);
        ScanExecutors.getExecutor().execute(updateTask);
    }

    /**
     *  find latest scan completion time
     *
     *  @return time in millisecond
     *          else return -1
     */
    public long getLastScanTime() {
        // Returns -1 when the key was never stored or was removed by resetThreatScanner.
        final SharedPreferences preferences =
                context.getSharedPreferences("ThreatScannerPreference", Context.MODE_PRIVATE);
        return preferences.getLong("scanTimeInMillisecond", -1L);
    }

    /**
     * A thin pass-through to ThreatDatabase.update. setTrusted calls the same database method
     * directly.
     */
    public int update(Uri uri,ContentValues values, String selection,
                      String[] selectionArgs) {
        return this.threatDatabase.update(uri, values, selection, selectionArgs);
    }

    /**
     * Each matched URI code selects one table. Code 4098 is answered by queryThreatDetails, and
     * any unmatched URI returns null, so callers must null-check as getTrustStatus does.
     */
    public Cursor query(Uri uri,
                        String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Logger.debug("ThreatScanner",
                new StringBuilder("ContentProvider::query API")
                        .append(uri.toString())
                        .toString());
        ThreatDatabase database = this.threatDatabase;
        // The readable database is opened before matching, even for URIs that end up returning
        // null.
        SQLiteDatabase db = database.openHelper.getReadableDatabase();
        Cursor cursor = null;
        String table;
        switch (ThreatDatabase.URI_MATCHER.match(uri)) {
            case 4097:
                table = "threat";
                break;
            case 4098:
                return database.queryThreatDetails(projection, selection, selectionArgs, sortOrder);
            case 4099:
                table = "threatGraywareBehavior";
                break;
            case 4100:
                table = "threatBehaviorDescription";
                break;
            case 4102:
                table = "threatMalwareBehavior";
                break;
            default:
                table = null;
                break;
        }
        if (table != null) {
            cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        }
        return cursor;
    }

    /**
     * Uses the same URI mapping as query, adds group-by and having, and answers code 4103 with a
     * hand-built join run through rawQuery.
     */
    public Cursor queryFull(Uri uri,String[] projection, String selection,
                        String[] selectionArgs, String groupBy,
                        String having, String sortOrder) {
        Logger.debug("ThreatScanner",
                new StringBuilder("SQLiteDatabase::query API")
                        .append(uri.toString())
                        .toString());
        ThreatDatabase database = this.threatDatabase;
        SQLiteDatabase db = database.openHelper.getReadableDatabase();
        Cursor cursor = null;
        String table;
        switch (ThreatDatabase.URI_MATCHER.match(uri)) {
            case 4097:
                table = "threat";
                break;
            case 4098:
                return database.queryThreatDetails(projection, selection, selectionArgs, sortOrder);
            case 4099:
                table = "threatGraywareBehavior";
                break;
            case 4100:
                table = "threatBehaviorDescription";
                break;
            case 4102:
                table = "threatMalwareBehavior";
                break;
            case 4103: {
                // threats joined with their grayware behaviors
                StringBuffer sql = new StringBuffer("select ");
                // A null or empty projection selects "*". Example: projection
                // {"packageOrPath","isTrusted"}, selection "isTrusted = ?" and sortOrder
                // "packageOrPath" build "select packageOrPath,isTrusted from threat as t left join
                // threatGraywareBehavior as b on t._id = threatId where isTrusted = ?  order by
                // packageOrPath".
                int columnCount;
                if (projection == null) {
                    columnCount = 0;
                } else {
                    columnCount = projection.length;
                }
                if (columnCount == 0) {
                    sql.append("* ");
                } else {
                    for (int i = 0; i < columnCount; i++) {
                        sql.append(projection[i]);
                        if (i < columnCount - 1) {
                            sql.append(",");
                        }
                    }
                }
                sql.append(" from threat as t left join threatGraywareBehavior as b");
                sql.append(" on t._id = threatId");
                if (selection != null) {
                    sql.append(" where ");
                    sql.append(selection);
                    sql.append(" ");
                }
                // A null, empty or whitespace-only group-by, having or sort clause is left out.
                // selection is only null-checked, so an empty selection still appends " where ".
                if (groupBy != null && groupBy.trim().length() != 0) {
                    sql.append(" group by ");
                    sql.append(groupBy);
                }
                if (having != null && having.trim().length() != 0) {
                    sql.append(" having ");
                    sql.append(having);
                }
                if (sortOrder != null && sortOrder.trim().length() != 0) {
                    sql.append(" order by ");
                    sql.append(sortOrder);
                }
                Logger.debug("ThreatDatabase", sql.toString());
                // selectionArgs bind, in order, to the "?" placeholders inside selection.
                return database.openHelper.getReadableDatabase().rawQuery(sql.toString(), selectionArgs);
            }
            default:
                table = null;
                break;
        }
        if (table != null) {
            cursor = db.query(table, projection, selection, selectionArgs, groupBy, having, sortOrder);
        }
        return cursor;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The writable database is opened before matching, even when the URI matches nothing.
        SQLiteDatabase db = threatDatabase.openHelper.getWritableDatabase();
        int count = 0;
        // Only threat, behavior-description, grayware-behavior and malware-behavior rows can be
        // deleted here. Any other URI deletes nothing and returns 0.
        switch (ThreatDatabase.URI_MATCHER.match(uri)) {
            case 4097:
                // A null selection removes all rows of the table, which resetThreatScanner relies
                // on.
                count = db.delete("threat", selection,
                        selectionArgs);
                break;
            case 4100:
                count = db.delete("threatBehaviorDescription",
                        selection, selectionArgs);
                break;
            case 4099:
                count = db.delete("threatGraywareBehavior",
                        selection, selectionArgs);
                break;
            case 4102:
                count = db.delete("threatMalwareBehavior",
                        selection, selectionArgs);
                break;
            default:
                count = 0;
                break;
        }
        return count;
    }

    /**
     *  insert threat
     *
     * @param uri               uri of table
     * @param values            the values
     *      the uri is threat                   values need a non-empty packageOrPath
     *      the uri is behavior description     values need an _id; an existing row with it is replaced
     *      the uri is grayware behavior        values are inserted
     *      the uri is malware behavior         values are inserted
     *
     * @return uri with the new row id   successful
     *         uri with -1               threat without packageOrPath
     *         null                      nothing inserted
     */
    public Uri insert(@NonNull Uri uri, @NonNull ContentValues values) {
        ThreatDatabase database = this.threatDatabase;
        Uri result = null;
        switch (ThreatDatabase.URI_MATCHER.match(uri)) {
            case 4097: {
                String packageOrPath = values.getAsString("packageOrPath");
                // A null or empty packageOrPath skips the insert and returns the threat URI with
                // id -1.
                if (packageOrPath != null && packageOrPath.length() != 0) {
                    SQLiteDatabase db = database.openHelper.getWritableDatabase();
                    // SQLiteDatabase.insert returns -1 on failure, so a -1 id can also come from a
                    // failed insert of a valid row.
                    result = ContentUris.withAppendedId(ThreatConstants.ThreatUris.THREAT_URI,
                            db.insert("threat", null, values));
                } else {
                    Logger.debug("ThreatDatabase", "invalide packageOrPath");
                    result = ContentUris.withAppendedId(ThreatConstants.ThreatUris.THREAT_URI, -1L);
                }
                break;
            }
            case 4099: {
                SQLiteDatabase db = database.openHelper.getWritableDatabase();
                Logger.debug("ThreatDatabase", "insert grayware values");
                result = ContentUris.withAppendedId(ThreatConstants.ThreatUris.GRAYWARE_BEHAVIOR_URI,
                        db.insert("threatGraywareBehavior", null, values));
                break;
            }
            case 4100: {
                SQLiteDatabase db = database.openHelper.getWritableDatabase();
                // Without an _id nothing is written and null is returned. With one, the old row is
                // deleted and the new one inserted, so the id ends up with a single row.
                if (values.containsKey("_id")) {
                    db.delete("threatBehaviorDescription", String.format("%s=?", "_id"),
                            new String[]{values.getAsString("_id")});
                    result = ContentUris.withAppendedId(ThreatConstants.ThreatUris.BEHAVIOR_DESCRIPTION_URI,
                            db.insert("threatBehaviorDescription", null, values));
                }
                break;
            }
            case 4102: {
                SQLiteDatabase db = database.openHelper.getWritableDatabase();
                result = ContentUris.withAppendedId(ThreatConstants.ThreatUris.MALWARE_BEHAVIOR_URI,
                        db.insert("threatMalwareBehavior", null, values));
                break;
            }
            default:
                break;
        }
        return result;
    }

    /**
     *  delete by package name or path of threat
     *
     *  @param packageOrPath        package name or path
     *  @param isApp                true is app
     *
     *  @return true        delete successful
                false       nothing deleted
     */
    public boolean deleteByPackage(String packageOrPath, boolean isApp) {
        // Example: isApp true gives "packageOrPath = ? and threatType != ?" with args
        // {packageOrPath, "NonInstalledFile"}, matching app rows. isApp false uses "=", matching
        // only non-installed file rows.
        boolean deleteSuccess = false;
        String selection = String.format(Locale.US, "%s = ? and %s %s ?",
                "packageOrPath",
                "threatType", isApp ? "!=" : "=");
        String[] selectionArgs = {packageOrPath, ThreatType.NonInstalledFile.toString()};
        if (delete(ThreatConstants.ThreatUris.THREAT_URI, selection, selectionArgs) > 0) {
            deleteSuccess = true;
        }
        // Listeners are told only when at least one row was removed, so a miss broadcasts nothing.
        if (deleteSuccess) {
            notifyThreatChanged();
        }
        return deleteSuccess;
    }

    /**
     *  delete all threat of particular type of application
     *
     *  @param threatType        threat type
     *
     *  @return true        delete successful
                false       nothing deleted
     */
    public boolean deleteByType(ThreatType threatType) {
        boolean deleteSuccess = false;
        String selection = String.format(Locale.US, "%s = ?",
                "threatType");
        // toString of an enum constant is its name, which is what the threatType column is matched
        // against.
        String[] selectionArgs = {threatType.toString()};
        if (delete(ThreatConstants.ThreatUris.THREAT_URI, selection, selectionArgs) > 0) {
            deleteSuccess = true;
        }
        if (deleteSuccess) {
            notifyThreatChanged();
        }
        return deleteSuccess;
    }

    /**
     *  broadcast that the stored threats changed
     */
    public final void notifyThreatChanged() {
        // Uses the same action and info extra as other state changes, with state code 6.
        final Bundle bundle = new Bundle();
        bundle.putInt("threatScanner.intent.extra.state", 6);
        broadcastState(bundle);
        Logger.debug("ThreatScanner", "Notified ThreatChanged");
    }

    /**
     *  get trust
     *  @param packageOrPath        package name or path
     *
     *  @return
     *          1   trusted
     *          2   not trusted
     *          0   unknown
     */
    public int getTrustStatus(@NonNull String packageOrPath) {
        // An uninitialised scanner, an unmatched URI (null cursor) and no matching row all yield
        // 0.
        String[] projection = {"isTrusted"};
        String selection = String.format("%s = ?", "packageOrPath");
        String[] selectionArgs = {packageOrPath};
        Cursor cursor = query(ThreatConstants.ThreatUris.THREAT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return 0;
        }
        try {
            if (cursor.getCount() == 0) {
                return 0;
            }
            // When several rows share the path, only the first returned is read. Any isTrusted
            // value other than 1 counts as not trusted and yields 2.
            cursor.moveToFirst();
            boolean boolS = cursor.getInt(cursor.getColumnIndex("isTrusted")) == 1;
            return boolS ? 1 : 2;
        } finally {
            // The cursor is closed on every return path once it is non-null.
            cursor.close();
        }
    }

    /**
     *  set trust
     *  @param packageOrPath        package name or path
     *  @param isTrust              whether trusted
     *
     *  @return true        status update successful
                false       status update failed
     */
    public final boolean setTrusted(String packageOrPath , boolean isTrust) {
        // Every row with this packageOrPath is updated. If no row matches, false is returned and
        // nothing is broadcast.
        boolean success = false;
        boolean status;
        String selection = String.format("%s = ?", "packageOrPath");
        String[] selectionArgs = {packageOrPath};
        ContentValues values = new ContentValues();
        // Storing 1 or 0 lines up with getTrustStatus, which treats only 1 as trusted.
        values.put("isTrusted", isTrust? 1 : 0);
        status = threatDatabase.update(ThreatConstants.ThreatUris.THREAT_URI, values, selection, selectionArgs) > 0;
        if(status) {
            notifyThreatChanged();
            success = true;
        }
        return success;
    }

    /**
     * bundle :
     *      trust_migrate.threat_ids: list of threat ids
     *      {threatId} -> packageIdentifierType: int
     */
    public void broadcastTrustMigrated(final Map<Integer, Integer> trustInfo) {
        // A null or empty map sends nothing.
        if (trustInfo == null || trustInfo.isEmpty()) {
            Logger.debug("ThreatScanner", "threatIds are either empty or null");
            return;
        }
        Bundle intentExtras = new Bundle();
        ArrayList<Integer> threatIds = new ArrayList<>();
        // Example: {12→3, 40→1} gives extras "12"→3 and "40"→1 plus an id list of 12 and 40, in
        // the map's iteration order.
        for (Map.Entry<Integer, Integer> e : trustInfo.entrySet()) {
            int threatId = e.getKey();
            threatIds.add(threatId);
            intentExtras.putInt(String.valueOf(threatId), e.getValue());
        }
        intentExtras.putIntegerArrayList("threatScanner.intent.extra.trust_migrate.threat_ids", threatIds);
        // This uses its own action and extra key rather than broadcastState, so state-change
        // receivers do not get it.
        final Intent intent = new Intent("threatScanner.intent.action.threat_scanner_trust_migrated");
        intent.putExtra("threatScanner.intent.extra.trust.info", intentExtras);
        LocalBroadcastManager.getInstance(context).c(intent);
    }

    /**
     * Validates the job before handing it to the executor. Any rejection, or a false result from
     * the executor, produces a finished-with-failure broadcast.
     */
    public final void runSingleScan(final ScanConfig scanConfig) {
        final SingleScanJob job = new SingleScanJob(scanConfig, context);
        ScanExecutor executor = this.scanExecutor;
        boolean result;
        if (job.appCookie == null) {
            Logger.debug("SingleScanJob", "App cookie is null");
            result = false;
        } else if (!job.scanConfig.hasPackageOrPath() || job.packageInfo != null) {
            result = executor.runSingleScan(job);
        } else {
            Logger.debug("SingleScanJob", "PackageInfo is null");
            result = false;
        }
        // The failure broadcast uses threat index -1 and status code 1. For threat-index scans the
        // scanned package/path extra is null.
        if (!result) {
            Bundle bundle = new Bundle();
            bundle.putInt("threatScanner.intent.extra.threat_index", -1);
            bundle.putInt("threatScanner.intent.extra.param_scan_status_code", 1);
            bundle.putInt("threatScanner.intent.extra.scan_type", 0);
            bundle.putInt("threatScanner.intent.extra.state", 2);
            bundle.putString("threatScanner.intent.extra.scanned.PackageNameOrPath", scanConfig.packageOrPath);
            Logger.debug("ThreatScanner", "SendBroadCast Scan Finished with status code = 1threatIndex = -1");
            broadcastState(bundle);
        }
    }

    /**
     * A marker annotation with no members. SOURCE retention means it is not visible through
     * reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrustStatus {}
}
