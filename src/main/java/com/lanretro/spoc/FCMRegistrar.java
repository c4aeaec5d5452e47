/*
 * Decides whether this device's FCM token has to be registered with the SPOC server, performs that
 * registration, and reports WORKING or NOT_WORKING through a RegisterCallback. register checks a
 * config flag and the Play services status, then asks getRegisterStatus, which trusts a cached
 * status only for the same network and for under a day. The token comes either from saved
 * preferences, kept only while the app version is unchanged, or from Firebase through
 * TokenListener, which saves it first. TokenRegisterTask then runs sendRegistrationIdToServer on a
 * background thread and maps its boolean onto the callback.
 */
package com.lanretro.spoc;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.spoc.messages.Spoc$SpocRegistrationArray;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

/**
 * Manages the FCM token registration with the
 * SPOC server.
 */
public final class FCMRegistrar {

    // Context
    private final Context context;

    // Builds the registration array sent to the SPOC server
    private final RegistrationRegistry registrationClient;

    // Shared preferences for saving registration data
    SPOCUtilities config;

    /**
     * The registry may be null, in which case every sendRegistrationIdToServer call returns false
     * and registration ends as NOT_WORKING.
     */
    FCMRegistrar(final Context context, final RegistrationRegistry registry) {
        this.context = context;
        this.registrationClient = registry;
        config = ComponentFactory.getInstance().createPreferences(context);
    }

    /** Registers with Firebase Cloud Messaging and sends the token to the SPOC
     * server. The result is reported to the callback.
     */
    final void register(@NonNull final RegisterCallback callback) {

        PropertyManager propertyManager = new PropertyManager();
        // Boolean.parseBoolean gives false for null or any text other than "true" in any case, so
        // a missing property also disables FCM.
        boolean enabled = Boolean.parseBoolean(propertyManager.getProperty("spoc.fcm.enabled"));
        if (!enabled) {
            SymLogger.info("FCMRegistrar", "FCM is disabled by config.");
            callback.onRegisterStatus(FCMRegistrar$RegisterStatus.NOT_WORKING);
            return;
        }

        int playServicesStatus = config.getPlayServicesStatus();
        // Any status other than 0 counts as unavailable, and the callback gets NOT_WORKING without
        // any network work.
        if (playServicesStatus != 0) {
            SymLogger.debug("FCMRegistrar", "Play services is not available on this device. Error code: " + playServicesStatus);
            callback.onRegisterStatus(FCMRegistrar$RegisterStatus.NOT_WORKING);
            return;
        }


        // There are three branches: WORKING tries to reuse the saved token, NOT_WORKING is
        // reported at once, and anything else, such as EXPIRED, always fetches a token from
        // Firebase.
        FCMRegistrar$RegisterStatus registerStatus = getRegisterStatus();
        if (registerStatus == FCMRegistrar$RegisterStatus.WORKING) {
            // Re-send the token saved on disk; it is dropped when the app version changed
            SharedPreferences preferences = config.getPreferences();
            String registrationId = preferences.getString("fcm_token", "");
            if (TextUtils.isEmpty(registrationId)) {
                registrationId = "";
            } else if (preferences.getInt("appVersion", Integer.MIN_VALUE) != config.getAppVersionCode()) {
                registrationId = "";
            }
            // An empty token means a fresh one is fetched from Firebase instead.
            if (TextUtils.isEmpty(registrationId)) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new TokenListener(callback));
            } else {
                // A reused token still goes through sendRegistrationIdToServer, which may skip the
                // POST if the registration array has not changed.
                new TokenRegisterTask(callback).execute(registrationId);
            }
        } else if (registerStatus == FCMRegistrar$RegisterStatus.NOT_WORKING) {
            callback.onRegisterStatus(FCMRegistrar$RegisterStatus.NOT_WORKING);
        } else {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new TokenListener(callback));
        }

    }

    final boolean sendRegistrationIdToServer(final String registrationId) {
        if (registrationClient == null) {
            SymLogger.debug("FCMRegistrar", "Register Fcm-Spoc error: Fcm Client Not work");
            return false;
        }

        // Build the registration array for this token
        Spoc$SpocRegistrationArray params = registrationClient.buildRegistrationArray(context, registrationId);
        // A missing or empty array counts as a failure, so the callback will get NOT_WORKING.
        if (params == null || params.getRegistrationCount() == 0) {
            SymLogger.error("FCMRegistrar", "Register Fcm-Spoc: No entity.");
            return false;
        }
        new StringBuilder("Registration array:").append(params.toString());

        String lastRegisterContent = config.getString("server_registration_array");
        boolean shouldRegister;
        // The text form of the array is compared with the one saved after the last successful
        // upload. An identical array returns true with no network traffic, and any change in
        // content forces a new POST.
        shouldRegister = !lastRegisterContent.equals(params.toString());
        if (shouldRegister) {
            SymLogger.info("FCMRegistrar", "Need to register");
        } else {
            SymLogger.info("FCMRegistrar", "No need to re-register");
            return true;
        }
        byte[] postData = params.toByteArray();

        PropertyManager propertyManager = new PropertyManager();
        final String serverUrl = propertyManager.getProperty("spoc.server") + "/register";
        SymLogger.debug("FCMRegistrar", "SPOC server:" + serverUrl);
        boolean result = false;
        HttpURLConnection connection = null;
        OutputStream outStream = null;
        try {
            connection = SPOCUtilities.openConnection2(serverUrl);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // The connect step gives up after 30000 ms, that is 30 seconds, and the IOException
            // branch then leaves the result false.
            connection.setConnectTimeout(30000);
            connection.setRequestProperty("content-type", "application/x-protobuf");
            connection.setRequestProperty("Accept", "application/x-protobuf");
            String userAgent = PropertyManager.getUserAgent();
            connection.setRequestProperty("User-Agent", userAgent);
            SymLogger.debug("FCMRegistrar", "User-Agent: " + userAgent);

            outStream = connection.getOutputStream();
            outStream.write(postData);

            int status = connection.getResponseCode();
            SymLogger.debug("FCMRegistrar", "SPOC response status code: " + String.valueOf(status));
            // Only 200 counts as success; another 2xx code such as 204 is treated as a failure.
            result = status == HttpURLConnection.HTTP_OK;

        } catch (MalformedURLException e) {
            SymLogger.error("FCMRegistrar", "sendRegistrationIdToServer MalformedURLException", e);
        } catch (IOException e) {
            SymLogger.error("FCMRegistrar", "sendRegistrationIdToServer IOException", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

            // The stream is closed after disconnecting, and a failed close turns even a 200
            // response into false.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    SymLogger.error("FCMRegistrar", "outStream close IOException", e);
                    // A failed close counts as a failed registration
                    result = false;
                }
            }
        }
        if (result) {
            // The array is stored only on success, so after a failure the next call sends the full
            // POST again.
            config.putString("server_registration_array", params.toString());
        }
        return result;
    }


    /**
     * @return the last status of FCMRegistrar to register to server.
     */
    final FCMRegistrar$RegisterStatus getRegisterStatus() {
        // EXPIRED is returned whenever no cache entry or network id can be found, which makes
        // register fetch a fresh Firebase token.
        FCMRegistrar$RegisterStatus ret = FCMRegistrar$RegisterStatus.EXPIRED;

        CacheEntry cacheEntry = getCachedRegisterEntry();
        if (cacheEntry == null) {
            SymLogger.debug("FCMRegistrar", "no register cache found");
            return ret;
        }

        String activeNetworkID = getActiveNetworkId();
        if (TextUtils.isEmpty(activeNetworkID)) {
            SymLogger.debug("FCMRegistrar", "failed to get active network id");
            return ret;
        }

        String cachedNetworkID = cacheEntry.getNetworkId();
        long lastCheckTime = cacheEntry.getLastCheck();
        // The time check needs lastCheck in the past and under 86400000 ms, or 24 hours, old. For
        // an entry written at 10:00 yesterday, 09:59 today uses the cache and 10:00 today gives
        // EXPIRED. A lastCheck later than now is never trusted.
        long currentTime = System.currentTimeMillis();
        // The cached status is used for one day
        if (activeNetworkID.equals(cachedNetworkID) &&
                currentTime > lastCheckTime &&
                (currentTime - lastCheckTime) < 86400000L) {
            // valueOf throws IllegalArgumentException if the stored text is not the name of a
            // RegisterStatus constant.
            ret = FCMRegistrar$RegisterStatus.valueOf(cacheEntry.getStatus());
            SymLogger.debug("FCMRegistrar", "The last FCM register status less than one day, use cached status: " + ret);
        }

        return ret;
    }

    private CacheEntry getCachedRegisterEntry() {
        CacheEntry ret = null;

        NetworkInfo networkInfo = config.getActiveNetworkInfo2();
        if (networkInfo != null) {
            SPOCCache cache = SPOCCache.getInstance(context);
            // The cache is keyed by network type only; whether it is the same Wi-Fi or carrier is
            // checked afterwards against getActiveNetworkId.
            ret = cache.getEntry(networkInfo.getType());
        }

        return ret;
    }

    private String getActiveNetworkId() {
        String ret = "";

        NetworkInfo activeNetwork = config.getActiveNetworkInfo2();
        if (activeNetwork == null) {
            SymLogger.debug("FCMRegistrar", "no active network found");
            return ret;
        }

        final int networkType = activeNetwork.getType();
        new StringBuilder("network type: ").append(networkType).append(": ").append(activeNetwork.getTypeName());

        // Only Wi-Fi and mobile networks produce an id; any other type leaves "", so
        // getRegisterStatus returns EXPIRED.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            ret = config.getWifiKey();
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            ret = config.getCarrierKey();
        }

        return ret;
    }

    private class TokenListener implements OnCompleteListener<InstanceIdResult> {
        private final RegisterCallback callback;

        public TokenListener(final RegisterCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Task<InstanceIdResult> task) {
            // A failed token fetch saves nothing and does not start the upload.
            if (!task.isSuccessful()) {
                SymLogger.warn("FCMRegistrar", "Fetching FCM registration token failed", task.getException());
                callback.onRegisterStatus(FCMRegistrar$RegisterStatus.NOT_WORKING);
                return;
            }

            // Get new Instance ID token
            String token = task.getResult().getToken();

            // Save to pref
            config.saveFcmToken(token);

            // The token has been saved before the upload starts, so it is kept whatever the server
            // replies.
            new TokenRegisterTask(callback).execute(token);


        }
    }

    private class TokenRegisterTask extends AsyncTask<String, Void, Boolean> {
        private final RegisterCallback callback;

        public TokenRegisterTask(final RegisterCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(String... fcmTokens) {
            // Only the first argument is used; register and TokenListener each pass exactly one
            // token.
            return sendRegistrationIdToServer(fcmTokens[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // AsyncTask runs this on the main thread, so the callback sees WORKING only when the
            // server accepted the array or it matched the last accepted one.
            callback.onRegisterStatus(success ? FCMRegistrar$RegisterStatus.WORKING : FCMRegistrar$RegisterStatus.NOT_WORKING);
        }
    }

}
