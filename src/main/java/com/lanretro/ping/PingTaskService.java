/*
 * Stores ping records in a local database and posts them over HTTP once network and battery
 * conditions allow. Each intent is handled on the IntentService worker thread. A configuration
 * action only writes server and condition settings to the default shared preferences. Any other
 * action may first store a mid or a new ping, then tries pending pings in the order the database
 * returns them and deletes each one that is sent. Afterwards it enables the receiver component and
 * condition monitor while rows remain, or disables both when none are left. The static lastMid is
 * shared across intents in the process and is attached to pings saved later.
 */
package com.lanretro.ping;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lanretro.symlog.Logger;
import com.lanretro.util.network.NetworkState;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** This service is used to save and send ping data */
public final class PingTaskService extends IntentService {

    private static final String TAG = "PingTaskService";
    /**
     * Static, so it lasts across intents for the life of the process; it is overwritten on every
     * updateMid action, even with an empty value, and passed to insertPing for each ping saved
     * afterwards.
     */
    private static String lastMid;

    public PingTaskService() {
        super("Ping Task");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug(TAG, "onHandleIntent()");
        if (intent == null) {
            return;
        }

        // This is only the starting value: a flush action forces true, and a sendPing action
        // replaces it with the value inside the extras bundle.
        boolean isUrgent = intent.getBooleanExtra("maf.ping.isUrgent",
                false);
        String action = intent.getAction();
        if ("maf.ping.setConfiguration".equals(action)) {
            saveConfiguration(toParams(intent.getExtras()));
        } else {

            // lastMid is assigned before the empty check, so an empty or null mid clears it and
            // returns without trying to send any pending pings.
            if ("updateMid".equals(action)) {
                String mid =  intent.getStringExtra("mid");
                lastMid = mid;
                if (TextUtils.isEmpty(mid)) {
                    return;
                }

                saveMid(mid);
            }
    
            if ("maf.ping.flush".equals(action)) {
                isUrgent = true;
            } else if ("maf.ping.sendPing".equals(action)) {
                final Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }

                // The urgency flag is removed from the bundle before conversion so it is not
                // stored or sent as ping data.
                isUrgent = extras.getBoolean("maf.ping.isUrgent", false /* default */);
                extras.remove("maf.ping.isUrgent");
                savePingTask(toParams(extras));
            }

            // This runs for updateMid, flush, sendPing and any other non-configuration action
            // alike.
            sendPendingPings(isUrgent);
    
            // The count is read after sending, so pings that failed or were skipped keep the
            // receiver enabled; for example, three unsent rows lead to enableConditionMonitor2.
            if (getPendingCount() == 0) {
                disableConditionMonitor2();
            } else {
                enableConditionMonitor2(isUrgent);
            }
        }
    }

    private HashMap<String, String> toParams(Bundle extras) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        
        if (extras != null) {
            for (String k : extras.keySet()) {
                // Bundle.getString returns null for values that are not strings, such as a boolean
                // extra, so those keys are logged and dropped.
                String v = extras.getString(k);
                if (v != null) {
                    requestParams.put(k, v);
                } else {
                    Logger.warn(TAG, "Ignore invalid key: " + k);
                }
            }
        }
        
        return requestParams;
    }
    
    private void saveMid(String mid) {
        PingDatabase db = new PingDatabase(this);
        Logger.debug(TAG, "Updated rows (mid):" + db.assignMid(mid));
    }

    private void saveConfiguration(HashMap<String, String> configuration) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        // Only keys that are present are written, so absent keys keep their earlier stored values.
        if (configuration.containsKey("maf.ping.ServerAddress")) {
            editor.putString("Ping_ServerUrl",
                    configuration.get("maf.ping.ServerAddress"));
        }

        if (configuration.containsKey("maf.ping.WifiOnly")) {
            // Boolean.parseBoolean yields true only for "true" in any case; any other text stores
            // false.
            editor.putBoolean("Ping_WifiOnly",
                    Boolean.parseBoolean(configuration.get("maf.ping.WifiOnly")));
        }

        if (configuration.containsKey("maf.ping.DataRoamingAllowed")) {
            editor.putBoolean("Ping_RoamingAllowed", Boolean.parseBoolean(
                    configuration.get("maf.ping.DataRoamingAllowed")));
        }

        if (configuration.containsKey("maf.ping.PowerThreshold")) {
            // Float.parseFloat throws NumberFormatException for non-numeric text before apply is
            // reached, so in that case nothing from this intent is stored.
            editor.putFloat("Ping_BatteryThreshold", Float.parseFloat(
                    configuration.get("maf.ping.PowerThreshold")));
        }

        editor.apply();
    }

    private void sendPendingPings(boolean isUrgent) {
        PingDatabase db = new PingDatabase(this);
        for (PingTask ping : db.getPings()) {
            // If network or power conditions are not satisfying, try next time
            if (!isNetworkSatisfied(isUrgent) || !isPowerSatisfied(isUrgent)) {
                Logger.debug(TAG, "Network or power condition was not satisfied. Urgent: " + isUrgent);
                break;
            }

            if (sendPing(ping)) {
                deletePingRows(ping.id);
            }
        }
    }

    /** Enables condition monitor receivers */
    private void enableConditionMonitor2(boolean isUrgentPing) {
        Logger.debug(TAG, "enableConditionMonitor()");
        final ComponentName component = new ComponentName(this, PingTaskReceiver.class);
        final PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        // Only a network shortfall starts the monitor; a low battery alone enables the receiver
        // but starts no monitoring.
        if (!isNetworkSatisfied(isUrgentPing)) {
            ConditionMonitor.getInstance().startMonitoring();
        }
    }

    /** Disables condition monitor receivers */
    private void disableConditionMonitor2() {
        Logger.debug(TAG, "disableConditionMonitor()");
        final ComponentName component = new ComponentName(this, PingTaskReceiver.class);
        final PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ConditionMonitor.getInstance().stopMonitoring();
    }

    private boolean isNetworkSatisfied(boolean isUrgentPing) {
        boolean isSatisfied = true;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Urgent pings accept any connection. Non-urgent pings need Wi-Fi when Wi-Fi only is set;
        // otherwise the roaming preference is inverted and passed to hasAllowedConnection.
        if (isUrgentPing) { // any network connection
            isSatisfied = NetworkState.isConnected(this);
        } else {
            boolean isWifiOnly = sp.getBoolean("Ping_WifiOnly", false);
            if (isWifiOnly) {
                isSatisfied = NetworkState.isConnected(this)
                        && NetworkState.getActiveNetworkType(this) == ConnectivityManager.TYPE_WIFI;
            } else {
                boolean roamingAllowed = sp.getBoolean("Ping_RoamingAllowed", false);
                isSatisfied = NetworkState.hasAllowedConnection(this, !roamingAllowed);
            }
        }
        Logger.debug(TAG, "Network condition satisfied: " + isSatisfied);
        return isSatisfied;
    }

    private boolean isPowerSatisfied(boolean isUrgentPing) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The battery level is only checked for non-urgent pings
        boolean isSatisfied = isUrgentPing
                || getBatteryLevel(this) >= sp.getFloat("Ping_BatteryThreshold", 15.0F);
        Logger.debug(TAG, "Power condition satisfied: " + isSatisfied);
        return isSatisfied;
    }

    private static float getBatteryLevel(Context context) {
        // The fallback of 50 is used when there is no sticky battery intent or its extras are
        // missing, and it passes the default threshold of 15.
        float batteryLevel = 50f; // Use some non-zero default level.
        // Registering a null receiver only returns the current sticky battery intent; nothing
        // stays registered.
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level != -1 && scale != -1) {
                batteryLevel = (float) level / (float) scale * 100.0f;
                Logger.debug(TAG, "Battery level is " + batteryLevel);
            }
        }
        
        return batteryLevel;
    }

    private int getPendingCount() {
        return new PingDatabase(this).getPingCount();
    }

    /** Saves the ping task. */
    private void savePingTask(HashMap<String, String> params) {
        String pingData;
        try {
            // Keys and values are URL-encoded here, which is why sendPing must not encode the
            // content a second time.
            pingData = buildQueryString(params);
        } catch (UnsupportedEncodingException e) {
            // Should not happen on Android
            throw new IllegalArgumentException(e);
        }

        PingDatabase db = new PingDatabase(this);
        // The row is stored with whatever lastMid holds at this moment, which may be null or empty
        // if no usable updateMid has arrived in this process.
        Logger.debug(TAG, "A ping task saved. " + db.insertPing(pingData, lastMid));
    }
    
    /*
     * Deletes a sent ping from the database
     */
    private void deletePingRows(int rowId) {
        PingDatabase db = new PingDatabase(this);
        db.deletePing(rowId);
    }

    private boolean sendPing(PingTask ping) {

        final String divider = "&";
        // Returning false keeps the row in the database, so pings without a mid stay pending
        // rather than being lost.
        if (TextUtils.isEmpty(ping.mid)) {
            Logger.debug(TAG, "Mid is null. Ping data not sent :" + ping.content);
            return false;
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The built-in URL is used until a configuration intent has stored a server address.
        String serverUrl = prefs.getString("Ping_ServerUrl", "http://stats.example/n/p");
        HttpURLConnection urlConnection = null;
        try {
            final URL url = new URL(serverUrl);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(HTTP_TIMEOUT_MS);
            urlConnection.setReadTimeout(HTTP_TIMEOUT_MS);
            urlConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded; charset=utf-8");
            // The ping data is already url encoded. Do not encode again
            String pingData = PARAM_MID + "=" + URLEncoder.encode(ping.mid, UTF_8) + divider + ping.content;
            // Only the mid is encoded here; for example, mid "a b" with content "x=1" produces
            // "MID=a+b&x=1".
            Logger.debug(TAG, "data to send: " + pingData + " to: " + url);
            final OutputStreamWriter writer = new OutputStreamWriter(
                    urlConnection.getOutputStream(), "UTF-8");
            writer.write(pingData);
            writer.close();

            // Only 200 counts as success; any other code, even another 2xx, keeps the row for a
            // retry.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logger.debug(TAG, "Error Status Code:" + responseCode);
                return false;
            }

        } catch (MalformedURLException e) {
            Logger.error(TAG, "sendHttpRequest: MalformedURLException : ", e);
            return false;
        } catch (IOException e) {
            Logger.error(TAG, "sendHttpRequest: IOException : ", e);
            return false;
        } finally {
            // Runs on every path, including the early returns and caught exceptions, so the
            // connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return true;
    }

    private String buildQueryString(HashMap<String, String> params) throws UnsupportedEncodingException {
        final StringBuilder builder = new StringBuilder();
        // MID is sent separately, so it is skipped here
        int index = 0;
        // index counts appended pairs rather than entries, so a skipped MID key never leaves a
        // leading ampersand. For example, {MID=7, a=1, b=x y} yields a=1&b=x+y, in HashMap
        // iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            // The comparison ignores case, so a "mid" or "Mid" key is dropped as well.
            if (key.equalsIgnoreCase(PARAM_MID))
                continue;
            if (index++ != 0) {
                builder.append('&');
            }

            builder.append(URLEncoder.encode(key, UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), UTF_8));
        }
        return builder.toString();
    }

    private static final String PARAM_MID = "MID";
    private static final String UTF_8 = "UTF-8";
    /**
     * The 30-second limit applies separately to connecting and to each read.
     */
    private static final int HTTP_TIMEOUT_MS = 30000;
}
