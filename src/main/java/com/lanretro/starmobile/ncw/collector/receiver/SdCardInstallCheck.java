/*
 * Stops the collector when the host app is installed on external storage, detected from
 * FLAG_EXTERNAL_STORAGE in its application info. It then calls handOverTo with the host package
 * name and returns false.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.content.pm.ApplicationInfo;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.AbstractInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Invocation;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public final class SdCardInstallCheck extends AbstractInterceptor {
    
    @Override
    protected boolean matches(Invocation invocation) {
        ApplicationInfo info = CollectorManager.getContext().getApplicationInfo();
        // Missing application info counts as internal storage, so the check passes.
        boolean asSdcard = ((info == null) ? false : (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0);
        
        if (asSdcard) {
            CollectorUtils.logDebug("NCW will stop due to host application is installed on SD card.");
            CollectorManager.getInstance().handOverTo(CollectorManager.getContext().getPackageName());
            return false;
        }
        return true;
    }
}
