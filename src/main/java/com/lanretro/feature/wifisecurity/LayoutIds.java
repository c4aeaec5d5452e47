/*
 * Exposes the two scan result fragment layout resource ids as constants.
 */
package com.lanretro.feature.wifisecurity;

public final class LayoutIds {
    public static final int SCAN_RESULT_THREAT = R.layout.fragment_scan_result_threat;
    public static final int SCAN_RESULT_WARNING = R.layout.fragment_scan_result_warning;
}
