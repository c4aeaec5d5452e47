package com.lanretro.resources;

import com.reliancejio.mobilesecurity.R;

/**
 * String ids of the app's screens.
 */
public final class ResString {
    public static final int liveupdate_log_low_battery = R.string.liveupdate_log_low_battery;
    public static final int liveupdate_log_network_issue = R.string.liveupdate_log_network_issue;
    public static final int liveupdate_log_error = R.string.liveupdate_log_error;
    public static final int liveupdate_finished = R.string.liveupdate_finished;
    public static final int liveupdate_warning_roaming_network = R.string.liveupdate_warning_roaming_network;
    public static final int btn_yes = R.string.btn_yes;
    public static final int btn_no = R.string.btn_no;
}
