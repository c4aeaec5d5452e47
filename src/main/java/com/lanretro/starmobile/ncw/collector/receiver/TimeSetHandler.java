/*
 * On the platform time-changed broadcast, sets the stored "op_last_uploadtime" to -1, so no last
 * upload time from before the clock change remains.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.SettingsStore;

/**
 * clear old upload time when system time is changed
 */
public final class TimeSetHandler extends ActionFilterInterceptor {
    private static String[] actions = { Intent.ACTION_TIME_CHANGED };
    
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        // Any exception from the store is logged and swallowed, so the chain still gets true.
        try {
            SettingsStore.putLongSetting("op_last_uploadtime", -1L); // reset last upload time
        } catch (Exception e) {
            CollectorUtils.logWarningWithException("Error when processing time change intent.", e);
        }
        
        return true;
    }

    @Override
    protected String[] getActions() {
        return actions;
    }
}
