/*
 * Static helpers for the anti-theft feature. They cover camera presence, SIM state, passcode
 * presence, the Android version, cause-chain matching for exceptions, and location toasts. The
 * class holds no state. OxygenEventReceiver uses isCausedBy to pick a bind error message.
 */
package com.lanretro.feature.antitheft;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;

final class AntiTheftUtil
{
    /**
     * Checks the back-camera feature first and the front-camera feature only when the first is
     * absent, so true means the device has at least one camera.
     */
    static boolean hasCamera(@NonNull Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        boolean hasCam = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (!hasCam)
        {
            hasCam = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        }
        return hasCam;
    }

    /**
     * True for exactly four SIM states: network locked, PIN required, PUK required and ready. Any
     * other state, such as absent or unknown, gives false.
     */
    static boolean isSimLocked(@NonNull Context context)
    {
        int status = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        return status == TelephonyManager.SIM_STATE_NETWORK_LOCKED ||
                status == TelephonyManager.SIM_STATE_PIN_REQUIRED ||
                status == TelephonyManager.SIM_STATE_PUK_REQUIRED ||
                status == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Walks down the cause chain to the first throwable whose class exactly equals
     * exceptionClass1. Subclasses do not match because equals is used, not instanceof. With
     * exceptionClass2 null, finding that throwable is enough. Otherwise an exact exceptionClass2
     * must appear further down, below the match. Example: an SSLHandshakeException wrapping a
     * CertificateException gives true for (SSLHandshakeException, CertificateException) but false
     * for (SSLException, CertificateException). A null exception gives false.
     */
    static boolean isCausedBy(Throwable exception, Class<?> exceptionClass1, Class<?> exceptionClass2)
    {
        Throwable exception1 = exception;
        while (exception1 != null && !exception1.getClass().equals(exceptionClass1))
        {
            exception1 = exception1.getCause();
        }

        if (exception1 == null)
        {
            return false;
        }

        if (exceptionClass2 == null)
        {
            return true;
        }

        Throwable cause = exception1.getCause();

        while (cause != null)
        {
            if (cause.getClass().equals(exceptionClass2))
            {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Only types 1, 2 and 5 show a long toast. Any other value shows nothing.
     */
    static void showToast(Context context, int type)
    {
        switch (type)
        {
            case 1: {
                Toast.makeText(context, AntiTheftStrings.toast_location_setting_off, Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                Toast.makeText(context, AntiTheftStrings.toast_location_permission_missing, Toast.LENGTH_LONG).show();
                break;
            }
            case 5:
                Toast.makeText(context, AntiTheftStrings.toast_location_service_disabled, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * The caller supplies sdkVersion instead of the method reading Build.VERSION. From API 16 on,
     * a secure keyguard counts as a passcode being set.
     */
    @TargetApi(16)
    static boolean isPasscodeSet(@NonNull Context context, int sdkVersion)
    {
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN)
        {
            KeyguardManager km = (KeyguardManager)
                    (context.getApplicationContext()).getSystemService(Context.KEYGUARD_SERVICE);
            return km.isKeyguardSecure();
        }
        else
        {
            // Below API 16 the check goes through the device-policy password rules of
            // AntiTheftDeviceAdminReceiver. DevicePolicyManager setters require that receiver to
            // be an active device admin.
            DevicePolicyManager dpm = (DevicePolicyManager) context
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName receiver =
                    new ComponentName(context, AntiTheftDeviceAdminReceiver.class);

            // The current minimum length and quality are saved first so they can be put back after
            // the temporary change.
            int minLen = dpm.getPasswordMinimumLength(receiver);
            int minQuality = dpm.getPasswordQuality(receiver);

            // Loosens the policy to length 1 and quality SOMETHING, so any existing password at
            // all counts as sufficient.
            dpm.setPasswordMinimumLength(receiver, 1);
            dpm.setPasswordQuality(receiver, DevicePolicyManager.PASSWORD_QUALITY_SOMETHING);

            // to test if any passcode is set on device, using
            // DevicePolicyManager.isActivePasswordSufficient() method,
            boolean set = dpm.isActivePasswordSufficient();

            // Restores the saved policy only after the check has run, so the result reflects the
            // loosened rule and the admin's settings end up unchanged.
            dpm.setPasswordMinimumLength(receiver, minLen);
            dpm.setPasswordQuality(receiver, minQuality);

            return set;
        }
    }

    /**
     * True from API 26 (O) upward.
     */
    static boolean isOreoOrLater()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            return true;
        }
        return false;
    }
}
