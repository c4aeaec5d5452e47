/*
 * Cleans up per-request shared data once processing is done. onReceive does nothing. applyResult
 * removes each listed key from the request session and hands the removed object to
 * CollectorUtils.clearObject. It then clears DataCache references and returns the result
 * unchanged.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.DataCache;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public final class SharedDataClearer extends ActionFilterInterceptor {
    /**
     * Session keys that other steps may fill, such as the package event from PackageChangeHandler.
     * A key stored elsewhere but not listed here is left in the session.
     */
    private static String[] sharedDataKeys = {
        "shared_data_package_change_info",
        "shared_data_imsi_changed",
        "shared_data_kervnel_info",
        "shared_data_system_feature_info",
        "shared_data_power_profile_info",
        "shared_data_carrier_info",
        "shared_data_device_summary_info",
        "shared_data_network_usage_info",
        "shared_data_sensor_usage_info",
        "shared_data_device_settings_info",
        "shared_data_tcp_connection_info",
        "shared_data_process_info"
    };

    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        return true;
    }

    @Override
    protected boolean applyResult(ReceiverRequest request, boolean result) {
        for (String key : sharedDataKeys) {
            // Whatever removeValue returns, including for a key that was never set, is passed
            // straight to clearObject.
            CollectorUtils.clearObject(request.getSession().removeValue(key), false);
        }
        DataCache.clearReferences();
        return result;
    }
}
