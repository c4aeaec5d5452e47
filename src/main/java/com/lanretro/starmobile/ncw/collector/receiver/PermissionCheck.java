/*
 * Stops the collector when the host app lacks any of a fixed set of permissions, with
 * READ_PHONE_STATE dropped from the set on SDK M or later. Missing permissions are logged,
 * handOverTo is called with the host package name, and matches returns false.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.Manifest;
import android.os.Build;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.interceptor.AbstractInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.Invocation;
import com.lanretro.starmobile.ncw.collector.device.PermissionUtils;
import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class PermissionCheck extends AbstractInterceptor {

    /**
     * Static and mutable: the removal for SDK M or later in matches changes this set for the rest
     * of the process.
     */
    private static Set<String> requiredPermissions = new HashSet<String>(Arrays.asList(
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WAKE_LOCK));
    
    @Override
    protected boolean matches(Invocation invocation) {
        if (PowerUsageUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            requiredPermissions.remove(Manifest.permission.READ_PHONE_STATE);
        }
        
        // All permissions are checked first so the log lists every missing one at once, for
        // example android.permission.INTERNET;android.permission.WAKE_LOCK; with a trailing
        // semicolon.
        List<String> lackingPermissions = new LinkedList<String>();
        
        for (String permission : requiredPermissions) {
            if (!PermissionUtils.hasPermission(permission)) {
                lackingPermissions.add(permission);
            }
        }
        if (lackingPermissions.isEmpty()) {
            return true;
        }
        
        StringBuffer sb = new StringBuffer();
        for (String permission : lackingPermissions) {
            sb.append(permission).append(";");
        }
        CollectorUtils.logInfo("Collector cannot run due to lack of required permissions : " + sb.toString());
        CollectorManager.getInstance().handOverTo(CollectorManager.getContext().getPackageName());
        return false;
    }

}
