package com.lanretro.feature.management;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanretro.feature.management.beachhead.BeachheadEndpoint;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.oxygenclient.OxygenEditor;
import com.lanretro.mobilesecurity.management.threatstate.MalwareEntity;
import com.lanretro.symlog.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's state as remote management reports it (written from its caller, the management
 * service): device, threat, live-update, hardware and system information; each change is
 * published to the backend the service picked: the bound account's machine node (one setting per
 * entry under "/24/Management/State"), the beachhead endpoint's operational state (which keeps and
 * merges it), or, with neither, only kept here.
 */
final class StateManager {
    private static final String TAG = "StateManager";

    private final OxygenClient oxygenClient;
    private final BeachheadEndpoint beachhead;
    private final HashMap<String, String> state = new HashMap<String, String>();

    StateManager(OxygenClient oxygenClient) {
        this(oxygenClient, null);
    }

    StateManager(BeachheadEndpoint beachhead) {
        this(null, beachhead);
    }

    StateManager() {
        this(null, null);
    }

    private StateManager(OxygenClient oxygenClient, BeachheadEndpoint beachhead) {
        this.oxygenClient = oxygenClient;
        this.beachhead = beachhead;
    }

    /** The app started: the backend gets the state kept so far. */
    void onAppStarted() {
        if (beachhead != null) {
            beachhead.syncState();
        }
    }

    void resetDeviceState() {
        java.util.Iterator<String> keys = state.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith("device.")) {
                keys.remove();
            }
        }
    }

    void updateDeviceState(Context context) {
        HashMap<String, String> state = new HashMap<String, String>();
        state.put("device.model", Build.MODEL);
        state.put("device.manufacturer", Build.MANUFACTURER);
        state.put("device.os_version", Build.VERSION.RELEASE);
        state.put("device.sdk", String.valueOf(Build.VERSION.SDK_INT));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            state.put("device.app_version", String.valueOf(info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "own package not found");
        }
        state.put("device.services", new JSONObject(ServiceRegistry.getInstance().getServices()).toString());
        put(state);
    }

    void updateThreatState(List<MalwareEntity> threats) {
        JSONArray array = new JSONArray();
        try {
            for (MalwareEntity threat : threats) {
                array.put(new JSONObject().put("id", threat.getMalwareId())
                        .put("package", threat.getPackageName()).put("name", threat.getThreatName()));
            }
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        HashMap<String, String> state = new HashMap<String, String>();
        state.put("threat.count", String.valueOf(threats.size()));
        state.put("threat.list", array.toString());
        put(state);
    }

    void updateLuComponents(List<LuComponent> components) {
        JSONArray array = new JSONArray();
        try {
            for (LuComponent component : components) {
                array.put(new JSONObject().put("product_id", component.getProductId())
                        .put("product_name", component.getProductName())
                        .put("product_version", component.getProductVersion())
                        .put("language", component.getLanguage())
                        .put("sequence_number", component.getSequenceNumber()));
            }
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        HashMap<String, String> state = new HashMap<String, String>();
        state.put("lu.components", array.toString());
        put(state);
    }

    void onHardwareIdsCollected(Map<String, String> data) {
        put(prefixed("hardware.", data));
    }

    void onSystemInfoCollected(Map<String, String> data) {
        put(prefixed("system.", data));
    }

    /** Our package was replaced: the state is built again from nothing. */
    void reset() {
        state.clear();
    }

    private static HashMap<String, String> prefixed(String prefix, Map<String, String> data) {
        HashMap<String, String> state = new HashMap<String, String>();
        if (data != null) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                state.put(prefix + e.getKey(), e.getValue());
            }
        }
        return state;
    }

    private void put(HashMap<String, String> changes) {
        state.putAll(changes);
        if (beachhead != null) {
            beachhead.updateState(changes);
        } else if (oxygenClient != null) {
            OxygenEditor editor = oxygenClient.getAccountsStatus();
            for (Map.Entry<String, String> e : changes.entrySet()) {
                editor.setString("/24/Management/State", e.getKey(), e.getValue());
            }
            editor.commit();
        } else {
            Logger.debug(TAG, "no management backend; state kept");
        }
    }
}
