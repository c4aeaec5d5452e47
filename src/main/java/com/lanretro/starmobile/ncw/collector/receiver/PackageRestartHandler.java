/*
 * Kills the app's process when the received action equals the host package name followed by
 * ".PACKAGE_RESTART". Other actions pass through untouched, and onReceive returns true.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.util.ProcessKiller;

/**
 * Receiving the package restart event.
 */
public final class PackageRestartHandler extends ActionFilterInterceptor {
    
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        
        // The expected action is built from the running package name, so it differs for each host
        // app.
        if (intent.getAction().equals(context.getPackageName() + ".PACKAGE_RESTART")) {
            Log.i("smrs", "get package restart");
            ProcessKiller.killAppProcess();
        }
        
        return true;
    }

}
