/*
 * Detects a change of SIM subscriber by comparing a SHA256 hash of the current IMSI with the hash
 * saved under the imsi setting. On a change it deletes the saved lastDevice option, clears
 * device_info_collected and saves the new hash, so device info is collected again. onReceive
 * returns true on every path, including when the phone state permission is missing.
 */
package com.lanretro.starmobile.ncw.collector.receiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.starmobile.ncw.collector.interceptor.ActionFilterInterceptor;
import com.lanretro.starmobile.ncw.collector.interceptor.ReceiverRequest;
import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.device.PermissionUtils;
import com.lanretro.starmobile.ncw.collector.export.OptionStore;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;
import com.lanretro.starmobile.ncw.collector.util.SettingsStore;

import java.security.NoSuchAlgorithmException;

/**
 * Clear old device info and update imsi in settings if imsi is changed
 */
public final class ImsiChecker extends ActionFilterInterceptor {
    
    /**
     * A null IMSI counts as changed only when a non-empty hash was stored; otherwise the new hash
     * must equal the stored one, which defaults to an empty string when none was saved.
     */
    private static boolean isImsiChanged(String imsi) {
        String oldImsiHash = SettingsStore.getStringSetting("imsi", "");
        if (imsi == null) {
            return !TextUtils.isEmpty(oldImsiHash);
        }
        String newImsiHash;
        try {
            newImsiHash = CollectorUtils.hashString(imsi, "SHA256", true);
        } catch (NoSuchAlgorithmException e) {
            // will not happen
            throw new RuntimeException("Oops, your system does not support SHA-2??????");
        }

        return !newImsiHash.equals(oldImsiHash);
    }
    
    @Override
    protected boolean onReceive(Context context, Intent intent, ReceiverRequest request) {
        // Without this permission the IMSI cannot be read, so the check is skipped and nothing
        // stored is touched.
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            CollectorUtils.logInfoIfDebug("No READ_PHONE_STATE permission, Skip IMSI check");
            return true;
        }

        TelephonyManager tm = DeviceUtils.getTelephonyManager();
        // A missing telephony manager is treated the same as an unavailable subscriber id.
        String imsi = tm == null ? null : tm.getSubscriberId();
        if (isImsiChanged(imsi)) {
            CollectorUtils.logInfoIfDebug("imsi changed, clearing saved device info...");
            OptionStore.deleteOption("lastDevice");
            SettingsStore.putBooleanSetting("device_info_collected", false);

            // A null IMSI is stored as an empty string, so a later null IMSI does not
            // count as changed.
            String imsiString = imsi;
            if (imsi == null) {
                imsiString = "";
            }

            try {
                SettingsStore.putStringSetting("imsi", imsi == null ? imsiString : CollectorUtils.hashString(imsiString, "SHA256", true));
            } catch (NoSuchAlgorithmException e) {
                // will not happen
                CollectorUtils.logErrorWithException("NoSuchAlgorithmException", e);
            }
        }
        return true;
    }
}
