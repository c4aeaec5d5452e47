/*
 * Sends collected lifecycle facts to the server configured by lc.url. The constructor seeds
 * collectedFacts with params, creates a ServerCallerHelper given this caller, and posts an
 * IdentifierLoader to the main thread. onReady then removes facts unchanged from the stored
 * reconciled set, merges the rest into the helper, and either skips the send or posts the helper's
 * params as JSON through a new Volley RequestQueue. parseResponse turns a reply into
 * OutputParameters.
 */
package com.lanretro.android.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.toolbox.JsonObjectRequest;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

class ServerCaller implements ReadyCallback {
    private final Context context;
    private final String serverUrl;
    private final int requestVerb;
    final ServerCallerHelper dataCollector;
    private final String tag;
    final Facts collectedFacts = new Facts();
    private JsonObjectRequest requestQueue;

    ServerCaller(@NonNull final Context context,
                 @Nullable final String name,
                 @NonNull final Map<String, String> params) {
        this.context = context;
        new PropertyManager();
        Properties properties = PropertyManager.getProperties();
        serverUrl = properties.getProperty("lc.url");
        // Only the exact string "1" gives 1; a missing or other value gives 0.
        requestVerb = ("1".equals(properties.getProperty("lc.verb")) ? 1 : 0);
        this.tag = name;
        collectedFacts.putAll(params);
        dataCollector = new ServerCallerHelper(this.context, this.tag, this);
        IdentifierLoader identifierLoader = new IdentifierLoader(this.dataCollector);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(identifierLoader);

    }

    // Replaces null values with the string "null"
    @NonNull
    private static Map<String, String> copyNullsAsString(Map<String, String> map) {
        // Example: {a=null, b=x} becomes {a="null", b=x}, so the key is sent with the literal text
        // null.
        Map<String, String> stringStringMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringStringMap.put(entry.getKey(), entry.getValue() == null ? "null" : entry.getValue());
        }
        return stringStringMap;
    }

    /**
     * Reads a long value from the response.
     *
     * @param params a JsonObject that comes as a response
     * @param key    looks for this key in the supplied JsonObject
     * @param def    not used; 0 is returned when the key is missing
     * @return the long value for the key, or 0
     * @throws JSONException when there are issues with JsonObject or its key
     */
    static long getLongOrDefault(JSONObject params, String key, long def) throws JSONException {
        if (params.has(key)) {
            return params.getLong(key);
        }
        return 0L;
    }

    @Override
    public final void onReady() {
        LifecycleStore store = new LifecycleStore(context);
        // remove keys which have the same values between old and new facts
        Facts reconciledFacts = store.getReconciledFacts();
        collectedFacts.removeKeysWithEqualValues(reconciledFacts);

        dataCollector.addFacts(collectedFacts);

        // Only an untagged call with no new facts can be skipped; tagged calls and calls with
        // changed facts always send.
        if (tag == null) {
            if (collectedFacts.isEmpty()) {
                long tu = store.getOutputParameters().getTu();
                // Current time in millis
                long currentTimeInMillis = new Date().getTime();
                // Last successful call time in millis
                long lastSuccessTimeInMillis = store.getLongPreference("last_successful_call_time", 0L);
                // TU in millis
                long tuInMillis = tu;
                // Skips while the time since the last success is at most TU. Example: TU 3,600,000
                // and a last success 1,800,000 ms ago gives DATA_NOT_SENT; with no stored time the
                // default 0 makes the gap the whole current epoch time, so it sends.
                if ((currentTimeInMillis - lastSuccessTimeInMillis) <= tuInMillis) {
                    SymLogger.debug("ServerCaller", "Data sending not performed");
                    onResult(Result.DATA_NOT_SENT);
                    return;
                }
            }
        }
        Map<String, String> params = dataCollector.getParams();
        params = copyNullsAsString(params);
        JSONObject body = new JSONObject(params);
        SymLogger.debug("ServerCaller", String.format("Sending data to server : [%s] [%s]", serverUrl, body.toString()));
        File cacheDir = new File(context.getCacheDir(), "volley");
        com.android.volley.toolbox.DiskBasedCache cache = new com.android.volley.toolbox.DiskBasedCache(cacheDir);
        com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack());
        // A fresh queue per call, with a disk cache under the app cache dir and one network
        // dispatcher thread; it is handed to both handlers.
        final com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(cache, network, 1);

        ResponseHandler successListener = new ResponseHandler(this, queue, store);
        ErrorHandler failListener = new ErrorHandler(this, queue);
        requestQueue = new ServerRequest(
                this,
                requestVerb,
                serverUrl,
                body,
                successListener,
                failListener);
        // Nothing is sent until start() runs the dispatchers.
        queue.add(requestQueue);
        queue.start();
    }

    // Builds the output parameters from the server response; SC falls back to the current value
    static OutputParameters parseResponse(ServerCaller caller, JSONObject response) throws JSONException {
        OutputParameters outputParameters = new OutputParameters();
        String sc = caller.dataCollector.getSc();
        // Example: {"TU": 5000} gives the helper's SC, TL 0, TM 0 and TU 5000; a non-numeric value
        // makes getLong throw JSONException to the caller.
        outputParameters.setSc(response.has("SC") ? response.getString("SC") : sc);
        outputParameters.setTl(getLongOrDefault(response, "TL", 0L));
        outputParameters.setTm(getLongOrDefault(response, "TM", 0L));
        outputParameters.setTu(getLongOrDefault(response, "TU", 0L));
        return outputParameters;
    }

    /**
     * Receives DATA_NOT_SENT from onReady when the send is skipped; subclasses override it.
     */
    void onResult(Result result) {

    }

    enum Result {
        RESPONSE_SUCCESS,
        RESPONSE_ERROR,
        RESPONSE_UNEXPECTED_JSON,
        DATA_NOT_SENT
    }
}
