/*
 * Collects privacy behavior rows from the threat scanner into behaviorsByLevel, filing each
 * AppEntry under a level and a behavior rather than under an app. loadInBackground clears the map,
 * queries only the behaviors that BehaviorInfo lists, and sorts each row into a level through
 * getBehaviorGroup, which creates groups on first use. Callers read behaviorsByLevel after a load,
 * and the sorted map yields levels in ascending order.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.lanretro.feature.threatscanner.ThreatScanner.ThreatType;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

final class PrivacyBehaviorLoader extends CursorLoader {
    @VisibleForTesting
    final SortedMap<Integer, HashMap<PartnerService$GreywareBehavior$Behavior, BehaviorInfo>> behaviorsByLevel = new TreeMap<>();

    public PrivacyBehaviorLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    public final Cursor loadInBackground() {
        behaviorsByLevel.clear();
        Cursor cursor = null;
        String[] projection = new String[] {
                /* Application */
                "packageOrPath",
                "threatType",
                /* PartnerService$GreywareBehavior$Behavior */
                "descId",
                "threatId",
                "confidenceRating",
                "severityRating",
                /* Privacy */
                "privacyLeakTypeId",
                "privacyDomainOrIp",
                "privacyLatitude",
                "privacyLongitude",
                "privacyCompanyName",
                "privacyCountryName",
                "privacyAddress",
                "privacyCity",
                "isTrusted"
        };

        // Behavior names are written into the SQL as a quoted IN list, so names A and B become in
        // ("A","B"), while the other values are bound from args. The confidence rule is the same
        // as elsewhere: at least 30 or exactly 1.
        String selection = String.format("%s != ? AND %s in (\"%s\") AND %s != ? AND (%s >= ?" +
                        " OR %s = ?)", "isMalicious", "descId",
                TextUtils.join("\",\"", BehaviorUtils.behaviorsToNames(BehaviorInfo.getAllBehaviors())),
                "threatType", "confidenceRating", "confidenceRating");

        String[] args = new String[] {
                "1",
                ThreatType.NonInstalledFile.name(),
                "30",
                "1"
        };

        try {
            AppAdvisorHelper.getInstance();
            cursor = AppAdvisorHelper.getThreatScanner().query(ThreatUris.behaviorJoinUri,
                    projection,
                    selection,
                    args,
                    null,
                    null,
                    "b._id");

            if (cursor == null || cursor.getCount() == 0) {
                SymLogger.info("PrivacyBehaviorLoader", "No entries found.");
            } else {
                SymLogger.debug("PrivacyBehaviorLoader", "Number of entries: "
                        + cursor.getCount());

                if (cursor.moveToFirst()) {
                    do {
                        String behaviorName = cursor.getString(cursor.getColumnIndex(
                                "descId"));
                        PartnerService$GreywareBehavior$Behavior behavior = BehaviorInfo.fromName(behaviorName);
                        if (behavior == null) {
                            SymLogger.error("PrivacyBehaviorLoader", "Not supported behavior: "
                                    + behaviorName);
                            // continue inside a do-while still reaches moveToNext, so the loop
                            // moves past this row.
                            continue;
                        }
                        // Photo and video behaviors without user interaction are counted under
                        // their with-interaction variants, so each pair shares one group.
                        if (behavior == PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITHOUT_USER_INTERACTION) {
                            behavior = PartnerService$GreywareBehavior$Behavior.PHOTO_INFO_WITH_USER_INTERACTION;
                        } else if (behavior == PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITHOUT_USER_INTERACTION) {
                            behavior = PartnerService$GreywareBehavior$Behavior.VIDEO_INFO_WITH_USER_INTERACTION;
                        }

                        AppEntry appEntry = new AppEntry(
                                cursor.getString(cursor.getColumnIndex("packageOrPath")),
                                cursor.getInt(cursor.getColumnIndex("privacyLeakTypeId")),
                                cursor.getDouble(cursor.getColumnIndex("privacyLatitude")),
                                cursor.getDouble(cursor.getColumnIndex("privacyLongitude")),
                                cursor.getString(cursor.getColumnIndex("privacyDomainOrIp")),
                                cursor.getString(cursor.getColumnIndex("privacyCompanyName")),
                                cursor.getString(cursor.getColumnIndex("privacyCountryName")),
                                cursor.getString(cursor.getColumnIndex("privacyAddress")),
                                cursor.getString(cursor.getColumnIndex("privacyCity")));

                        // The checks run in order. A trusted row goes to level 5 whatever its
                        // confidence. Otherwise confidence 1 goes to level 4. Only after that does
                        // the behavior's rating pick a level from 1 to 3, so a trusted row with
                        // confidence 1 lands at 5.
                        if (cursor.getInt(cursor.getColumnIndex("isTrusted")) > 0) {
                            getBehaviorGroup(behavior, 5).items.add(appEntry);
                        } else if (cursor.getInt(cursor.getColumnIndex("confidenceRating"))
                                == 1) {
                            getBehaviorGroup(behavior, 4).items.add(appEntry);
                        } else {
                            // Unlike the checks above, this rating depends on the behavior alone
                            // and not on the row's confidence.
                            PartnerService$PerformanceRating$ScoreRating rating = BehaviorUtils.getBehaviorRating(behavior);
                            if (rating == PartnerService$PerformanceRating$ScoreRating.HIGH) {
                                getBehaviorGroup(behavior, 1).items.add(appEntry);
                            } else if (rating == PartnerService$PerformanceRating$ScoreRating.MEDIUM) {
                                getBehaviorGroup(behavior, 2).items.add(appEntry);
                            } else if (rating == PartnerService$PerformanceRating$ScoreRating.LOW) {
                                getBehaviorGroup(behavior, 3).items.add(appEntry);
                            } else {
                                SymLogger.error("PrivacyBehaviorLoader", "Unknown behavior:"
                                        + behaviorName + ", severity of " + rating + ", ignoring");
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (SQLiteException exception) {
            SymLogger.error("PrivacyBehaviorLoader", "loadInBackground: "
                    + exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Always returns null; results are kept in behaviorsByLevel, which is cleared at the start
        // of each load.
        return null;
    }

    /**
     * Gets or creates the BehaviorInfo for a behavior at a level, adding that level's map on first
     * use. The BehaviorInfo's severity equals the level key, and later rows for the same behavior
     * and level share one group.
     */
    private BehaviorInfo getBehaviorGroup(@NonNull PartnerService$GreywareBehavior$Behavior behavior, int severity) {
        if (behaviorsByLevel.containsKey(severity)) {
            HashMap<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorSeverityMap = behaviorsByLevel.get(severity);
            if (behaviorSeverityMap.containsKey(behavior)) {
                return behaviorSeverityMap.get(behavior);
            } else {
                BehaviorInfo behaviorSeverity = new BehaviorInfo(behavior, severity);
                behaviorSeverityMap.put(behavior, behaviorSeverity);
                return behaviorSeverity;
            }
        } else {
            BehaviorInfo behaviorSeverity = new BehaviorInfo(behavior, severity);
            HashMap<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorSeverityMap = new HashMap<>();
            behaviorSeverityMap.put(behavior, behaviorSeverity);
            behaviorsByLevel.put(severity, behaviorSeverityMap);
            return behaviorSeverity;
        }
    }
}
