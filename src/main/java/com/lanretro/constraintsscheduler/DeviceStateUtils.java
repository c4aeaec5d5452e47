package com.lanretro.constraintsscheduler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lanretro.symlog.SymLogger;

import java.lang.reflect.Modifier;

/**
 * For internal use only.
 *
 * Class defines utility methods to check the device state
 * against the applicable constraints.
 */
final class DeviceStateUtils {

    /**
     * Method is called to check if the device is in charging state.
     * Returns true when current state of the device is charging
     * else returns false.
     *
     * @param context Application Context.
     *
     * @return true if device is charging
     */
    static boolean isCharging(final Context context) {
        // A null receiver only reads the last sticky battery broadcast; nothing is registered.
        Intent batteryState = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryState == null) {
            SymLogger.error("CS_Utils",
                    "fail to get battery charging state. return false.");
            return false;
        }

        // A missing status counts as not charging, and FULL does not count as charging.
        return (BatteryManager.BATTERY_STATUS_CHARGING
                == batteryState.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_NOT_CHARGING
                ));

    }

    /**
     * Method is called to check if the device battery level
     * is within the minBatteryLevel threshold.
     *
     * @param context         The application context.
     * @param minBatteryLevel Minimum Battery level to schedule job at
     * @return                Whether the device has specified
     *               battery level
     */
    static boolean isBatteryLevelAtLeast(final Context context, final int minBatteryLevel) {
        Intent batteryStatus = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // A missing battery intent or missing level is treated as -1.
        final int level = (batteryStatus != null)
                ? batteryStatus.getIntExtra(
                        BatteryManager.EXTRA_LEVEL,
                        -1)
                : -1;

        // A level of 0 or less, or one that is unknown, fails the check whatever the threshold.
        if (level > 0) {
            final int scale = batteryStatus.getIntExtra(
                    BatteryManager.EXTRA_SCALE,
                    100);
            // The level is scaled to a percentage and rounded down; for example 45 on a scale of
            // 50 gives 90.
            if ((int) ((float) level / (float) scale * 100) < minBatteryLevel) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Checks whether current network is metered or not
     *
     * @param context Application Context.
     *
     * @return true if current network is metered
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    static boolean isMetered(final Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Needs API 16. The platform result is returned as it is, including when there is no
        // active network.
        return connectivityManager.isActiveNetworkMetered();
    }

    /**
     * Checks if device is connected to a network of the given type
     *
     * @param context Application Context.
     * @param flag    network type to check for.
     *
     * @return true if network type is currently connected
     */
    static boolean isConnectedToNetworkType(final Context context, final int flag) {
        boolean connected;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        connected = (networkInfo != null)
                && networkInfo.isConnected()
                && networkInfo.getType() == flag;

        return connected;
    }

    /**
     * Checks if the device is currently under roaming or not.
     *
     * @param context Application Context.
     *
     * @return true if device is currently in roaming.
     * Else false.
     */
    static boolean isRoaming(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Roaming is only reported for a connected active network.
        return (networkInfo != null)
                && networkInfo.isConnected()
                && networkInfo.isRoaming();
    }

    /**
     * Method is called to check if the device is currently connected
     * to any network or not.
     * Returns true when connected.
     *
     * @param context Application Context.
     *
     * @return true if device is currently connected.
     * Otherwise false
     */
    static boolean isConnected(final Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null)
                && networkInfo.isConnected();

    }

    /**
     * Checks if the device is connected to a metered network.
     *
     * @param context Application Context.
     *
     * @return true if connected and the active network is metered
     */
    static boolean isMeteredConnectedToNetwork(final Context context) {
        return isConnected(context) && isMetered(context);
    }

    /**
     * Checks if the device is connected to an unmetered network.
     *
     * @param context Application Context.
     *
     * @return true if connected and the active network is not metered
     */
    static boolean isUnMeteredConnectedToNetwork(final Context context) {
        return isConnected(context) && !isMetered(context);
    }

    /**
     * @param clazz Represents class name to check if it is a valid concrete class
     *              implementing {@link ConstraintJob} interface
     * @return true if the given class is a public concrete class
     * implementing {@link ConstraintJob} interface
     */
    static boolean isPublicConcreteClass(final String clazz) {
        try {
            Class<ConstraintJob> constraintJobClass = ConstraintJob.class;

            // This loads and initializes the class, so its static initializers run.
            Class cs = Class.forName(clazz);

            boolean result = constraintJobClass.isAssignableFrom(cs);
            if (result) {
                Class<?> enclosingClass = cs.getEnclosingClass();
                int modifiers = cs.getModifiers();

                // Nested classes must be static and public; inner classes cannot be built without
                // an outer instance.
                if ((enclosingClass == null || Modifier.isStatic(modifiers))
                        && Modifier.isPublic(modifiers)) {
                    if (!Modifier.isAbstract(modifiers)) {
                        return true;
                    }
                }
            }
        } catch (ClassNotFoundException e) {

            // A name that does not resolve counts as invalid.
            return false;
        }

        return false;
    }

}
