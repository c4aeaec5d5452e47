package com.lanretro.feature.management.threat;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;
import com.lanretro.mobilesecurity.management.threatstate.MalwareEntity;
import com.lanretro.symlog.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The threats remote management tracks (written from its caller, the management service): a
 * malicious non-system app the scanner found is looked up in the scanner's threat table by its id
 * and kept (in preferences, as JSON) until its package is removed or a finished device scan no
 * longer finds it; each change is told to the service's handler.
 */
public class ThreatStore {
    private static final String TAG = "ThreatStore";
    private static final String PREFERENCES = "management.threats";
    private static final String KEY = "threats";

    private final Context context;
    private final ManagementEventHandler handler;

    public ThreatStore(Context context, ManagementEventHandler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    public synchronized List<MalwareEntity> getThreats() {
        List<MalwareEntity> threats = new ArrayList<MalwareEntity>();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                threats.add(new MalwareEntity(o.getInt("id"), o.getString("package"), o.optString("name")));
            }
        } catch (JSONException e) {
            Logger.error(TAG, "stored threats unreadable: " + e.getMessage());
        }
        return threats;
    }

    public synchronized void addMalware(int malwareId) {
        MalwareEntity entity = lookUp(malwareId);
        if (entity == null) {
            Logger.error(TAG, "no threat with id " + malwareId);
            return;
        }
        List<MalwareEntity> threats = getThreats();
        for (MalwareEntity threat : threats) {
            if (threat.getMalwareId() == malwareId) {
                return;
            }
        }
        threats.add(entity);
        save(threats);
        handler.onMalwareAdded();
    }

    public synchronized void removePackage(String packageName) {
        List<MalwareEntity> threats = getThreats();
        List<MalwareEntity> kept = new ArrayList<MalwareEntity>();
        for (MalwareEntity threat : threats) {
            if (!threat.getPackageName().equals(packageName)) {
                kept.add(threat);
            }
        }
        if (kept.size() != threats.size()) {
            save(kept);
            handler.onMalwareRemoved();
        }
    }

    /**
     * A device scan finished: threats the scanner no longer lists are dropped.
     */
    public synchronized void onDeviceScanFinished() {
        List<MalwareEntity> threats = getThreats();
        List<MalwareEntity> kept = new ArrayList<MalwareEntity>();
        for (MalwareEntity threat : threats) {
            if (lookUp(threat.getMalwareId()) != null) {
                kept.add(threat);
            }
        }
        if (kept.size() != threats.size()) {
            save(kept);
            handler.onMalwareRemoved();
        }
    }

    public synchronized void clear() {
        prefs().edit().remove(KEY).apply();
    }

    private MalwareEntity lookUp(int malwareId) {
        Cursor cursor = ThreatScanner.getInstance().query(ThreatUris.threatUri,
                new String[] {"packageOrPath", "malwareClass"}, "_id = ?",
                new String[] {String.valueOf(malwareId)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new MalwareEntity(malwareId, cursor.getString(0), cursor.getString(1));
        } finally {
            cursor.close();
        }
    }

    private void save(List<MalwareEntity> threats) {
        JSONArray array = new JSONArray();
        try {
            for (MalwareEntity threat : threats) {
                array.put(new JSONObject().put("id", threat.getMalwareId())
                        .put("package", threat.getPackageName()).put("name", threat.getThreatName()));
            }
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        prefs().edit().putString(KEY, array.toString()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
