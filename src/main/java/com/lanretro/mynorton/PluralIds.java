/*
 * Publishes seven plurals ids as public static final ints, each read from the mynorton_-prefixed
 * entry it mirrors. A plurals resource picks its text by quantity, so a count must be supplied
 * whenever one of these is resolved.
 */
package com.lanretro.mynorton;

/**
 * Constants that expose package plurals resource ids.
 */
public final class PluralIds {
    public static final int bureauCount = R.plurals.mynorton_bureau_count;
    public static final int darkWebAlerts = R.plurals.mynorton_dark_web_alerts;
    public static final int identityAlerts = R.plurals.mynorton_identity_alerts;
    public static final int remaining_days_action = R.plurals.mynorton_remaining_days_action;
    public static final int remaining_days_summary = R.plurals.mynorton_remaining_days_summary;
    public static final int seats_used_of_limit = R.plurals.mynorton_seats_used_of_limit;
    public static final int unlimited_seats_used = R.plurals.mynorton_unlimited_seats_used;
}
