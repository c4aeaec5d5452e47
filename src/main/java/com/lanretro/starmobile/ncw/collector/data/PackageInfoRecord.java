package com.lanretro.starmobile.ncw.collector.data;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;

import com.lanretro.starmobile.ncw.collector.Callback;

import java.util.List;

/**
 * One package of the inventory as the package manager describes it, with the kind of change that
 * brought it into the inventory.
 */
public final class PackageInfoRecord implements Callback {
    /**
     * The kinds of package change; 0 is none.
     */
    public static final class ChangeType {
        public static final int ADDED = 1;
        public static final int REPLACED = 2;
        public static final int REMOVED = 3;
    }

    public Long timestamp = null;
    public Boolean removed = null;
    public Boolean present = null;
    public int changeType = 0;
    public String packageName = null;
    public Boolean containsDex = null;
    public Integer flags = null;
    public Integer versionCode = null;
    public String versionName = null;
    public String sharedUserId = null;
    public String installerPackage = null;
    public List<ActivityInfo> activities = null;
    public List<String> requestedPermissions = null;
    public List<Signature> signatures = null;
    public List<ServiceInfo> services = null;
    public List<ActivityInfo> receivers = null;

    @Override
    public final void perform() {
        timestamp = null;
        removed = null;
        present = null;
        changeType = 0;
        packageName = null;
        containsDex = null;
        flags = null;
        versionCode = null;
        versionName = null;
        sharedUserId = null;
        installerPackage = null;
        activities = null;
        requestedPermissions = null;
        signatures = null;
        services = null;
        receivers = null;
    }
}
