/*
 * Returns a 72-character alphanumeric device ID, reading it from the private "smc_preference"
 * store and generating one only when the stored value is absent or fails the format check.
 * Generation tries a SHA-1 hex of the telephony device ID (only with READ_PHONE_STATE granted),
 * then a SHA-1 hex of ANDROID_ID, then random UUID text. Each candidate is 40 characters, an
 * 8-character marker that differs per branch, and a shared 24-character random suffix. The chosen
 * ID is written back with a synchronous commit, so later calls return it unchanged.
 */
package com.lanretro.android.appstoreanalyzer;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdProvider {
    @NonNull
    public static String getDeviceId(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences("smc_preference", Context.MODE_PRIVATE);
        String id = sp.getString("SMC_DEVICEID", null);
        if (isValidDeviceId(id)) {
            return id;
        }

        // A UUID string has 36 characters including 4 hyphens; stripping them leaves 32, and
        // substring(8) keeps the last 24, so 40 + 8 + 24 = 72 passes isValidDeviceId.
        final String random = UUID.randomUUID().toString().replaceAll
                ("[^0-9a-zA-Z]", "").substring(8);
        String devceId = null;
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
        if (perm == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String tmp;
            if (telephonyManager != null && !TextUtils.isEmpty(tmp = telephonyManager.getDeviceId())) {
                tmp = MrsUtils.toHex(tmp);
                if (!TextUtils.isEmpty(tmp)) {
                    devceId = tmp + "00000000" + random;
                }
            }
        }

        if (isValidDeviceId(devceId)) {
            saveDeviceId(context, devceId);
            return devceId;
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            androidId = MrsUtils.toHex(androidId);
            if (!TextUtils.isEmpty(androidId)) {
                devceId = androidId + "11111111" + random;
            }
        }

        if (isValidDeviceId(devceId)) {
            saveDeviceId(context, devceId);
            return devceId;
        }

        final String uuid = UUID.randomUUID().toString() + UUID.randomUUID().toString();
        // Two stripped UUIDs give 64 characters; the first 40 plus marker and suffix again total
        // 72.
        devceId = uuid.replaceAll("[^0-9a-zA-Z]", "").substring(0, 40) + "99999999" + random;

        saveDeviceId(context, devceId);
        return devceId;
    }

    private static boolean saveDeviceId(@NonNull Context context, @NonNull String deviceId) {
        SharedPreferences sp = context.getSharedPreferences("smc_preference", Context.MODE_PRIVATE);
        return sp.edit().putString("SMC_DEVICEID", deviceId).commit();
    }

    private static boolean isValidDeviceId(@Nullable String deviceId) {
        return deviceId != null && deviceId.matches("[0-9a-zA-Z]{72}");
    }
}
