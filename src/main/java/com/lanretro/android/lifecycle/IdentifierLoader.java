/*
 * Initialises the device UUID, copies it into the helper's request parameters under both MID and
 * UID, and only then calls the helper's ReadyCallback; when no UUID is returned, onReady is not
 * called.
 */
package com.lanretro.android.lifecycle;

import com.lanretro.android.deviceid.DeviceUuid;

final class IdentifierLoader implements Runnable {
    
    final ServerCallerHelper helper;
    
    IdentifierLoader(ServerCallerHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public final void run() {
        DeviceUuid.initialize(helper.context);
        String machineID = DeviceUuid.getInstance().getDeviceUuid();
        if (machineID != null) {
            helper.params.put("MID", machineID);
            helper.params.put("UID", machineID);
            // Identifiers are in place; notify the callback
            helper.callback.onReady();
        }
    }
}
