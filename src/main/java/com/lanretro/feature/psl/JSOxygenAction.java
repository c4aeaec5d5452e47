/*
 * Exposes two JavaScript bridge calls, "bind-oxygen" and "get-oxygen-properties", and both answer
 * through the ApiCallback they are given. Binding is asynchronous. It registers a one-shot local
 * broadcast receiver for the bound and bind-failed actions, then asks the Oxygen client to bind
 * using the token and machine name read from the first params object, and the receiver reports the
 * outcome. The properties call answers at once with a silo id, which is blank when the
 * CloudConnect action given to the constructor is ENTERPARTNERCODE. Every reply goes through
 * completeAction, so the outcome travels in the JSON body.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanretro.javascriptbridge.JavaScriptBridge;
import com.lanretro.symlog.SymLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSOxygenAction {

    private static final String TAG = "psl.JSOxygenAction";

    private final Context mContext;
    /**
     * CloudConnect action name, compared with CCAction.ENTERPARTNERCODE in getOxygenProperties to
     * decide whether to report an empty silo id.
     */
    private final String mCCAction;

    /**
     * Keys read from the bind-oxygen argument object; the value under connect.token.attribute is
     * itself a JSON string.
     */
    static final String BIND_OXYGEN_PROPERTY_CONNECT_TOKEN = "connect.token";
    /**
     * Key looked up inside the parsed connect.token.attribute JSON, not in the top-level argument
     * object.
     */
    static final String BIND_OXYGEN_PROPERTY_CC_MACHINE_NAME = "OXYGENBIND.OPEN.MACHINE_NAME";
    static final String BIND_OXYGEN_PROPERTY_CONNECT_TOKEN_ATTR = "connect.token.attribute";
    /**
     * Response key under which getOxygenProperties returns the silo id.
     */
    static final String GET_OXYGEN_PROPERTIES_SILO_ID = "SiloId";

    private static final String ACTION_BIND_OXYGEN = "bind-oxygen";
    private static final String ACTION_GET_OXYGEN_PROPERTIES = "get-oxygen-properties";

    public JSOxygenAction(Context context, String ccAction) {
        mContext = context;
        mCCAction = ccAction;
    }

    /**
     * Binds this device to Oxygen with the connect token from the parameters.
     *
     * @param operation the operation to perform
     * @param params    parameters
     * @param callback  JavaScript callback
     */
    @JavaScriptBridge.Api(names = ACTION_BIND_OXYGEN)
    public void bindOxygen(String operation, @NonNull JSONArray params,
                           @NonNull final JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_BIND_OXYGEN, JSAction: " + operation);

        try {
            // Only the first element of params is read; if it is missing or not an object,
            // JSONException skips binding and the catch below replies with an empty object.
            JSONObject args = params.getJSONObject(0);
            String token = PslUtils.getJsonString(args, BIND_OXYGEN_PROPERTY_CONNECT_TOKEN);
            // The machine name parsed from the attribute becomes the client id passed to
            // bindDevice; it is null when the attribute is absent or not valid JSON.
            String clientId = parseMachineName(
                    PslUtils.getJsonString(args, BIND_OXYGEN_PROPERTY_CONNECT_TOKEN_ATTR));

            IntentFilter oxygenIntentFilter = new IntentFilter();
            oxygenIntentFilter.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
            oxygenIntentFilter.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");

            // Handles only the two actions in the filter above and unregisters itself on the first
            // one received, so the callback fires at most once per bind request.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Unregistering comes before any reply is built, so a later bound or failed
                    // broadcast cannot reach this stale callback a second time.
                    ServiceLocator.getInstance().createLocalBroadcaster(context).unregisterReceiver(this);
                    String action = intent.getAction();

                    if ("oxygenclient.intent.action.DEVICE_GETS_BOUND".equals(action)) {
                        JSONObject jsonResponse = new JSONObject();

                        try {
                            // "0" in job.result marks success; the JavaScript side must read the
                            // outcome here because the callback status is always 0.
                            jsonResponse.put("job.result", "0");
                            jsonResponse.put("job.response", "");
                        } catch (JSONException je) {
                            // never happen
                        }

                        SymLogger.debug(TAG, "OxygenBind job succeeded.");
                        completeAction(jsonResponse, callback, ACTION_BIND_OXYGEN);
                    } else if ("oxygenclient.intent.action.DEVICE_BOUND_FAIL".equals(action)) {

                        Bundle b = intent.getExtras();
                        // The failure broadcast may carry a serializable "exception" extra, which
                        // is logged only when the intent has extras.
                        if (b != null) {
                            SymLogger.error(TAG, "Failed to bind device.",
                                    (Exception) b.getSerializable("exception"));
                        }

                        JSONObject jsonResponse = new JSONObject();

                        try {
                            // "1" in job.result marks a failed bind, with the same empty
                            // job.response as on success.
                            jsonResponse.put("job.result", "1");
                            jsonResponse.put("job.response", "");
                        } catch (JSONException je) {
                            // never happen
                        }

                        completeAction(jsonResponse, callback, ACTION_BIND_OXYGEN);
                    }
                }
            };

            // The receiver is registered before bindDevice is called, so a result broadcast sent
            // during or right after that call is not missed.
            ServiceLocator.getInstance().createLocalBroadcaster(mContext).registerReceiver(receiver, oxygenIntentFilter);
            ServiceLocator.getInstance().getOxygenClient().bindDevice(clientId, token);
        } catch (JSONException e) {
            // Malformed params get an empty object with no job.result key, and no receiver is left
            // registered.
            completeAction(new JSONObject(), callback, ACTION_BIND_OXYGEN);
        }
    }

    /**
     * Returns the OXYGENBIND.OPEN.MACHINE_NAME value from a JSON object string, e.g.
     * {"OXYGENBIND.OPEN.MACHINE_NAME":"pc1"} gives "pc1"; null input returns null silently, while
     * invalid JSON or a missing key logs an error and returns null.
     */
    @VisibleForTesting
    @Nullable
    String parseMachineName(@Nullable String connectTokenAttribute) {
        if (connectTokenAttribute == null) {
            return null;
        }

        String machineName;
        try {
            JSONObject obj = new JSONObject(connectTokenAttribute);
            machineName = obj.getString(BIND_OXYGEN_PROPERTY_CC_MACHINE_NAME);
        } catch (JSONException je) {
            machineName = null;
            SymLogger.error(TAG, "Error parsing machine name from CloudConnect.");
        }

        return machineName;
    }

    /**
     * Retrieve the Oxygen siloId.
     *
     * @param operation the operation to perform
     * @param params    parameters
     * @param callback  JavaScript callback
     */
    @JavaScriptBridge.Api(names = ACTION_GET_OXYGEN_PROPERTIES)
    public void getOxygenProperties(String operation, @NonNull JSONArray params,
                                    @NonNull final JavaScriptBridge.ApiCallback callback) {
        SymLogger.debug(TAG, "ACTION_GET_OXYGEN_PROPERTIES, JSAction: " + operation + " params: "
                + params);

        JSONObject jsonResponse = new JSONObject();

        try {
            // job.result is set before the silo id lookup, so the reply always claims success
            // here.
            jsonResponse.put("job.result", "0");
            String siloId;
            // For the ENTERPARTNERCODE flow the device info is not queried and an empty silo id is
            // sent.
            if (CloudConnectClient.CCAction.ENTERPARTNERCODE.toString().equals(mCCAction)) {
                siloId = "";
            } else {
                siloId = ServiceLocator.getInstance().getOxygenClient().getDeviceInfo().getSiloId();
            }

            // String.valueOf logs "null" rather than throwing when the client returns no silo id.
            SymLogger.debug(TAG, "Send siloid: " + String.valueOf(siloId));
            jsonResponse.put(GET_OXYGEN_PROPERTIES_SILO_ID, siloId);
        } catch (JSONException e) {
            SymLogger.error(TAG, " Json Exception occurred : " + e);
        }

        // The reply is sent even after a JSONException, possibly without the SiloId key.
        completeAction(jsonResponse, callback, ACTION_GET_OXYGEN_PROPERTIES);
    }

    /**
     * Ignores the action name and always reports status 0, so callers tell success from failure
     * only by the JSON body.
     */
    final void completeAction(JSONObject jsonResponse, JavaScriptBridge.ApiCallback callback,
                              @SuppressWarnings("unused") String action) {
        callback.onComplete(0, jsonResponse);
    }
}
