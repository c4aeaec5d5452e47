/*
 * Fixed resource identifiers; calls_blocked_count is read as a quantity string for the
 * blocked-call count.
 */
package com.lanretro.feature.callblocking;

public final class ResourceConstants {
    public static final int count_label = 2131755030;

    public static final int count_summary = 2131755031;

    public static final int calls_blocked_count = 2131755046;
}
