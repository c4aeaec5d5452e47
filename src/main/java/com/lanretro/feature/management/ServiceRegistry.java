package com.lanretro.feature.management;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The services this device's management reports (written from its caller, the management
 * service): registering the service records the app's package and version, which the device
 * state names; reset forgets them.
 */
final class ServiceRegistry {
    static ServiceRegistry instance;

    private final Map<String, String> services = new LinkedHashMap<String, String>();

    static synchronized ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    synchronized void register(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always there
        }
        services.put(context.getPackageName(), version);
    }

    synchronized Map<String, String> getServices() {
        return new LinkedHashMap<String, String>(services);
    }

    synchronized void reset() {
        services.clear();
    }
}
