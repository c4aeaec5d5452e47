/*
 * Accepts only SDK versions from 8 through 28. Any other version is logged, handOverTo is called
 * with the host package name, and matches returns false.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.AbstractInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Invocation;
import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public final class SdkVersionCheck extends AbstractInterceptor {
    @Override
    protected boolean matches(Invocation invocation) {
        int currentVersion = PowerUsageUtils.getSdkVersion();
        // Both bounds are inclusive: 8 and 28 pass, while 7 or 29 is rejected.
        if (currentVersion < 8 || currentVersion > 28) {
            CollectorUtils.logInfo(CollectorUtils.formatLocale("Not supported SDK version : %s.",
                    new Object[]{Integer.valueOf(currentVersion)}));
            CollectorManager.getInstance().handOverTo(CollectorManager.getContext().getPackageName());
            return false;
        }
        return true;
    }
}
