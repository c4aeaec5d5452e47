/*
 * Asks CollectorManager to negotiate, then logs whether the collector is running together with a
 * fixed numeric identifier, and always returns true.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

/**
 * Logging the current status and etc.
 */
public final class StatusLogger extends ActionFilterInterceptor {
    
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        CollectorManager.getInstance().negotiate();
        String status = CollectorManager.isRunning() ? "enabled" : "disabled";
        // The status word is joined into the format string before formatLocale fills %d with the
        // constant.
        Log.i("Smrs:ncw", CollectorUtils.formatLocale("NCW(%d) is " + status + ".", new Object[]{40030002}));
        return true;
    }
}
