/*
 * Builds, on the loader's background thread, a cursor of apps for one card kind picked by the
 * integer given at construction. Each kind queries the threat scanner reached through
 * AppAdvisorHelper, mostly leaving out rows marked malicious, rows marked trusted and rows of the
 * non-installed-file threat type; kind 1 instead selects only trusted rows. Some kinds return the
 * query cursor as is. Others hand it to a builder that reads each row, checks its behaviors
 * through BehaviorUtils and copies the surviving rows into a MatrixCursor with its own columns and
 * order. Each builder closes the source cursor, so the caller owns only the returned cursor, which
 * is null for an unknown kind or a failed query.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public final class AppCardLoader extends CursorLoader {
    /**
     * Picks the branch in loadInBackground: values 1 through 8 each have a case, and any other
     * value gives a null cursor.
     */
    private final int cardType;

    /**
     * No URI, projection or selection goes to the superclass, because loadInBackground is
     * overridden and builds each query itself.
     */
    public AppCardLoader(@NonNull Context context, int type) {
        super(context);
        cardType = type;
    }

    @Override
    public final Cursor loadInBackground() {
        Cursor cursor;
        switch (cardType) {
            // apps with system-changing behaviors
            case 2: {
                // These behavior names become the IN list matched against descId and are passed on
                // to buildDescCursor, so the query and the risk check use the same set.
                final List<String> sysBehaviors = BehaviorUtils
                        .behaviorsToNames(BehaviorUtils.getSystemChangeBehaviors());
                final String[] projection = {String.format("%s", "t._id"),
                        "packageOrPath"};
                // The names are joined into the SQL text, each wrapped in double quotes, so names
                // A and B give descId in ("A","B"); only the three flag comparisons use bound
                // arguments. An empty name list gives in ("").
                final String selection = String
                        .format("%s != ? AND %s != ? AND %s != ? AND %s in (\""
                                + TextUtils.join("\",\"", sysBehaviors) + "\")",
                                "isMalicious",
                                "threatType",
                                "isTrusted", "descId");
                // Bound in placeholder order: isMalicious != 1, threatType != the NonInstalledFile
                // name, isTrusted != 1.
                final String[] selectionArgs = {"1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "1"};
                final String sortOrder = String.format("%s", "t._id");

                AppAdvisorHelper.getInstance();
                // The projection prefixes _id with t for this join query; the last two arguments
                // are passed as null.
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.behaviorJoinUri, projection, selection, selectionArgs,
                                sortOrder, null, null);

                // Only a non-empty result is rebuilt, so an empty cursor comes back unclosed with
                // two columns instead of the builder's three.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor = buildDescCursor(cursor, sysBehaviors);
                }
                break;
            }
            // apps with ad behaviors
            case 7: {
                // Same query shape as kind 2, with the ad behavior names used both in the IN list
                // and in the later risk check.
                final List<String> adBehaviors = BehaviorUtils
                        .behaviorsToNames(BehaviorUtils.getAdBehaviors());
                final String[] projection = {String.format("%s", "t._id"),
                        "packageOrPath"};
                final String selection = String.format("%s != ? AND %s != ? AND %s != ? AND %s in (\""
                                + TextUtils.join("\",\"", adBehaviors) + "\")",
                        "isMalicious", "threatType",
                        "isTrusted", "descId");
                final String[] selectionArgs = {"1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "1"};
                final String sortOrder = String.format("%s", "t._id");

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.behaviorJoinUri, projection, selection, selectionArgs,
                                sortOrder, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor = buildDescCursor(cursor, adBehaviors);
                }
                break;
            }
            // apps using battery in the background
            case 3: {
                // Keeps rows whose batteryBackground is at least 3. The descending sort puts the
                // heaviest users first, and the raw cursor is returned with that column included.
                final String[] projection = {"_id", "packageOrPath",
                        "batteryBackground"};
                final String where = String
                        .format("%s != ? AND %s != ? AND %s != ? AND %s >= ?",
                                "isMalicious",
                                "threatType",
                                "isTrusted",
                                "batteryBackground");
                final String[] whereArgs = {"1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "1", "3"};
                final String sortOrder = String.format("%s DESC",
                        "batteryBackground");

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.threatUri, projection, where, whereArgs, sortOrder);
                break;
            }
            // apps using mobile data in the background
            case 4: {
                // Same as kind 3 but filters and sorts on networkBackgroundMobile, again with a
                // lower bound of 3.
                final String[] projection = {"_id", "packageOrPath",
                        "networkBackgroundMobile"};
                final String where = String
                        .format("%s != ? AND %s != ? AND %s != ? AND %s >= ?",
                                "isMalicious",
                                "threatType",
                                "isTrusted",
                                "networkBackgroundMobile");
                final String[] whereArgs = {"1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "1", "3"};
                final String sortOrder = String.format("%s DESC",
                        "networkBackgroundMobile");

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.threatUri, projection, where, whereArgs, sortOrder);
                break;
            }
            // recently installed apps
            case 5: {
                // No sort order is given, because buildRecentCursor reorders the rows by install
                // time.
                final String[] projection = {"_id", "packageOrPath"};

                final String where = String
                        .format("%s != ? AND %s != ? AND %s != ? and %s != ?",
                                "isMalicious",
                                "isTrusted",
                                "threatType",
                                "securityRating");

                // The placeholder order here differs from the other kinds: isMalicious != 1,
                // isTrusted != 1, threatType != NonInstalledFile, securityRating != 0.
                final String[] whereArgs = {"1", "1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "0"};

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.threatUri, projection, where, whereArgs, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor = buildRecentCursor(cursor);
                }
                break;
            }
            // apps with risky behaviors
            case 6: {
                final List<String> allBehaviors = BehaviorUtils
                        .behaviorsToNames(BehaviorInfo.getAllBehaviors());
                final String[] projection = {String.format("%s", "t._id"),
                        "packageOrPath"};
                final String selection = String.format("%s != ? AND %s != ? AND %s != ? AND %s in (\""
                                + TextUtils.join("\",\"", allBehaviors) + "\")",
                        "isMalicious",
                        "threatType",
                        "isTrusted",
                        "descId");

                final String[] selectionArgs = {"1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "1"};
                final String sortOrder = String.format("%s", "t._id");

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.behaviorJoinUri, projection, selection,
                                selectionArgs, sortOrder, null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor = buildDescCursor(cursor, allBehaviors);
                }
                break;
            }

            // apps without high or medium risk behaviors
            case 8: {
                // The query is the same as kind 5; only the builder differs, picking apps without
                // high or medium risk behaviors instead of recent installs.
                final String[] projection = {"_id", "packageOrPath"};

                final String where = String
                        .format("%s != ? AND %s != ? AND %s != ? and %s != ?",
                                "isMalicious",
                                "isTrusted",
                                "threatType",
                                "securityRating");

                final String[] whereArgs = {"1", "1",
                        ThreatScanner.ThreatType.NonInstalledFile.name(), "0"};

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.threatUri, projection, where, whereArgs, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor = buildUntrustedCursor(cursor);
                }
                break;
            }

            // apps the user trusts
            case 1: {
                // Only the trusted flag is tested, so rows marked malicious or of the
                // non-installed-file type still appear here if trusted.
                final String[] projection = {"_id", "packageOrPath"};

                final String where = String.format("%s = ? ", "isTrusted");

                final String[] whereArgs = {"1"};

                AppAdvisorHelper.getInstance();
                cursor = AppAdvisorHelper.getThreatScanner()
                        .query(ThreatUris.threatUri, projection, where, whereArgs, null);
                break;
            }

            // An unknown card type is logged and falls through to the null-cursor warning below.
            default:

                SymLogger.warn("AppCardLoader", "Invalid Card Type" + cardType);
                cursor = null;
                break;
        }

        // Logs a null result from any branch, whether the type was invalid or the query returned
        // null.
        if (cursor == null) {
            SymLogger.warn("AppCardLoader", "Null cursor returned");
        }
        return cursor;
    }

    /**
     * Keeps apps first installed within the last 30 days, skips this app's own package, and
     * returns rows newest first with an is_risky flag from the combined behavior list.
     */
    private Cursor buildRecentCursor(Cursor cursor) {
        final List<String> recentRiskBehaviors = new ArrayList<>();

        // Keyed by first install time in reverse order so iteration runs newest first. Apps
        // with the same install millisecond share one entry list.
        final Map<Long, List<Pair<String, Integer>>> packageMap = new TreeMap<>(
                Collections.reverseOrder());

        // The list joins three behavior sources; a name found in more than one source appears more
        // than once.
        recentRiskBehaviors.addAll(
                BehaviorUtils.behaviorsToNames(BehaviorInfo.getAllBehaviors()));
        recentRiskBehaviors
                .addAll(BehaviorUtils.behaviorsToNames(BehaviorUtils.getSystemChangeBehaviors()));
        recentRiskBehaviors
                .addAll(BehaviorUtils.behaviorsToNames(BehaviorUtils.getAllAdBehaviors()));

        final String[] projection = {"_id", "packageOrPath",
                "is_risky"};

        final PackageManager pm = getContext().getPackageManager();
        final MatrixCursor matrixCursor = new MatrixCursor(projection);
        // Rewinds before the loop so every row is visited wherever the cursor was left.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String packageName = cursor.getString(cursor.getColumnIndex("packageOrPath"));

            // This app's own package is never listed.
            if (!getContext().getPackageName().equals(packageName)) {
                try {
                    PackageInfo pckInfo = pm.getPackageInfo(packageName, 0);
                    SymLogger.debug("AppCardLoader", "PackageName - " + packageName);
                    if (pckInfo != null) {
                        // The conversion truncates toward zero, so an install 30 days and 23 hours
                        // ago gives 30 and is still within range, while 31 full days is left out.
                        int pastDaysInstalled = (int) TimeUnit.DAYS.convert(
                                System.currentTimeMillis() - pckInfo.firstInstallTime,
                                TimeUnit.MILLISECONDS);

                        final boolean isRangeMet = (pastDaysInstalled <= 30);
                        SymLogger.debug("AppCardLoader", "Past Days: " + pastDaysInstalled);

                        if (isRangeMet) {
                            int idValue = cursor
                                    .getInt(cursor.getColumnIndex("_id"));

                            // Apps installed in the same millisecond are stored under one key, in
                            // cursor order.
                            addToGroup(packageMap, pckInfo.firstInstallTime,
                                    new Pair<String, Integer>(packageName, idValue));
                        }
                    }
                } catch (PackageManager.NameNotFoundException ne) {
                    // A package no longer installed is logged and left out of the result.
                    SymLogger.error("AppCardLoader",
                            "PackageInfo not found for package - " + packageName);
                }
            }
        }

        //For each set retrieved from the packagemap, get their behaviors and build cursor
        for (Map.Entry<Long, List<Pair<String, Integer>>> currentEntry : packageMap.entrySet()) {
            // The outer loop runs newest install time first because of the reversed map; within a
            // group, cursor order holds.
            for (Pair<String, Integer> packagePair : currentEntry.getValue()) {

                // Behaviors are looked up by the row's _id, held as the second element of the
                // pair.
                final List<PartnerService$GreywareBehavior$Behavior> riskBehaviors = BehaviorUtils
                        .loadThreatBehaviors(packagePair.second, recentRiskBehaviors);

                // Values follow the projection order: _id, package name, and the boolean risk
                // result as is_risky.
                matrixCursor.addRow(new Object[]{packagePair.second, packagePair.first,
                        BehaviorUtils.isHighOrMediumRisk(riskBehaviors)});
            }
        }
        // The source cursor is closed only after all its rows have been copied.
        cursor.close();

        return matrixCursor;
    }

    /**
     * Keeps only rows whose listed behaviors are high or medium risk, and puts the first element
     * of the sorted behavior list into the descId column. Unlike the other builders, it does not
     * skip this app's own package, and it keeps the query's order.
     */
    private static Cursor buildDescCursor(@NonNull Cursor s,
                                          @NonNull List<String> riskBehaviors) {
        final String[] projection = {"_id", "packageOrPath",
                "descId"};
        final MatrixCursor matrixCursor = new MatrixCursor(projection);
        // Rewinds so the loop starts at the first row.
        s.moveToPosition(-1);
        while (s.moveToNext()) {
            int idValue = s.getInt(s.getColumnIndex("_id"));
            final String packageName = s
                    .getString(s.getColumnIndex("packageOrPath"));
            final List<PartnerService$GreywareBehavior$Behavior> behaviors = BehaviorUtils
                    .loadThreatBehaviors(idValue, riskBehaviors);
            if (BehaviorUtils.isHighOrMediumRisk(behaviors)) {
                // The row keeps just the first entry of the list returned by sortBehaviors.
                final List<PartnerService$GreywareBehavior$Behavior> riskList =
                        BehaviorUtils.sortBehaviors(behaviors);
                matrixCursor
                        .addRow(new Object[]{idValue, packageName, riskList.get(0)});
            }
        }
        // Closes the source cursor; only the MatrixCursor is returned.
        s.close();
        return matrixCursor;
    }

    /**
     * Appends a value to the list kept under a key, creating the list the first time the key is
     * seen, so values under one key keep the order they were added.
     */
    private static <K> void addToGroup(Map<K, List<Pair<String, Integer>>> map, K key,
                                       Pair<String, Integer> value) {
        List<Pair<String, Integer>> group = map.get(key);
        if (group == null) {
            group = new ArrayList<>();
            map.put(key, group);
        }
        group.add(value);
    }

    /**
     * Keeps apps outside this package whose behaviors are not high or medium risk, and orders them
     * by label. The label is used only as the sort key and is not part of the output columns.
     */
    private Cursor buildUntrustedCursor(Cursor cursor) {
        final List<String> unstrustedBehaviors = new ArrayList<>();

        // Keyed by label; apps with the same label share one entry list.
        final Map<String, List<Pair<String, Integer>>> packageMap = new TreeMap<String, List<Pair<String, Integer>>>();

        // Uses the same three-source behavior list as buildRecentCursor, duplicates included.
        unstrustedBehaviors.addAll(
                BehaviorUtils.behaviorsToNames(BehaviorInfo.getAllBehaviors()));
        unstrustedBehaviors
                .addAll(BehaviorUtils.behaviorsToNames(BehaviorUtils.getSystemChangeBehaviors()));
        unstrustedBehaviors
                .addAll(BehaviorUtils.behaviorsToNames(BehaviorUtils.getAllAdBehaviors()));

        final String[] projection = {"_id", "packageOrPath"};

        MatrixCursor matrixCursor = new MatrixCursor(projection);

        PackageManager pm = getContext().getPackageManager();

        // Rewinds so every row is read.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String appName = null;
            String packageName = cursor.getString(cursor.getColumnIndex("packageOrPath"));

            if (!getContext().getPackageName().equals(packageName)) {
                int idValue = cursor.getInt(cursor.getColumnIndex("_id"));

                // Behaviors are loaded before the package lookup, so a package that fails the risk
                // check is never looked up.
                final List<PartnerService$GreywareBehavior$Behavior> behaviors = BehaviorUtils
                        .loadThreatBehaviors(idValue, unstrustedBehaviors);
                //Build List of apps without Highrisk
                if (!BehaviorUtils.isHighOrMediumRisk(behaviors)) {
                    try {
                        // Loads the user-visible label; a package that is not found leaves appName
                        // null.
                        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                        appName = info.loadLabel(pm).toString();

                    } catch (PackageManager.NameNotFoundException ne) {
                        SymLogger.error("AppCardLoader",
                                "PackageInfo not found for package - " + packageName);
                    }

                    // With a label the app sorts by that label; without one it falls back to its
                    // package name, and both kinds of key sort together in one map.
                    if (appName != null) {
                        addToGroup(packageMap, appName,
                                new Pair<String, Integer>(packageName, idValue));
                    } else {
                        addToGroup(packageMap, packageName,
                                new Pair<String, Integer>(packageName, idValue));
                    }
                }
            }
        }

        // Walks the groups in key order; apps sharing a label keep cursor order.
        for (Map.Entry<String, List<Pair<String, Integer>>> currentEntry : packageMap.entrySet()) {
            for (Pair<String, Integer> packagePair : currentEntry.getValue()) {
                // Values follow the projection order: _id, then package name.
                matrixCursor.addRow(new Object[]{packagePair.second, packagePair.first});
            }
        }
        // Closes the source cursor after copying, as the other builders do.
        cursor.close();
        return matrixCursor;
    }
}
