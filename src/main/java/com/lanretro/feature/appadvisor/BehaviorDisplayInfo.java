package com.lanretro.feature.appadvisor;

/**
 * The display resources of one greyware behavior, one row of {@link BehaviorInfo}'s table: title,
 * icon, alternate icon, summary icon, count plurals, singular text, label, summary text and
 * whether the behavior touches sensitive data.
 */
final class BehaviorDisplayInfo {
    final int titleRes;
    final int iconRes;
    final int altIconRes;
    final int summaryIconRes;
    final int countPluralsRes;
    final int singleTextRes;
    final int labelRes;
    final int summaryTextRes;
    final int summaryRes;
    final boolean sensitive;
    /** Sensitive behaviors weigh more than the others. */
    final int weight;

    BehaviorDisplayInfo(int titleRes, int iconRes, int altIconRes, int summaryIconRes, int countPluralsRes,
                        int singleTextRes, int labelRes, int summaryTextRes, boolean sensitive) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.altIconRes = altIconRes;
        this.summaryIconRes = summaryIconRes;
        this.countPluralsRes = countPluralsRes;
        this.singleTextRes = singleTextRes;
        this.labelRes = labelRes;
        this.summaryTextRes = summaryTextRes;
        this.summaryRes = summaryTextRes;
        this.sensitive = sensitive;
        this.weight = sensitive ? 1 : 0;
    }
}
