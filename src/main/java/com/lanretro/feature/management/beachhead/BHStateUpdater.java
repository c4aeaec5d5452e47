package com.lanretro.feature.management.beachhead;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;
import com.lanretro.symlog.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's operational state on the management server (written from its caller, the
 * beachhead endpoint): the entries the management service sends are merged into the state kept in
 * the "bh_opstate" preferences, and the whole state, with the device's addresses and the next
 * state version, is put to the endpoint's opstate URL; once the server takes it, the version is
 * kept. Requests carry the tag "BHTagState".
 */
final class BHStateUpdater {
    static final String EXTRA_STATE = "management.beachhead.intent.extra.OPSTATE";

    /** Hears whether the state reached the server. */
    interface Callback {
        void onStateSent(boolean success);
    }

    private static final String TAG = "BHStateUpdater";
    private static final String PREFERENCES = "bh_opstate";

    private final Context context;
    private final BHEndpoint$BHEndpointData endpointData;
    private final BHRequestQueue queue;
    private final SharedPreferences prefs;

    BHStateUpdater(Context context, BHEndpoint$BHEndpointData endpointData, BHRequestQueue queue) {
        this.context = context;
        this.endpointData = endpointData;
        this.queue = queue;
        this.prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    void applyIntent(Intent intent) {
        Serializable extra = intent.getSerializableExtra(EXTRA_STATE);
        if (extra instanceof Map) {
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, String> e : ((Map<String, String>) extra).entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
            editor.commit();
        }
    }

    HashMap<String, String> getState() {
        HashMap<String, String> state = new HashMap<String, String>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            state.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return state;
    }

    void execute(final Callback callback) {
        final long version = endpointData.getOpStateVersion() + 1;
        JSONObject body = new JSONObject();
        try {
            body.put("version", version);
            body.put("ip_addresses", new JSONArray(java.util.Arrays.asList(endpointData.getDeviceIp())));
            body.put("state", new JSONObject(getState()));
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        BHRequest request = new BHRequest(Request.Method.PUT, endpointData.getOPStateUrl(), body.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        endpointData.setOpStateVersion(version);
                        endpointData.saveToLocalFile(context);
                        callback.onStateSent(true);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(TAG, "opstate not sent: " + error);
                        callback.onStateSent(false);
                    }
                });
        request.setTag("BHTagState");
        queue.addRequest(request, true);
    }
}
