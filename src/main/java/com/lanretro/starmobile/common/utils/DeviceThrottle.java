/*
 * Gives the device a stable throttle hash in the range 0 to modulus minus one, plus a global flag
 * that turns throttling off. The flag is read once from the system property
 * debug.disableThrottling when the class loads. The single instance takes the first 40 characters
 * of the device ID, loads the saved modulus, and computes the hash. setThrottleModulus saves a new
 * modulus and recomputes the hash.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanretro.starmobile.common.StarMobileLog;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * DeviceThrottle computes a throttle hash for the device from its device ID.
 *
 */
public final class DeviceThrottle {
    private static final String THROTTLE_MODULUS_PREF_KEY = "throttling_pref_key";

    /**
     * Fixed at class load, so changing the property later has no effect until the process
     * restarts.
     */
    private static final boolean IS_DISABLE_THROTTLE;
    private static DeviceThrottle instance;

    static {
        boolean throttle = false;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties"); //$NON-NLS-1$
            Method method = clazz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(null, "debug.disableThrottling");
            StarMobileLog.info("Get throttle %s value %s ", "debug.disableThrottling", value);
            // Boolean.valueOf gives true only for "true" in any case, so a missing or empty
            // property leaves throttling enabled.
            throttle = Boolean.valueOf(value);
        } catch (RuntimeException exception) {
            Log.e("disableThrottling", "Get throttle flag failed with runtime exception.", exception);
        } catch (Exception exception) {
            Log.e("disableThrottling", "Get throttle flag failed", exception);
        }
        IS_DISABLE_THROTTLE = throttle;
        StarMobileLog.info("IS_DISABLE_THROTTLE: " + IS_DISABLE_THROTTLE);
    }

    /**
     * The 40-character part of the device ID, which holds the SHA-1 hex or the random part, not
     * the trailing random salt.
     */
    private final String deviceIdPrefix;

    private PreferenceStore preferences;
    private int throttleModulus = 10000;
    private int throttleHash;

    /** Singleton; use {@link #getInstance(Context)}. */
    private DeviceThrottle(Context context) {
        deviceIdPrefix = DeviceIdProvider.getDeviceId(context).substring(0, 40);
        preferences = PreferenceStore.getInstance(context);
        throttleModulus = loadThrottleModulus();
        throttleHash = computeThrottleHash(throttleModulus);
        StarMobileLog.info("Current throttleHash: " + throttleHash);
    }

    /**
     * The context is used only by the first call, and later contexts are ignored.
     */
    public static synchronized DeviceThrottle getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceThrottle(context);
        }
        return instance;
    }

    public static boolean isThrottlingDisabled() {
        return IS_DISABLE_THROTTLE;
    }

    /** Compute Throttle Hash with specific throttle modulus. */
    private int computeThrottleHash(int throttleModulus) {
        // Also stores the modulus in the field, so the hash and the field always agree.
        this.throttleModulus = throttleModulus;
        int result = 0;
        String did = deviceIdPrefix;
        if (TextUtils.isEmpty(did)) {
            // With no ID, a time-based value is used, so it can differ on each call.
            return (int)((System.currentTimeMillis() / 1000) % this.throttleModulus);
        }
        // Reads the lowercased hex string as a base-16 number with its least significant digit
        // first, reduced by the modulus at each step. For example, "1a" with modulus 10000 gives
        // 1*1 + 10*16 = 161.
        int ndigit = 1;
        did = did.toLowerCase(Locale.US);
        for (int i = 0; i < did.length(); ++i) {
            int c = did.charAt(i);
            if (c == '-') {
                continue;
            }
            if ((c >= '0') && (c <= '9')) {
                c -= '0';
            } else {
                c -= 'a';
                c += 10;
            }
            result = (result + (c * ndigit)) % this.throttleModulus;
            // Reducing the weight each step keeps c * ndigit well inside int range for moduli like
            // 10000.
            ndigit = (ndigit << 4) % this.throttleModulus;
        }
        StarMobileLog.debug("device id after mod: " + result);
        return result;
    }

    private int loadThrottleModulus() {
        // Uses 10000 when no value has been saved.
        String modulus = preferences.getString(THROTTLE_MODULUS_PREF_KEY, "10000");
        try {
            return Integer.valueOf(modulus);
        } catch (Exception e) {
            // A stored value that does not parse falls back to the current field, which is 10000
            // during construction.
            return throttleModulus;
        }
    }

    public void setThrottleModulus(int newModulus) {
        // An unchanged modulus skips the preference write and the recompute.
        if (this.throttleModulus == newModulus) {
            return;
        }
        this.throttleModulus = newModulus;
        preferences.putString(THROTTLE_MODULUS_PREF_KEY, this.throttleModulus + "");
        this.throttleHash = computeThrottleHash(this.throttleModulus);
    }

    public int getThrottleHash() {
        return throttleHash;
    }
}
