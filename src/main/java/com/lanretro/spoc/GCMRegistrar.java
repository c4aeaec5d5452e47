/*
 * Decides whether push delivery through GCM is usable and registers the device with both GCM and
 * the SPOC server. connect checks the config flag and the stored Play services status. A fresh
 * cached result for the current network leads it to resend the stored token. Otherwise it probes
 * the GCM host by socket, obtains a new registration id, stores it, uploads it and caches the
 * outcome keyed by network type and id. The cache is honoured only when the current network id
 * matches the cached one and the entry is less than a day old. Registrations are posted as a
 * protobuf built by the RegistrationRegistry.
 */
package com.lanretro.spoc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanretro.spoc.messages.Spoc$SpocRegistrationArray;
import com.lanretro.symlog.Logger;
import com.lanretro.util.encoding.StringEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

class GCMRegistrar {
    private static final String TAG = "GCMRegistar";
    // cache and gcm status freshness is 1 day
    private static final long DEFAULT_CACHE_FRESHNESS_IN_MILISECONDS = 24 * 3600 * 1000;

    private Context context;

    /**
     * Builds the protobuf registration array that sendRegistrationIdToServer uploads; when it is
     * null, every upload returns false.
     */
    private RegistrationRegistry gcmClient;

    private RegistrationConfig config;

    public GCMRegistrar(Context context, RegistrationRegistry gcmClient,
                        RegistrationConfig config) {
        this.context = context;
        this.gcmClient = gcmClient;
        this.config = config;
    }

    // registers with GCM and the SPOC server, return NOT_CONNECTED when
    // push not supported
    public GCMRegistrarStatus connect() {
        if (!config.isGcmEnabled()) {
            Logger.info(TAG, "GCM is disabled by config.");
            return GCMRegistrarStatus.NOT_CONNECTED;
        }

        int result = ComponentFactory.createPreferences(context).getPlayServicesStatus();
        if (result != ConnectionResult.SUCCESS) {
            Logger.debug(TAG, "Play services is not available on this device. Error code: "
                    + result);
            return GCMRegistrarStatus.NOT_CONNECTED;
        }

        // Only ALREADY_REGISTERED short-circuits; EXPIRED, or a fresh NOT_REGISTERED, falls
        // through to a full registration.
        GCMRegistrar$RegisterStatus status = getCachedStatus();
        if (status == GCMRegistrar$RegisterStatus.ALREADY_REGISTERED) {
            // The cached path resends the token saved by an earlier saveFcmToken call but does not
            // rewrite the cache, so the entry still ages out a day after it was written.
            String registrationId = ComponentFactory.createPreferences(context).getString("fcm_token");
            if (sendRegistrationIdToServer(registrationId)) {
                return GCMRegistrarStatus.CONNECTED;// doesn't need register
            } else {
                return GCMRegistrarStatus.NOT_CONNECTED;
            }
        }

        // not supported if unable to connect to gcm server
        Logger.info(TAG, "detect is GCM available.");
        if (!isAbleToAccessGCMServer()) {
            return GCMRegistrarStatus.NOT_CONNECTED;
        }

        GCMRegistrarStatus connectStatus = GCMRegistrarStatus.NOT_CONNECTED;
        // Reset so that a failed register or upload is cached as NOT_REGISTERED, which the next
        // call will not short-circuit on.
        status = GCMRegistrar$RegisterStatus.NOT_REGISTERED;
        try {
            GoogleCloudMessaging gcm = GoogleCloudMessaging
                    .getInstance(context);
            String senderId = config.getSenderId();
            Logger.debug(TAG, "register sender id: " + senderId);
            // register is a blocking network call that throws IOException on failure, leaving both
            // statuses at their failure values.
            String regid = gcm.register(senderId);
            Logger.debug(TAG, "got register id");
            // The token is saved before the upload, so it is kept even if the upload fails.
            ComponentFactory.createPreferences(context).saveFcmToken(regid);
            if (sendRegistrationIdToServer(regid)) {
                connectStatus = GCMRegistrarStatus.CONNECTED;
                status = GCMRegistrar$RegisterStatus.ALREADY_REGISTERED;
            }
        } catch (IOException ex) {
            Logger.error(TAG, "GCM service is not available: " + ex.getMessage(), ex);
        }

        // The outcome is cached only for mobile or wifi networks with a non-null id; other types,
        // or no active network, leave the cache untouched.
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo != null) {
            int networkType = networkInfo.getType();
            String networkId = null;
            // mobile network
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                networkId = getCarrierNetworkId();
            } else if (networkType == ConnectivityManager.TYPE_WIFI) { // wifi
                // network
                networkId = getWifiNetworkId();
            }

            // cache the register status
            if (networkId != null) {
                long timestamp = System.currentTimeMillis();
                SPOCCache httpcache = SPOCCache.getInstance(context);
                // Stored under the network type, which is the key getCachedRegistration uses to
                // read it back; the id and timestamp are checked later by getCachedStatus.
                httpcache.updateCache2(networkType, networkId, timestamp, status.getValue());
            }
        }

        return connectStatus;
    }

    // get the registration cached in the client
    CacheEntry getCachedRegistration() {
        // The lookup uses only the active network's type; getCachedStatus then compares the
        // network id itself.
        NetworkInfo networkInfo = getActiveNetworkInfo();
        CacheEntry entry = null;
        if (networkInfo != null) {
            SPOCCache cache = SPOCCache.getInstance(context);
            entry = cache.getEntry(networkInfo.getType());
        }

        return entry;
    }

    // get the registration status
    // return the cached status when we detect the last GCM registraiton is less
    // than DEFAULT_CACHE_FRESHNESS_IN_MILISECONDS
    GCMRegistrar$RegisterStatus getCachedStatus() {
        GCMRegistrar$RegisterStatus status = GCMRegistrar$RegisterStatus.EXPIRED;
        CacheEntry entry = getCachedRegistration();
        if (entry == null) {
            Logger.debug(TAG, "no register cache found");
            return status;
        }

        String activeNetworkId = getActiveNetworkId();
        // Without an id the entry cannot be matched to this network, so EXPIRED forces
        // re-registration.
        if (TextUtils.isEmpty(activeNetworkId)) {
            Logger.debug(TAG, "failed to get active network id");
            return status;
        }

        // the cached status is only used for the same network
        String prevNetworkId = entry.getNetworkId();
        long cachedTimestamp = entry.getLastCheck();
        long currentTimestamp = System.currentTimeMillis();
        // The entry must belong to the same network and be strictly older than now but younger
        // than a day. For example, cached at 1,000,000 and checked at 80,000,000 gives 79,000,000
        // < 86,400,000, so it is used; checked at 90,000,000, the 89,000,000 gap is too old and
        // EXPIRED is returned.
        if (activeNetworkId.equals(prevNetworkId) &&
                currentTimestamp > cachedTimestamp &&
                currentTimestamp - cachedTimestamp < DEFAULT_CACHE_FRESHNESS_IN_MILISECONDS) {
            // Converts the value connect stored with status.getValue() back into the enum.
            status = GCMRegistrar$RegisterStatus.valueOf(entry.getStatus());
            Logger.debug(TAG, "The last GCM register status less than one day, use cached status: "
                    + status);
        }
        return status;
    }

    // id of the active network: SSID for wifi; Operator name for mobile network
    // return an empty string if there is no active network or its type is not recognized
    String getActiveNetworkId() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo == null) {
            Logger.debug(TAG, "no active network found");
            return "";
        }

        int networkType = networkInfo.getType();
        Logger.verbose(TAG, "network type: " + networkType + ": " + networkInfo.getTypeName());
        String networkId = "";
        // Other network types keep the empty id, and the wifi and mobile helpers can themselves
        // return null or an empty string.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            networkId = getWifiNetworkId();
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            networkId = getCarrierNetworkId();
        }
        return networkId;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; each caller in this class checks for that.
        return connectivity.getActiveNetworkInfo();
    }

    // get active SSID
    private String getWifiNetworkId() {
        String ssid = getWifiSsid();
        // A null or empty SSID is returned unencoded so callers can detect it; otherwise "GCM" is
        // prefixed before encoding, so SSID X becomes StringEncoder.encode("GCMX").
        return (TextUtils.isEmpty(ssid)) ? ssid : StringEncoder.encode(
                "GCM" + ssid);
    }

    private String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            Logger.verbose("wifiInfo", wifiInfo.toString());
            return wifiInfo.getSSID();
        }
        return null;
    }

    // get carrier network id
    private String getCarrierNetworkId() {
        String operator = getOperatorName();
        // Same pattern as the wifi id: an empty operator name passes through, and any other value
        // is encoded with the "GCM" prefix.
        return (TextUtils.isEmpty(operator)) ? operator : StringEncoder
                .encode("GCM" + operator);
    }

    // Get carrier name (Network Operator Name)
    private String getOperatorName() {
        String carrier = null;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            carrier = telephonyManager.getNetworkOperatorName();
            Logger.verbose(TAG, "Operator name: " + carrier);
        }
        return carrier;
    }

    /**
     * Returns true only on an HTTP 200 response; a missing registry, a null or empty array, a
     * malformed URL or any I/O error yields false.
     */
    boolean sendRegistrationIdToServer(String registrationId) {
        boolean result = false;
        if (gcmClient == null) {
            Logger.debug(TAG, "Register Gcm-Spoc error: Gcm Client Not work");
            return false;
        }

        Spoc$SpocRegistrationArray registrationArray = gcmClient.buildRegistrationArray(
                context, registrationId);
        // Zero registrations means there is no entity to register, so nothing is sent.
        if (registrationArray == null || registrationArray.getRegistrationCount() == 0) {
            Logger.error(TAG, "Register Gcm-Spoc: No entity.");
            return false;
        }

        // Guarded so the array's toString is only built when verbose logging is enabled.
        if (Logger.isLoggable(TAG, Log.VERBOSE)) {
            Logger.verbose(TAG, "Registration array:" + registrationArray.toString());
        }

        // The endpoint is the configured base URL with "/register" appended.
        String spocServerUrl = config.getSpocServerUrl() + "/register";
        Logger.debug(TAG, "SPOC server:" + spocServerUrl);
        // Upload the registration array to the server as protobuf
        HttpURLConnection urlConn = null;
        try {
            URL url = new URL(spocServerUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);
            // 30 * 1000 = 30,000 ms, which applies only to establishing the connection.
            urlConn.setConnectTimeout(30 * 1000);// 30s
            urlConn.setRequestProperty("content-type", "application/x-protobuf");
            urlConn.setRequestProperty("Accept", "application/x-protobuf");

            // Set user agent
            String userAgent = config.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                urlConn.setRequestProperty("User-Agent", userAgent);
                Logger.debug(TAG, "User-Agent: " + userAgent);
            }

            // Writing the body sends the POST; getResponseCode then waits for the server's reply.
            OutputStream os = urlConn.getOutputStream();
            os.write(registrationArray.toByteArray());
            os.close();

            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                result = true;
            }
        } catch (MalformedURLException e) {
            Logger.error(TAG, "sendRegistrationIdToServer MalformedURLException",
                    e);
            result = false;
        } catch (IOException e) {
            Logger.error(TAG, "sendRegistrationIdToServer IOException", e);
            result = false;
        } finally {
            // Runs on every path once a connection object exists, releasing it whether the upload
            // succeeded or threw.
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        Logger.info(TAG, "GCM sendRegistrationIdToServer() status is:"
                + result);
        return result;
    }

    /**
     * Probes reachability by opening a plain TCP connection to the GCM host on port 5228 with a
     * 30,000 ms timeout. Nothing is sent, and the socket is closed in finally whatever the
     * outcome.
     */
    private boolean isAbleToAccessGCMServer() {
        boolean reachable = false;
        Socket socket = null;
        try {
            socket = new Socket();
            // 30 seconds
            socket.connect(new InetSocketAddress(
                    "mtalk.google.com",
                    5228), 30000);
            reachable = true;
            Logger.info(TAG, "connect to GCM server successful.");
        } catch (IOException e) {
            Logger.info(TAG, "can not connect to GCM server.");
            reachable = false;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return reachable;
    }
}
