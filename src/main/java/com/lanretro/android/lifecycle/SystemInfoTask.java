/*
 * Gathers device facts into one string map and hands it to a DataCallback. doInBackground runs off
 * the main thread and records only the root indicators under sSiDgstRtd. onPostExecute then runs
 * on the main thread, adds locale, build, package version, telephony, memory, network and
 * encryption facts through FactWriter, and ends by calling callback.onDataReceived with that same
 * map. A fact that cannot be read is stored as an exception or error fact under its key, so one
 * failing lookup does not stop the others.
 */
package com.lanretro.android.lifecycle;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.lanretro.symlog.SymLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * collect system info and post callback with the results
 */
public final class SystemInfoTask extends AsyncTask<Void, Void, Map<String, String>> {

    /**
     * Used for the package, system-service and network lookups in onPostExecute; doInBackground
     * never touches it.
     */
    private final Context context;
    /**
     * Receives the finished map as the last step of onPostExecute.
     */
    private final DataCallback callback;

    SystemInfoTask(@NonNull final Context context, @NonNull final DataCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final void onPostExecute(final Map<String, String> deviceDataMap) {
        String country = Locale.getDefault().getCountry();
        FactWriter.addStringFact(deviceDataMap, "sSiLocCtr", country);

        String language = Locale.getDefault().getLanguage();
        FactWriter.addStringFact(deviceDataMap, "sSiLocLng", language);

        FactWriter.addStringFact(deviceDataMap, "sSiBldVerRel", Build.VERSION.RELEASE);
        FactWriter.addStringFact(deviceDataMap, "sSiBldDis", Build.DISPLAY);
        FactWriter.addStringFact(deviceDataMap, "sSiBldDev", Build.DEVICE);
        FactWriter.addStringFact(deviceDataMap, "sSiBldHst", Build.HOST);
        FactWriter.addStringFact(deviceDataMap, "sSiBldMfr", Build.MANUFACTURER);
        FactWriter.addStringFact(deviceDataMap, "sSiBldMdl", Build.MODEL);
        FactWriter.addStringFact(deviceDataMap, "sSiBldPrd", Build.PRODUCT);
        FactWriter.addStringFact(deviceDataMap, "sSiBldCpuAbi", Build.CPU_ABI);
        FactWriter.addStringFact(deviceDataMap, "sSiBldVerSdk", String.valueOf(Build.VERSION.SDK));

        // A missing package is stored as an exception fact under sSiDgstAMVer instead of a version
        // string, and collection carries on.
        try {
            final String versionName = context.getPackageManager()
                    .getPackageInfo("com.android.vending", 0).versionName;
            FactWriter.addStringFact(deviceDataMap, "sSiDgstAMVer", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            FactWriter.addExceptionFact(deviceDataMap, "sSiDgstAMVer", e);
            SymLogger.error("SystemInfoTask", e.getMessage());
        }

        final TelephonyManager manager =
                (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE
                );
        // getSystemService can return null. In that case an error fact with the text "0" takes the
        // place of the phone type.
        if (manager != null) {
            FactWriter.addStringFact(deviceDataMap, "sSiCtxSvcTelPhnTyp",
                    Integer.toString(manager.getPhoneType()));
        } else {
            FactWriter.addErrorFact(deviceDataMap, "sSiCtxSvcTelPhnTyp", Integer.toString(0));
        }

        BufferedReader reader = null;
        String memInfo;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream("/proc/meminfo"),
                            Charset.forName("UTF-8")
                    ),
                    8 * 1024
            );
            // The first line of /proc/meminfo is split on whitespace, and the second token is
            // taken as kilobytes. For example, "MemTotal: 2048 kB" gives 2048 * 1024 = 2097152
            // bytes.
            memInfo = reader.readLine().split("\\s+")[1];
            final long valMemorySize = Long.parseLong(memInfo) * 1024L; // convert kb to byte
            FactWriter.addLongFact(deviceDataMap, "sSiDgstMem", valMemorySize);
        } catch (IOException ex) {
            FactWriter.addExceptionFact(deviceDataMap, "sSiDgstMem", ex);
            SymLogger.error("SystemInfoTask", ex.getMessage());
        } finally {
            // Closing happens in finally so the reader is released on both the success and the
            // IOException path; a failure to close is only logged.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                SymLogger.error("SystemInfoTask", ex.getMessage());
            }
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A SecurityException from either network lookup is stored as an exception fact in place
        // of the network type.
        try {
            final NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Wi-Fi wins when it is connected. Mobile is checked only otherwise, and a connected
            // mobile network reports ROAMING or MOBILE; with neither connected, DISCONNECTED
            // stays.
            String netType = "DISCONNECTED";
            if (wifiNetwork != null && wifiNetwork.isConnected()) {
                netType = "WIFI";
            } else {
                // No wifi, may still be ok on mobile network
                final NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetwork != null && mobileNetwork.isConnected()) {
                    if (mobileNetwork.isRoaming()) {
                        netType = "ROAMING";
                    } else {
                        netType = "MOBILE";
                    }
                }
            }
            FactWriter.addStringFact(deviceDataMap, "sSiDgstNetTyp", netType);
        } catch (SecurityException ex) {
            FactWriter.addExceptionFact(deviceDataMap, "sSiDgstNetTyp", ex);
            SymLogger.error("SystemInfoTask", ex.getMessage());
        }

        final DevicePolicyManager deviceManger = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (deviceManger != null) {
            // The storage encryption status is stored as its integer text. A null manager instead
            // yields an error fact of "0", as with telephony.
            FactWriter.addStringFact(deviceDataMap, "sSiCtxSvcDevPolSes", String.valueOf(deviceManger.getStorageEncryptionStatus()));
        } else {
            FactWriter.addErrorFact(deviceDataMap, "sSiCtxSvcDevPolSes", Integer.toString(0));
        }

        //requesting sync callback
        callback.onDataReceived(deviceDataMap);
    }

    @Override
    protected final Map<String, String> doInBackground(final Void... params) {
        // Runs on a worker thread and fills in only the root marker; all the other facts are added
        // later in onPostExecute.
        final Map<String, String> systemInfoMap = new HashMap<>();

        // Collects comma-separated markers in a fixed order: t when the build tags contain
        // test-keys, p when which finds su, and b when a known su path exists. For example,
        // finding only the last two gives "p,b", and finding none leaves the empty string.
        String additionalRootInfo = "";

        final String buildTags = Build.TAGS;
        if ((buildTags != null) && buildTags.contains("test-keys")) {
            additionalRootInfo = "t";
        }

        if (hasSuViaWhich()) {
            if (!additionalRootInfo.isEmpty()) {
                additionalRootInfo = additionalRootInfo.concat(",p");
            } else {
                additionalRootInfo = "p";
            }
        }

        if (hasSuBinary()) {
            if (!additionalRootInfo.isEmpty()) {
                additionalRootInfo = additionalRootInfo.concat(",b");
            } else {
                additionalRootInfo = "b";
            }
        }

        // Always add the sSiDgstRtd to the Map as something or empty String
        systemInfoMap.put("sSiDgstRtd", additionalRootInfo);

        return systemInfoMap;
    }

    /**
     * Returns true at the first listed path that exists; the order of the list only changes how
     * many paths are probed.
     */
    private static boolean hasSuBinary() {
        // Superuser.apk covers Superuser
        // su located in common locations covers rest
        final String[] expectedSuPaths = new String[]{
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"};

        for (String fromPath : expectedSuPaths) {
            boolean isFound = new File(fromPath).exists();
            if (isFound) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs "which su" and treats any output line as su being found. Any Throwable, such as the
     * which binary being absent, yields false, and the process is destroyed on every path.
     */
    private static boolean hasSuViaWhich() {
        Process process = null;
        boolean result = false;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});

            final BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                result = true;
            }
        } catch (Throwable e) {
            SymLogger.error("SystemInfoTask", e.getMessage());
            //Return False if anything goes wrong
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }
}
