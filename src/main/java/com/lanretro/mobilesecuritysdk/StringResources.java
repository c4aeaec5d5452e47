/*
 * Republishes five string ids from R as public constants named after their resources; each holds
 * an id to pass to getString, not the text itself.
 */
package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk string resource ids.
 */
public final class StringResources {
    public static final int fullNameFormat = R.string.fullNameFormat;
    public static final int live_update_applied = R.string.live_update_applied;
    public static final int live_update_apply_failed = R.string.live_update_apply_failed;
    public static final int live_update_log_source = R.string.live_update_log_source;
    public static final int live_update_log_title = R.string.live_update_log_title;
}
