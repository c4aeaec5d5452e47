/*
 * Maps fixed names to string resource ids. The liveupdate entries forward generated R.string
 * values, covering up-to-date, failure, log title and log feature messages. titleId and messageId
 * are literal ints, so they keep their value even when R is regenerated with different numbering.
 */
package com.lanretro.mobilesecuritysdk;

public final class StringIds {

    public final static int titleId = 2131820551;
    public final static int messageId = 2131820596;
    public final static int liveupdate_component_up_to_date = R.string.liveupdate_component_up_to_date;
    public final static int liveupdate_error_battery_too_low = R.string.liveupdate_error_battery_too_low;
    public final static int liveupdate_error_connect_server_fail = R.string.liveupdate_error_connect_server_fail;
    public final static int liveupdate_error_create_folder = R.string.liveupdate_error_create_folder;
    public final static int liveupdate_error_exception = R.string.liveupdate_error_exception;
    public final static int liveupdate_error_network_not_available = R.string.liveupdate_error_network_not_available;
    public final static int liveupdate_error_network_roaming = R.string.liveupdate_error_network_roaming;
    public final static int liveupdate_log_feature = R.string.liveupdate_log_feature;
    public final static int liveupdate_log_title = R.string.liveupdate_log_title;
}
