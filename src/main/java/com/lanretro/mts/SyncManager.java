/*
 * Drives message sync with the server for one account. performSync checks rate limiting,
 * connectivity and credentials, builds the auth headers, then either pulls the server list through
 * syncFromServer or pushes local state changes through syncLocalMessages. Requests go onto the
 * shared Volley queue, and their listeners call back into this object, reading and writing its
 * package-level fields such as pendingMessages, nextUrl, hasMorePages and store. syncFromServer
 * and pushLocalMessage use the headers and endpointId that performSync sets, so performSync has to
 * run first.
 */
package com.lanretro.mts;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

final class SyncManager {

    /**
     * getInstance throws MtsIllegalStateException while this is null.
     */
    private static SyncManager instance;
    Context context;
    String logTag;
    String endpointId;
    Handler handler;
    /**
     * syncFromServer treats null the same as false.
     */
    Boolean hasMorePages;
    /**
     * Holds the server pages that ServerSyncListener collects until the merge.
     */
    List<SessionData> pendingMessages;
    NetworkChangeReceiver networkReceiver;
    MessageStore store;
    boolean rateLimited;
    /**
     * URL of the next page to fetch; ServerSyncListener sets it to null after each merge or parse
     * failure.
     */
    String nextUrl;
    private String token;
    /**
     * Rebuilt by each performSync that passes the credential check and reused by every request
     * sent after it.
     */
    private Map<String, String> headers;

    static synchronized SyncManager getInstance()
    {
        if (instance == null)
            throw new MtsIllegalStateException();
        else
            return instance;
    }

    final synchronized void performSync(String syncType) {
        Mts.BindState bindState;
        SymLogger.debug(logTag, "Perform Sync");
        // Rate limiting and a missing network each stop the sync with a ping; only the network
        // case registers a receiver for connectivity changes.
        if (rateLimited) {
            SymLogger.debug(logTag, "MTS rate limiting, Not Performing Sync");
            MtsPingSender.sendPing(context, "MTS_RATE_LIMITED");
            return;
        }
        if (!isNetworkAvailable()) {
            SymLogger.debug(logTag, "Network Unavailable, Not Performing Sync");
            MtsPingSender.sendPing(context, "MTS_NETWORK_UNAVAILABLE");
            registerNetworkReceiver();
            return;
        }
        MtsAuthManager mtsAuthManager = MtsAuthManager.getInstance();
        // Credentials are read again on each call and kept for the requests built below.
        endpointId = mtsAuthManager.getAccountGuid();
        token = mtsAuthManager.getAuthToken();

        SymLogger.debug(logTag, "areCredentialsPresent");
        // With either credential missing no request is sent. Only a missing token with a failed or
        // NA_SET bind state starts a retry of the matching auth flow.
        if (TextUtils.isEmpty(endpointId) || TextUtils.isEmpty(token)) {
            MtsPingSender.sendPing(context, "MTS_CREDENTIALS_NULL", TextUtils.isEmpty(endpointId) + ", " + TextUtils.isEmpty(token));
            bindState = mtsAuthManager.getBindState();
            if (TextUtils.isEmpty(token)) {
                if (bindState == Mts.BindState.NA_FAILED_BIND || bindState == Mts.BindState.NA_SET) {
                    mtsAuthManager.retryNaTokenRequest();
                    return;
                }
                if (bindState == Mts.BindState.PSN_FAILED_BIND) {
                    mtsAuthManager.retryPsnBasedAuth();
                    return;
                }
            }
            return;
        }

        SymLogger.debug(logTag, "constructHeader");
        // The authorization form depends on the token: the literal "MTS-NCPMagicToken" is sent as
        // Basic with the raw token, a token starting with "ST-" is sent as Basic with "NSL:" plus
        // the token, UTF-8 and Base64 encoded, and any other token goes in a cookie such as
        // "MTSToken=abc".
        headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("X-Symc-AuthHeader", "");
        if (token.equals("MTS-NCPMagicToken")) {
            String authStr = String.format("Basic %s", token);
            headers.put("Authorization", authStr);
        } else if (token.startsWith("ST-")) {
            String s1 = String.format("NSL:%s", token);
            byte st[] = s1.getBytes(Charset.forName("UTF-8"));
            String authStr = String.format("Basic %s", Base64.encodeToString(st, 8));
            headers.put("Authorization", authStr);
        } else {
            String cookieStr = String.format("%s=%s", "MTSToken", token);
            headers.put("Cookie", cookieStr);
        }
        SymLogger.debug(logTag, "MTS Request Headers: " + headers.keySet());
        // "0" and "2" fetch from the server, "1" pushes local state changes
        switch (syncType) {
            case "0":
                syncFromServer();
                break;
            case "1":
                syncLocalMessages();
                break;
            case "2":
                syncFromServer();
                break;
            // Any other sync type builds the headers but sends nothing.
            default:
                break;
        }
    }

    /**
     * Pushes each stored message of this account whose sync_state is "1", one request per message.
     * A row that disappears between listing and loading comes back null and is skipped.
     */
    private synchronized void syncLocalMessages() {
        SymLogger.debug(logTag, "getMessagesFromLocalAndSync");
        for (String messageId : store.getMessageIds(endpointId, "1")) {
            SessionData sessionData = store.getMessage(messageId);
            if (sessionData == null) {
                SymLogger.debug(logTag, "Skipping null message");
                continue;
            }
            pushLocalMessage(sessionData);
        }

    }

    private synchronized void pushLocalMessage(SessionData sessionData)
    {
        SymLogger.debug(logTag, "doLocalSync");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newState", sessionData.getConnectToken());
        } catch (JSONException e) {
            SymLogger.error(logTag, "Exception creating State update JSON");
        }
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("message_id", sessionData.getToken());
        // The path is the account id followed by "/state", and the message id is passed as the
        // message_id parameter.
        String endPointStr = String.format("%s/%s", endpointId, "state");
        String requestUrl = MtsUtils.buildUrl(buildServerUrl(), endPointStr, stringMap);
        SymLogger.debug(logTag, "Request url ".concat(String.valueOf(requestUrl)));
        // Each request gets its own LocalSyncListener bound to this message, so the reply updates
        // the matching row.
        MtsJsonRequest jsonRequest = new MtsJsonRequest(this, 2, requestUrl, headers, jsonObject, new LocalSyncListener(this, sessionData), new MtsErrorListener(this, "MTS_RECV_LOCSYNC_OTHER_ERROR_RESP"));
        RequestQueueManager.getInstance(context.getApplicationContext()).addToRequestQueue(jsonRequest);
    }

    /**
     * Not synchronized; ServerSyncListener calls it directly for each further page, reusing the
     * headers from the last performSync.
     */
    final void syncFromServer() {
        SymLogger.debug(logTag, "getMessagesFromServerAndSync");
        JSONObject jsonObject = null;
        String requestUrl;
        // Boolean.TRUE.equals treats a null flag as false, so the account's base URL is used
        // unless a next page is pending.
        if (Boolean.TRUE.equals(hasMorePages) && !TextUtils.isEmpty(nextUrl))
            requestUrl = nextUrl;
        else
            requestUrl = MtsUtils.buildUrl(buildServerUrl(), endpointId, null);
        SymLogger.debug(logTag, "Request url ".concat(String.valueOf(requestUrl)));
        MtsPingSender.sendPing(context, "MTS_INIT_REQUEST_MTS_SERVER", requestUrl);
        MtsJsonRequest mtsJsonRequest = new MtsJsonRequest(this, Request.Method.GET, requestUrl, headers,jsonObject, new ServerSyncListener(this), new MtsErrorListener(this, "MTS_RECV_SERSYNC_OTHER_ERROR_RESP"));
        RequestQueueManager.getInstance(context.getApplicationContext()).addToRequestQueue(mtsJsonRequest);
    }


    void notifyListeners(int changedCount) {
        SymLogger.debug(logTag, "checkAndNotifyListeners");
        // Observers are notified only when at least one row changed.
        if (changedCount > 0)
            Mts.getInstance().notifyObservers();
    }

    final boolean isNetworkAvailable() {
        boolean networkInfoState = false;
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only an active network that reports itself connected counts as available.
        if (networkInfo != null && networkInfo.isConnected())
            networkInfoState = true;
        return networkInfoState;
    }

    /**
     * Each call unregisters any earlier receiver, then creates and registers a new one and
     * stores it in the field.
     */
    final void registerNetworkReceiver() {
        // Unregistering first keeps at most one receiver registered through this field.
        unregisterNetworkReceiver();
        SymLogger.debug(logTag, "Registering for network changes");
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(networkReceiver, intentFilter);
    }

    private static String buildServerUrl() {
        new PropertyManager();
        Properties properties = PropertyManager.getProperties();
        // A missing property appears as the text "null" in the formatted URL.
        return String.format("%s%s", properties.getProperty("mts.server.url"), properties.getProperty("mts.messages.path"));
    }

    final void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            SymLogger.debug(logTag, "Unregistering for network changes");
            context.unregisterReceiver(networkReceiver);
            // Clearing the field makes later calls do nothing until a new receiver is registered.
            networkReceiver = null;
        }
    }
}
