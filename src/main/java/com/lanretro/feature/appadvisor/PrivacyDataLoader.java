/*
 * Counts risky apps at each rating level for the privacy report. loadInBackground runs four
 * counting queries against the threat scanner and stores the results in fields instead of
 * returning a cursor. Callers read the counts through the getters once the load has finished. Each
 * count gathers the names of behaviors rated at the given levels and counts the rows that match
 * them.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.starmobile.protobuf.PartnerService$PerformanceRating$ScoreRating;
import com.lanretro.symlog.SymLogger;

import java.util.HashSet;
import java.util.Locale;

final class PrivacyDataLoader extends CursorLoader {
    private static final String TAG = "PrivacyDataLoader";

    private int lowRiskCount = 0;
    private int mediumRiskCount = 0;
    private int highRiskCount = 0;
    private int trustedRiskCount = 0;

    PrivacyDataLoader(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns the number of rows the query yields. It returns 0 when the query throws
     * SQLiteException or gives no cursor, and the cursor is closed in finally either way.
     */
    private static int countRisks(int isTrusted,
            PartnerService$PerformanceRating$ScoreRating... ratings) {
        int count = 0;
        Cursor cursor = null;
        try {
            // A set, so a name reached through several ratings is listed only once in the IN
            // clause.
            final HashSet<CharSequence> descriptions = new HashSet<>();
            for (PartnerService$PerformanceRating$ScoreRating rating : ratings) {
                descriptions.addAll((HashSet<String>) PrivacyDataLoader.getBehaviorNames(rating));
            }
            // Behavior names are written straight into the IN list in double quotes. Every other
            // value is bound as an argument, in the order the placeholders appear.
            final String selection =String.format(
                    Locale.US,
                    "%s != ? AND %s != ? AND %s in (\"%s\") AND ( %s >= ? AND %s != ? ) AND %s = ?",
                    "isMalicious",
                    "threatType",
                    "descId",
                    TextUtils.join("\",\"", descriptions),
                    "confidenceRating",
                    "confidenceRating",
                    "isTrusted");

            // Binds isMalicious != 1, threatType != NonInstalledFile, confidenceRating >= 30 and
            // != 1, and isTrusted equal to the flag. For example, a non-malicious row with a
            // listed descId, confidence 45 and isTrusted 0 counts in the untrusted queries.
            String[] selectionArgs = {
                    "1", ThreatScanner.ThreatType.NonInstalledFile.name(),
                    "30", "1",
                    String.valueOf(isTrusted)
            };

            final String[] projection = { "threatId"};
            cursor = AppAdvisorHelper.getInstance().getThreatScanner().query(ThreatUris.behaviorJoinUri,
                    projection, selection, selectionArgs, "threatId", null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SQLiteException sqlEx) {
            SymLogger.error(TAG,
                    "calculateTotalRisks: " + sqlEx.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    @NonNull
    private static Iterable<String> getBehaviorNames(@NonNull PartnerService$PerformanceRating$ScoreRating rating) {
        // Walks every known behavior and keeps the protobuf value names of those whose rating
        // equals the given one. These names are the values descId is matched against.
        final HashSet<String> names = new HashSet<>();
        for (PartnerService$GreywareBehavior$Behavior behavior : BehaviorInfo.getAllBehaviors()) {
            if (BehaviorUtils.getBehaviorRating(behavior) == rating) {
                names.add(behavior.getValueDescriptor().getName());
            }
        }
        return names;
    }

    @Override
    public final Cursor loadInBackground() {
        // Untrusted rows are counted with a separate query per rating: HIGH, then MEDIUM, then
        // LOW.
        highRiskCount = countRisks(0, PartnerService$PerformanceRating$ScoreRating.HIGH);
        SymLogger.debug(TAG, "Number of High risks: " + highRiskCount);

        mediumRiskCount = countRisks(0, PartnerService$PerformanceRating$ScoreRating.MEDIUM);
        SymLogger.debug(TAG, "Number of Medium risks: " + mediumRiskCount);

        lowRiskCount = countRisks(0, PartnerService$PerformanceRating$ScoreRating.LOW);
        SymLogger.debug(TAG, "Number of Low risks: " + lowRiskCount);

        // Trusted rows are counted in one query that covers MEDIUM and HIGH together; trusted LOW
        // rows are not counted.
        trustedRiskCount = countRisks(1,
                PartnerService$PerformanceRating$ScoreRating.MEDIUM,
                PartnerService$PerformanceRating$ScoreRating.HIGH);
        SymLogger.debug(TAG, "Number of trusted Medium and High risks: " + trustedRiskCount);

        // No cursor is delivered, so the results exist only in the four fields.
        return null;
    }

    final int getLowRiskCount() {
        return lowRiskCount;
    }

    final int getMediumRiskCount() {
        return mediumRiskCount;
    }

    final int getHighRiskCount() {
        return highRiskCount;
    }

    final int getTrustedRiskCount() {
        return trustedRiskCount;
    }
}
