/*
 * Gathers identity details of the running app once, at construction: bytes decoded from the hex
 * device identifier, the package name, and the version code, which falls back to 0 if the package
 * lookup fails.
 */
package com.lanretro.starmobile.titan;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.DeviceIdProvider;
import com.lanretro.starmobile.common.utils.IoUtils;

// Holds information about the host application, such as its package name and version code.
public final class HostAppInfo {
    /**
     * Runs before the constructor body assigns the final fields, so the manager may only store
     * this reference; it reads those fields later, when it starts building a request.
     */
    public QueryHandler manager = new ReputationQueryManager(this);
    final ByteString certificateHash;
    final String packageName;
    final int versionCode;

    public HostAppInfo(Context context) {
        certificateHash = ByteString.copyFrom(IoUtils.hexToBytes(DeviceIdProvider.getDeviceId
                (context)));
        packageName = context.getPackageName();

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            StarMobileLog.error("Unable to get the version code of host application", e);
        }
        this.versionCode = versionCode;
    }
}
