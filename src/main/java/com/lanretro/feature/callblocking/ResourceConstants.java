package com.lanretro.feature.callblocking;

public final class ResourceConstants {
    public static final int count_label = 2131755030;

    public static final int count_summary = 2131755031;

    /**
     * The plural resource used by showCount.
     */
    public static final int calls_blocked_count = 2131755046;

    /**
     * The dashboard entry's status: how many numbers are blocked, with and without unknown
     * numbers.
     */
    public static final int status_numbers_blocked = R.plurals.callblocking_phone_numbers_blocked;

    public static final int status_numbers_and_unknown_blocked = R.plurals.callblocking_phone_numbers_blocked_with_unknown_callers;
}
