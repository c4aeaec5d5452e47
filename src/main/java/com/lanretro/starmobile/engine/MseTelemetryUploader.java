/*
 * Decides whether telemetry files may be uploaded and supplies the upload parameters, reading
 * every setting from TelemetryConfig. isEnabled requires ping upload to be on, two network
 * permissions, either Wi-Fi or an allowed non-roaming mobile link, and a positive remaining quota.
 * getInstance keeps one process-wide instance and, before creating it, stops any leftover
 * HandlerThread that carries the same name this class passes to its superclass. recordUploaded and
 * getMaxFilesPerUpload tie each upload to the stored counter and the remaining quota.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.NetworkUtil;
import com.lanretro.starmobile.common.telemetry.FileTelemetryUploader;
import com.lanretro.starmobile.common.telemetry.TelemetryUploader;

public final class MseTelemetryUploader extends FileTelemetryUploader {

    private static TelemetryUploader instance;
    private Context context;

    @Override
    public final boolean isEnabled() {
        // An explicit pingUploadEnabled value overrides the stored preference, which defaults to
        // off.
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // If ping upload is enabled, check permissions, "submit in mobile network" and
        // max upload quota
        if (telemetryConfig.pingUploadEnabled != null
                ? telemetryConfig.pingUploadEnabled.booleanValue()
                : telemetryConfig.getPreferences().getBoolean("star_mobile_ping_upload_enabled", false)) {
            // Check internet and network state permissions
            boolean hasInternetPermission = this.context.checkCallingOrSelfPermission(
                    "android.permission.INTERNET") == 0;
            // checkCallingOrSelfPermission returns 0, PERMISSION_GRANTED, when the permission is
            // held; both permissions are required.
            boolean hasNetworkStatePermission = this.context.checkCallingOrSelfPermission(
                    "android.permission.ACCESS_NETWORK_STATE") == 0;
            boolean enabled;
            if (hasInternetPermission && hasNetworkStatePermission) {
                // Check "submit in mobile network"
                if (NetworkUtil.isWifiConnected(this.context)) {
                    // A Wi-Fi connection is accepted without further network checks.
                    enabled = true;
                } else if (!TelemetryConfig.getInstance(this.context).getPreferences()
                        .getBoolean("submit_in_mobile_network_enabled", false)) {
                    // On a non-Wi-Fi link, uploading stays off unless mobile submission is
                    // enabled; that preference defaults to false.
                    enabled = false;
                } else {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) this.context.getSystemService("connectivity");
                    NetworkInfo networkInfo = connectivityManager != null
                            ? connectivityManager.getActiveNetworkInfo() : null;
                    // A missing service or missing network info counts as disconnected.
                    boolean connected = networkInfo != null && networkInfo.isConnected();
                    if (!connected) {
                        enabled = false;
                    } else {
                        // The network info is fetched again; if it is null this time, roaming is
                        // read from TelephonyManager instead.
                        ConnectivityManager roamingConnectivityManager =
                                (ConnectivityManager) this.context.getSystemService("connectivity");
                        NetworkInfo activeNetworkInfo = roamingConnectivityManager != null
                                ? roamingConnectivityManager.getActiveNetworkInfo() : null;
                        boolean roaming;
                        if (activeNetworkInfo != null) {
                            roaming = activeNetworkInfo.isRoaming();
                        } else {
                            TelephonyManager telephonyManager =
                                    (TelephonyManager) this.context.getSystemService("phone");
                            // Treat an unknown roaming state as roaming
                            roaming = telephonyManager != null ? telephonyManager.isNetworkRoaming() : true;
                        }
                        enabled = !roaming;
                    }
                }
            } else {
                StarMobileLog.info("No Internet and/or access network state permission.");
                enabled = false;
            }
            // Check max upload quota
            if (enabled && TelemetryConfig.getInstance(this.context).getRemainingUploadQuota() > 0) {
                return true;
            }
        }

        return false;
    }

    private MseTelemetryUploader(Context context) {
        // The same string is matched against thread names in getInstance.
        super(context, "mse-4ec3d9f95bf5c4f3fade6c6dac22b921");
        this.context = context;
    }

    public synchronized static TelemetryUploader getInstance(Context context) {
        if (MseTelemetryUploader.instance == null) {
            // activeCount is only an estimate and Thread.enumerate drops threads that don't fit in
            // the array, so the array gets 16 spare slots; only the first threadCount entries are
            // filled.
            int activeCount = Thread.activeCount();
            if (activeCount > 0) {
                Thread[] targets = new Thread[activeCount + 16];
                int threadCount = Thread.enumerate(targets);

                for (int i = 0; i < threadCount; i++) {
                    Thread t = targets[i];

                    if (t == null) {
                        continue;
                    }

                    String name = t.getName();
                    if (name == null) {
                        continue;
                    }

                    // Stop the old uploader thread (if any is running)
                    if (name.equals("mse-4ec3d9f95bf5c4f3fade6c6dac22b921")
                        && t instanceof HandlerThread) {
                        // getLooper returns null for a thread that is not alive, and such a thread
                        // is left alone. Otherwise quit() stops the loop and join() waits for the
                        // thread to end, with no timeout.
                        Looper looper = ((HandlerThread) t).getLooper();
                        if (looper != null) {
                            StarMobileLog.debug("Found old uploader thread, will try to stop it "
                                                        + "gracefully...");
                            looper.quit();
                            try {
                                t.join();
                                StarMobileLog.debug("Successfully stopped the old uploader thread.");
                            } catch (InterruptedException ex) {
                                // An interruption while waiting is only logged, and the search
                                // moves on to the next thread.
                                StarMobileLog.verbose("While waiting for old uploader thread to exit, got"
                                                            + " InterruptedException.", ex);
                            }
                        }
                    }
                }
            }

            // Create the uploader instance
            MseTelemetryUploader.instance = new MseTelemetryUploader(context);
        }

        // Only the first call creates the instance, so the Context passed then is the one used by
        // all later calls.
        return MseTelemetryUploader.instance;
    }

    @Override
    public final void recordUploaded(final int count) {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // Adds count to the persisted counter, which starts at 0 when absent; for example, a
        // stored 3 and a count of 2 leave 5.
        telemetryConfig.putPreference("_upload_counter",
                                      telemetryConfig.getPreferences()
                                              .getInt("_upload_counter", 0)
                                      + count);
    }

    @Override
    public final long getInitialDelay() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // Defaults to 30000 ms when the preference is missing.
        return telemetryConfig.getPreferences().getLong("upload_delay_ms", 30000L);
    }

    @Override
    public final long getRepeatDelay() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // The repeat delay comes from the thread_quit_delay_ms preference, with a default of 60000
        // ms.
        return telemetryConfig.getPreferences().getLong("thread_quit_delay_ms",
                                                        60000L);
    }

    @Override
    public final long getMaxUploadSize() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // Defaults to 51200 bytes, that is 50 × 1024.
        return telemetryConfig.getPreferences().getLong(
                "max_bytes_per_submit", 51200L);
    }

    @Override
    public final int getMaxFilesPerUpload() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // The number of files per upload equals the remaining quota reported by TelemetryConfig.
        return telemetryConfig.getRemainingUploadQuota();
    }

    @Override
    public final int getCompressionLevel() {
        TelemetryConfig telemetryConfig = TelemetryConfig.getInstance(this.context);
        // Defaults to 0 when the preference is missing.
        return telemetryConfig.getPreferences().getInt(
                "ping_zipfile_compress_level",
                0);
    }

}
