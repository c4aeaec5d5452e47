/*
 * Provides a device identifier as a name-based UUID built from the UTF-8 bytes of the Android ID.
 * It is held in a singleton that initialize must create on the main thread before getInstance is
 * called.
 */
package com.lanretro.android.deviceid;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.UUID;

public final class DeviceUuid {
    private static DeviceUuid instance;
    private String androidId;
    private UUID uuid;

    private DeviceUuid(@NonNull Context context) {
        androidId = Settings.Secure
            .getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The same Android ID always yields the same UUID, so the value stays stable as long as
        // that ID does.
        uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
    }

    public static DeviceUuid getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized yet. ");
        }
        return instance;
    }

    public static void initialize(@NonNull Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException();
        }
        if (context == null) {
            throw new java.lang.IllegalArgumentException();
        }
        // Later calls keep the first instance and ignore the new context.
        if (instance == null) {
            instance = new DeviceUuid(context);
        }
    }

    public final String getDeviceUuid() {
        return uuid.toString();
    }

}
