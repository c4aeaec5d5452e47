/*
 * Queries the threat scanner for behavior rows of apps that are not malicious and not
 * non-installed files, and groups the rows per package into AppRiskEntry objects. It keeps only
 * apps that have a privacy risk category and sets their risk level. loadInBackground clears
 * packageApps, runs the query and passes the cursor to loadBehaviors. loadBehaviors buckets each
 * row by rating and records the highest confidence per behavior and package. classifyApps then
 * classifies each app from those confidences and drops the rest. Results live in packageApps, not
 * in the returned cursor, which is null on every normal return, so getSortedApps is read after a
 * load finishes.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.CursorLoader;
import android.support.v4.util.Pair;

import com.lanretro.feature.appadvisor.AppClassifier.ApplicationCategory.RiskCategory;
import com.lanretro.feature.threatscanner.ThreatScanner.ThreatType;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class PrivacyAppLoader extends CursorLoader {
    /**
     * Keyed by packageOrPath, rebuilt by each load, and read only through getSortedApps.
     */
    private final Map<String, AppRiskEntry> packageApps = new HashMap<>(0);

    public PrivacyAppLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    @Nullable
    public final Cursor loadInBackground() {
        Cursor cursor = null;
        String[] projection = new String[] {
                /* Application */
                "packageOrPath",
                "threatType",
                "securityRating",
                "isTrusted",
                /* PartnerService$GreywareBehavior$Behavior */
                "batteryBackground",
                "networkBackgroundMobile",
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
                "privacyCity"
        };

        // Keeps rows that are not malicious, are not a non-installed file, and have a confidence
        // of at least 30 or exactly 1. For example, confidence 20 is dropped but confidence 1 is
        // kept.
        String selection = String.format(Locale.US, "%s != ? AND %s != ? AND ( %s >= ? OR %s = ? )",
                "isMalicious",
                "threatType",
                "confidenceRating",
                "confidenceRating");

        String[] args = new String[] {
                "1",
                ThreatType.NonInstalledFile.name(),
                "30",
                "1"
        };

        // Cleared first so that apps from an earlier load do not carry into this one.
        packageApps.clear();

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
                SymLogger.debug("PrivacyAppLoader", "No grayware behaviors found");
            } else {
                SymLogger.debug("PrivacyAppLoader", cursor.getCount() + " grayware behaviors " +
                        "found");
                loadBehaviors(cursor);
                // Results stay in packageApps, and the finally block still closes the cursor
                // before this return.
                return null;
            }
        } catch (SQLiteException exception) {
            SymLogger.error("PrivacyAppLoader", "loadInBackground: " + exception.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // For an empty result packageApps stays empty. An SQLiteException thrown partway through
        // loadBehaviors can leave it partly filled and unclassified.
        return null;
    }

    @NonNull
    final List<AppRiskEntry> getSortedApps() {
        // Copies the values so that sorting does not touch the map. The order follows
        // AppRiskEntry.compareTo: lowest riskLevel first, with trusted apps counted as level 5.
        List<AppRiskEntry> sortedApps = new ArrayList<>(packageApps.values());
        Collections.sort(sortedApps);

        return sortedApps;
    }

    /**
     * In this method we run through all the behaviors in the db cursor and create structs
     * for each app that has one of the supported behaviors. Then based on the
     * behavior rating we add the behavior to the app's high/medium/low risk map. Depending
     * on the classification of the app we'll later set the app's risk level
     * by calling classifyApps()
     *
     * @param cursor behaviors cursor
     */
    private void loadBehaviors(@NonNull Cursor cursor) {
        // An empty cursor returns before classifyApps runs, which leaves packageApps empty.
        if (!cursor.moveToFirst()) {
            return;
        }
        // The battery and network background ratings are read from the first row only and are
        // passed unchanged to the classifier for every app.
        PartnerService$PerformanceRating$ScoreRating batteryRatingBackground = PartnerService$PerformanceRating$ScoreRating.valueOf(cursor.getInt(cursor.getColumnIndex(
                "batteryBackground")));
        PartnerService$PerformanceRating$ScoreRating networkRatingBackground = PartnerService$PerformanceRating$ScoreRating.valueOf(cursor.getInt(cursor.getColumnIndex(
                "networkBackgroundMobile")));

        // Map that holds the highest confidence rating of each grayware behavior per package
        Map<String, Map<PartnerService$GreywareBehavior$Behavior, Integer>> packageBehaviors = new HashMap<>(0);

        do {
            String behaviorName = cursor.getString(cursor.getColumnIndex("descId"));
            PartnerService$GreywareBehavior$Behavior behavior = BehaviorInfo.fromName(behaviorName);
            // Inside a do-while, continue jumps to the moveToNext test, so an unknown row is
            // skipped and the loop still advances.
            if (behavior == null) {
                SymLogger.error("PrivacyAppLoader", "Skip non-privacy behavior: " + behaviorName);
                continue;
            }

            int securityLevel = cursor.getInt(cursor.getColumnIndex("confidenceRating"));
            // This rating comes from the behavior together with this row's confidence, and it
            // picks the bucket below. packageBehaviors, in contrast, stores the raw confidence.
            PartnerService$PerformanceRating$ScoreRating behaviorScoreRating = BehaviorUtils.getRatingForLevel(behavior,
                    securityLevel);

            String packageName = cursor.getString(cursor.getColumnIndex("packageOrPath"));
            // Keeps the highest confidence per behavior: rows of 40, 70 and 50 for one behavior
            // leave 70.
            if (packageBehaviors.containsKey(packageName)) {
                Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviors = packageBehaviors.get(packageName);
                if (behaviors.containsKey(behavior)) {
                    Integer behaviorCount = behaviors.get(behavior);
                    behaviors.put(behavior, behaviorCount < securityLevel
                            ? securityLevel : behaviorCount);
                } else {
                    behaviors.put(behavior, securityLevel);
                }
                packageBehaviors.put(packageName, behaviors);
            } else {
                Map<PartnerService$GreywareBehavior$Behavior, Integer> behaviors = new HashMap<>(1);
                behaviors.put(behavior, securityLevel);
                packageBehaviors.put(packageName, behaviors);
            }

            // An app is created from the first row of its package, so its trust and system flags
            // come from that row. Every app here also has a packageBehaviors entry, and
            // classifyApps relies on that.
            AppRiskEntry app = packageApps.get(packageName);
            if (app == null) {
                String threatType = cursor.getString(cursor.getColumnIndex("threatType"));
                boolean isSystemApp = threatType.equals(ThreatType.InstalledSystemApp.name());
                boolean isTrusted = cursor.getInt(cursor.getColumnIndex("isTrusted")) > 0;

                app = new AppRiskEntry(packageName, isTrusted, isSystemApp);
                packageApps.put(app.packageName, app);
            }

            SymLogger.debug("PrivacyAppLoader", "packageName:" + packageName + " scoreRating:"
                    + behaviorScoreRating.toString());

            // Add the behavior to the high, medium or low bucket of the app; the classifier
            // later decides which of those buckets applies to the app
            Set<PartnerService$GreywareBehavior$Behavior> filterBehavior = new HashSet<>(1);
            filterBehavior.add(behavior);
            // Only behaviors that filterKnown keeps get a bucket. The others are still recorded in
            // packageBehaviors, so they still reach the classifier.
            if (!BehaviorInfo.filterKnown(filterBehavior).isEmpty()) {
                int severity;
                Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorMap = null;
                // HIGH, MEDIUM and LOW map to severity 1, 2 and 3, the same values classifyApps
                // uses for riskLevel. Any other rating leaves behaviorMap null, and the row adds
                // no entry.
                switch (behaviorScoreRating) {
                    case HIGH:
                        severity = 1;
                        behaviorMap = app.highRiskBehaviors;
                        break;
                    case MEDIUM:
                        severity = 2;
                        behaviorMap = app.mediumRiskBehaviors;
                        break;
                    case LOW:
                        severity = 3;
                        behaviorMap = app.lowRiskBehaviors;
                        break;
                    default:
                        severity = 0;
                        break;
                }

                if (behaviorMap != null) {
                    // One BehaviorInfo per behavior per bucket collects an AppEntry for every
                    // matching row.
                    BehaviorInfo behaviorInfo = behaviorMap.get(behavior);
                    if (behaviorInfo == null) {
                        behaviorInfo = new BehaviorInfo(behavior, severity);
                        behaviorMap.put(behavior, behaviorInfo);
                    }

                    AppEntry entry = new AppEntry(
                            cursor.getString(cursor.getColumnIndex("packageOrPath")),
                            cursor.getInt(cursor.getColumnIndex("privacyLeakTypeId")),
                            cursor.getDouble(cursor.getColumnIndex("privacyLatitude")),
                            cursor.getDouble(cursor.getColumnIndex("privacyLongitude")),
                            cursor.getString(cursor.getColumnIndex("privacyDomainOrIp")),
                            cursor.getString(cursor.getColumnIndex("privacyCompanyName")),
                            cursor.getString(cursor.getColumnIndex("privacyCountryName")),
                            cursor.getString(cursor.getColumnIndex("privacyAddress")),
                            cursor.getString(cursor.getColumnIndex("privacyCity")));
                    behaviorInfo.items.add(entry);
                    // selectionIndex counts selected entries, and hasDetections later treats any
                    // count above zero as a detection.
                    if (entry.isSelected()) {
                        behaviorInfo.selectionIndex++;
                    }
                }
            }
        } while (cursor.moveToNext());

        // Classification waits until all rows are read, because it needs each package's final
        // highest confidences.
        classifyApps(batteryRatingBackground, networkRatingBackground, packageBehaviors);
    }

    /**
     * In this method we set the risk level of each app based on its privacy risk
     * classification (AppClassifier.classify()). Apps without a privacy risk are removed.
     */
    private void classifyApps(PartnerService$PerformanceRating$ScoreRating batteryRatingBackground,
                              PartnerService$PerformanceRating$ScoreRating networkRatingBackground,
                              Map<String, Map<PartnerService$GreywareBehavior$Behavior, Integer>> packageBehaviors) {
        // Removal is deferred until the loop ends, because removing from packageApps while
        // iterating its values would throw ConcurrentModificationException.
        List<String> appsToRemove = new ArrayList<>(0);

        for (AppRiskEntry app : packageApps.values()) {
            // The classifier receives this package's highest confidence per behavior plus the
            // shared battery and network ratings.
            List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> list = AppClassifier.classify(
                    packageBehaviors.get(app.packageName),
                    batteryRatingBackground,
                    networkRatingBackground).getRiskRatings();

            Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating> privacyRiskPair = findRiskPair(list,
                    RiskCategory.PRIVACY_RISK);

            boolean needClassification = privacyRiskPair != null;
            // Only the privacy risk rating matters here, and an app without one is marked for
            // removal.
            PartnerService$PerformanceRating$ScoreRating scoreRating = needClassification ? privacyRiskPair.second : PartnerService$PerformanceRating$ScoreRating.UNKNOWN;

            if (needClassification) {
                SymLogger.debug("PrivacyAppLoader", "packageName:" + app.packageName
                        + " scoreRating from AppClassifier:" + scoreRating.toString());

                Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorMap;
                // The rating chooses which single bucket sets riskLevel, topBehavior and
                // hasDetections. The other buckets are left as loaded. Any other rating keeps the
                // default level 3 with no top behavior, and the app is not removed.
                switch (scoreRating) {
                    case HIGH:
                        behaviorMap = app.highRiskBehaviors;
                        applyRiskLevel(app, 1, behaviorMap);
                        break;
                    case MEDIUM:
                        behaviorMap = app.mediumRiskBehaviors;
                        applyRiskLevel(app, 2, behaviorMap);
                        break;
                    case LOW:
                        behaviorMap = app.lowRiskBehaviors;
                        applyRiskLevel(app, 3, behaviorMap);
                        // True unless both the intrusive-ads and the unusual-behaviour categories
                        // are present. For example, with a LOW privacy rating and only intrusive
                        // ads, !true || !false gives true.
                        app.lowRiskOnly = !hasRiskCategory(list, RiskCategory.INTRUSIVE_ADS_RISK)
                                || !hasRiskCategory(list, RiskCategory.UNUSUAL_BEHAVIOUR_RISK);
                        break;
                    default:
                        break;
                }
            } else {
                appsToRemove.add(app.packageName);
            }
            SymLogger.debug("PrivacyAppLoader", app.packageName + " risk level = "
                    + app.riskLevel);
        }

        if (!appsToRemove.isEmpty()) {
            // Removing through keySet drops the matching entries from the map itself.
            packageApps.keySet().removeAll(appsToRemove);
        }
    }

    private void applyRiskLevel(@NonNull AppRiskEntry app,
                                int appRiskLevel,
                                @NonNull Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorMap) {
        app.riskLevel = appRiskLevel;
        // keySet is a live view, so these removals delete ad and system-change behaviors from the
        // bucket map itself. They run before pickTopBehavior and hasDetections so that neither
        // sees those behaviors.
        Set<PartnerService$GreywareBehavior$Behavior> knownBehaviors = behaviorMap.keySet();
        knownBehaviors.removeAll(BehaviorUtils.getAllAdBehaviors());
        knownBehaviors.removeAll(BehaviorUtils.getSystemChangeBehaviors());
        app.topBehavior = pickTopBehavior(new ArrayList<>(behaviorMap.values()));
        app.hasDetections = hasDetections(behaviorMap);
    }

    private static boolean hasRiskCategory(List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> riskCategories,
                                           RiskCategory riskCategory) {
        return findRiskPair(riskCategories, riskCategory) != null;
    }

    @Nullable
    private static Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating> findRiskPair(
            List<Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating>> riskCategories,
            RiskCategory riskCategory) {
        // Scans the list in order and returns the first pair whose category matches, or null when
        // none does.
        for (Pair<RiskCategory, PartnerService$PerformanceRating$ScoreRating> riskCategoryScoreRatingPair : riskCategories) {
            if (riskCategoryScoreRatingPair.first.equals(riskCategory)) {
                return riskCategoryScoreRatingPair;
            }
        }
        return null;
    }

    @Nullable
    private BehaviorInfo pickTopBehavior(@NonNull List<BehaviorInfo> behaviors) {
        // An empty bucket, including one emptied by the removals in applyRiskLevel, yields a null
        // top behavior.
        if (behaviors.isEmpty()) {
            return null;
        }
        // Sorts the caller's list, which is a copy rather than the map, and returns the first
        // element under BehaviorCountComparator's order.
        Collections.sort(behaviors, new BehaviorCountComparator(this));
        return behaviors.get(0);
    }

    private static boolean hasDetections(@NonNull Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorGroupMap) {
        // An empty map returns false.
        for (BehaviorInfo group : behaviorGroupMap.values()) {
            if (group.selectionIndex > 0) {
                return true;
            }
        }

        return false;
    }
}
