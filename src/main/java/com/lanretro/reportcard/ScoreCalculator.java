/*
 * Turns counts of failed checks in three tiers into a score from 0 to 100, floored. The range
 * depends on the worst failing tier: any primary failure gives below 50, otherwise any priority
 * failure gives 50 to 79, otherwise the score is 80 to 100. These are the same cut-offs
 * ReportCardBaseFragment uses for its low, medium and high bands.
 */
package com.lanretro.reportcard;

import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

public final class ScoreCalculator {
    /**
     * Counts entries of types 0, 1 and 2 and ignores other types. Within a type, results 0 and 3
     * count toward the lowering count and any other result counts only toward the total; the
     * counts then feed the same formulas as the other overload.
     */
    @Deprecated
    @FloatRange(
            from = 0.0D,
            to = 100.0D
    )
    public static double calculateScore(@NonNull ScoreEntry[] entries) {
        int passedSubPrimaryMatchedChecks = 0;
        int primaryMatchedChecks = 0;
        int passedSubPriorityMatchedChecks = 0;
        int subPriorityMatchedChecks = 0;
        int passedSubSecondaryMatchedChecks = 0;
        int subSecondaryMatchedChecks = 0;

        for (ScoreEntry entry : entries) {
            switch(entry.type) {
                case 0:
                    if (entry.result == 0 || entry.result == 3) {
                        ++passedSubPrimaryMatchedChecks;
                    }

                    ++primaryMatchedChecks;
                    break;
                case 1:
                    if (entry.result == 0 || entry.result == 3) {
                        ++passedSubPriorityMatchedChecks;
                    }

                    ++subPriorityMatchedChecks;
                    break;
                case 2:
                    if (entry.result == 0 || entry.result == 3) {
                        ++passedSubSecondaryMatchedChecks;
                    }

                    ++subSecondaryMatchedChecks;
            }
        }

        if (passedSubPrimaryMatchedChecks > 0) {
            return Math.floor(50.0D - 50.0D * (double)passedSubPrimaryMatchedChecks / (double)primaryMatchedChecks);
        } else if (passedSubPriorityMatchedChecks > 0) {
            return subSecondaryMatchedChecks == 0 ? Math.floor(80.0D - 30.0D * (double)passedSubPriorityMatchedChecks / (double)subPriorityMatchedChecks) : Math.floor(80.0D - (30.0D * (double)passedSubPriorityMatchedChecks / (double)subPriorityMatchedChecks + 20.0D * (double)passedSubSecondaryMatchedChecks / (double)subSecondaryMatchedChecks) * 30.0D / 50.0D);
        } else {
            return subSecondaryMatchedChecks > 0 ? Math.floor(100.0D - 20.0D * (double)passedSubSecondaryMatchedChecks / (double)subSecondaryMatchedChecks) : 100.0D;
        }
    }

    @FloatRange(
            from = 0.0D,
            to = 100.0D
    )
    public static double calculateScore(
            int primarySucceededMatchedCheckNumber,
            int primaryFailedMatchedCheckNumber,
            int prioritySucceededMatchedCheckNumber,
            int priorityFailedMatchedCheckNumber,
            int secondarySucceededMatchedCheckNumber,
            int secondaryFailedMatchedCheckNumber) {
        int primaryTotalCheckNumber = primarySucceededMatchedCheckNumber + primaryFailedMatchedCheckNumber;
        int priorityTotalCheckNumber = prioritySucceededMatchedCheckNumber + priorityFailedMatchedCheckNumber;
        int secondaryTotalCheckNumber = secondarySucceededMatchedCheckNumber + secondaryFailedMatchedCheckNumber;
        // Example: 1 primary failure out of 4 gives floor(50 - 12.5) = 37, and all primary checks
        // failing gives 0.
        if (primaryFailedMatchedCheckNumber > 0) {
            return Math.floor((50.0D - 50.0D * (double)primaryFailedMatchedCheckNumber / (double) primaryTotalCheckNumber));
        } else if (priorityFailedMatchedCheckNumber > 0) {
            // Without secondary checks, 1 priority failure out of 2 gives 80 - 15 = 65. With
            // secondary checks, the two tiers are weighted 30 and 20 and scaled by 30/50, which
            // keeps the score at 50 or above; for example, adding 1 secondary failure out of 4
            // gives 80 - (15 + 5) × 0.6 = 68.
            return secondaryTotalCheckNumber == 0 ? Math.floor((80.0D - 30.0D * (double) priorityFailedMatchedCheckNumber / (double) priorityTotalCheckNumber)) : Math.floor(80.0D - (30.0D * (double) priorityFailedMatchedCheckNumber / (double) priorityTotalCheckNumber + 20.0D * (double) secondaryFailedMatchedCheckNumber / (double) secondaryTotalCheckNumber) * 30.0D / 50.0D);
        } else {
            // With no failures in the tiers above, 1 secondary failure out of 5 gives 96, and no
            // secondary checks at all gives 100.
            return secondaryTotalCheckNumber > 0 ? Math.floor((100.0D - 20.0D * (double) secondaryFailedMatchedCheckNumber / (double) secondaryTotalCheckNumber)) : 100.0D;
        }
    }
}
