package com.lanretro.starmobile.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.starmobile.common.StarMobileLog;

import java.util.UUID;

/**
 * Device ID Provider. The 72 char device ID has the format: 40 chars of SHA-1 hex of the
 * IMEI or Android ID (or random chars), an 8 char marker for the source, and 24 random chars.
 */
public final class DeviceIdProvider {
    private static final String KEY_DEVICE_ID = "SMC_DEVICEID";
    private static final String TYPE_IMEI = "00000000";
    private static final String TYPE_ANDROID_ID = "11111111";
    private static final String UUID_DEVICE_ID = "99999999";

    // Must be exactly 72 characters (sha1 length of 40 + 32) and only contain
    // a-z, A-Z or 0-9 digits.
    private static final String DEVICE_ID_PATTERN = "[0-9a-zA-Z]{72}";

    /**
     * Returns the stored device ID, or generates and stores a new one. The first 40 chars are
     * the SHA-1 hex of the IMEI or Android ID, the next 8 chars mark the source, and the last
     * 24 chars are randomly generated.
     *
     * If IMEI is not accessible, it will try to use Android ID instead. If both are not available,
     * the first 40 chars are generated randomly as well. Hyphens are removed from the UUID
     * generated parts.
     *
     * @param context Context to use.
     * @return The device id of 72 chars.
     */
    public static String getDeviceId(Context context) {
        // Load device id from preference storage.
        String key = PreferenceStore.getInstance(context).getString(KEY_DEVICE_ID, null);
        if (isValidDeviceId(key)) {
            StarMobileLog.debug("Returned existing device ID");
            return key;
        }

        // The last 24 chars of DeviceID are always random.
        String keySalt = UUID.randomUUID().toString();
        keySalt = keySalt.replaceAll("[^0-9a-zA-Z]", "").substring(8);

        // Try to retrieve and compute first SHA1 from IMEI (International Mobile Equipment Identity)
        // which is a number that is unique to the device.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager =
                    (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                StarMobileLog.warn("TelephonyManager is null");
            } else {
                String imei = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    StarMobileLog.warn("TelephonyManager returned empty device ID");
                } else {
                    imei = IoUtils.sha1Hex(imei);
                    if (TextUtils.isEmpty(imei)) {
                        StarMobileLog
                                .warn("Computing SHA1 from IMEI returned empty");
                    } else {
                        key = imei + TYPE_IMEI + keySalt;
                    }
                }
            }
        } else {
            StarMobileLog.warn("READ_PHONE_STATE permission not granted to get IMEI");
        }

        if (isValidDeviceId(key)) {
            StarMobileLog.debug("Returned computed device ID from IMEI");
            saveDeviceId(context, key);
            return key;
        }

        // Try to retrieve and compute first SHA1 from Android ID, if IMEI fails.
        String androidId = Secure.getString(context.getContentResolver(),
                Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            StarMobileLog.warn("Settings.Secure returned empty Android ID");
        } else {
            androidId = IoUtils.sha1Hex(androidId);
            if (TextUtils.isEmpty(androidId)) {
                StarMobileLog.warn("Computing SHA1 from Android ID returned empty");
            } else {
                key = androidId + TYPE_ANDROID_ID + keySalt;
            }
        }

        if (isValidDeviceId(key)) {
            StarMobileLog.debug("Returned computed device ID from Android ID");
            saveDeviceId(context, key);
            return key;
        }

        // Randomly generate truncated 40 length UUID, if both IMEI and Android ID fails.
        key = UUID.randomUUID().toString() + UUID.randomUUID().toString();
        key = key.replaceAll("[^0-9a-zA-Z]", "").substring(0, 40);
        key = key + UUID_DEVICE_ID + keySalt;

        StarMobileLog.debug("Returned randomly generated device ID from UUID");
        saveDeviceId(context, key);

        return key;
    }

    /**
     * Save the device id.
     *
     * @param context Context to use.
     * @param key Key string representation of device id.
     * @return True when device id is saved successfully, false when failed.
     */
    private static boolean saveDeviceId(Context context, String key) {
        return PreferenceStore.getInstance(context).putString(KEY_DEVICE_ID, key);
    }

    /**
     * Check if device ID string is valid.
     *
     * @param key Key string to verify.
     * @return True when Key string is valid, false when not.
     */
    private static boolean isValidDeviceId(String key) {
        return key != null && key.matches(DEVICE_ID_PATTERN);
    }
}
