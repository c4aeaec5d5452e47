/*
 * Static helpers for the sync client. They turn a response's "message" array into SessionData
 * objects and replace the "state" field in a JSON string. They also build request URLs and
 * describe Volley errors. The rest keeps the "should_retry_sync" preference and a one-shot alarm
 * that broadcasts to MtsRetrySyncReceiver. scheduleResync calls cancelResync before setting the
 * alarm, so repeated failures move the alarm later instead of adding more.
 */
package com.lanretro.mts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MtsUtils {

    private static final String TAG = "v";


    /**
     * Every listed key is required: getString and getLong throw JSONException when a field is
     * missing or of the wrong type. The full entry text is kept through setEndpoint.
     */
    private static SessionData parseMessage(JSONObject json) throws JSONException {
        SymLogger.debug(TAG, "jsonToMtsMessage");

        SessionData message = new SessionData();

        message.setAccountGuid(json.getString("endpoint_id"));
        message.setToken(json.getString("message_id"));
        message.setConnectToken(json.getString("state"));
        message.setSyncTime(json.getLong("ttl"));
        message.setAuthTime(json.getLong("create_ts"));
        message.setBindTime( json.getLong("update_ts"));

        JSONArray array = json.getJSONArray("metadata");
        Map<String, String> metadata = new HashMap<String, String>();

        // Each metadata element needs both "key" and "value", and a repeated key keeps the last
        // value.
        for (int i = 0; i < array.length(); ++i) {
            JSONObject obj = array.getJSONObject(i);
            metadata.put(obj.getString("key"), obj.getString("value"));

        }
        message.setExtras(metadata);
        message.setEndpoint(json.toString());
        return message;
    }

    /**
     * A null response gives an empty list. A missing "message" array, or one bad entry, throws and
     * discards the entries parsed so far.
     */
    static List<SessionData> parseMessageList(JSONObject response) throws JSONException {
        SymLogger.debug(TAG, "jsonObjectToMtsMessageList");
        List<SessionData> ret = new ArrayList<>();
        if (response == null) {
            return ret;
        }

        JSONArray responseMessage = response.getJSONArray("message");

        for (int i = 0; i < responseMessage.length(); i++) {
            JSONObject messageInArray = responseMessage.getJSONObject(i);
            ret.add(parseMessage(messageInArray));

        }

        return ret;
    }

    /**
     * The input must be a JSON object. "state" is overwritten when present and added when absent,
     * and the result is serialized again.
     */
    static String updateStateInJson(String jsonString, String state) throws JSONException {
        SymLogger.debug(TAG, "updateStateInJson");
        JSONObject jsonState = new JSONObject(jsonString);
        jsonState.put("state", state);
        return jsonState.toString();

    }

    @NonNull
    static String buildUrl(@NonNull String path, @Nullable String data, @Nullable Map<String, String> params) {

        // The slash is always added: buildUrl("sync", null, null) gives "sync/". With params {a=1,
        // b=2} it gives "sync/?a=1&b=2", in the map's iteration order, with no URL encoding.
        StringBuilder sb = new StringBuilder(path);
        sb.append("/");
        if (data != null) {
            sb.append(data);
        }

        if (params == null || params.isEmpty()) {
            SymLogger.debug(TAG, "No query params provided");
            return sb.toString();
        }

        sb.append("?");
        int i =0;
        Set<Map.Entry<String,String>> entries = params.entrySet();
        for(Map.Entry<String, String> entry : entries) {
            // The post-increment is false only for the first entry, so '&' goes between pairs and
            // never at the start.
            if(i++ > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        return sb.toString();
    }

    static boolean isTrue(String str) {

        // Only "1" after trimming counts, so " 1 " is true while "true", "01" and null are false.
        return str != null && str.trim().equals("1");
    }


    /**
     * A response adds a status prefix, e.g. "SC:503," followed by error.toString(). Errors without
     * a response produce only the toString part.
     */
    static String describeError(VolleyError error) {
        StringBuilder item = new StringBuilder();
        if (error.networkResponse != null) {
            item.append("SC:").append(error.networkResponse.statusCode).append(",");
        }
        item.append(error.toString());
        return item.toString();
    }

    static void scheduleResync(@NonNull Context context) {
        cancelResync(context);
        SymLogger.debug(TAG, "Failed to get messages, scheduling alarm for resyncing");
        Intent mtsResync = new Intent(context, MtsRetrySyncReceiver.class);
        // Request code 0 with the same explicit intent matches the PendingIntent built in
        // cancelResync, which lets the cancel find this alarm.
        PendingIntent pendingErrorResyncIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, mtsResync, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device, firing 3600000 ms, one hour, after
        // now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3600000L, pendingErrorResyncIntent);
    }

    static void cancelResync(@NonNull Context context) {
        SymLogger.debug(TAG, "Canceling alarm for resyncing");
        Intent mtsResync = new Intent(context, MtsRetrySyncReceiver.class);
        PendingIntent pendingErrorResyncIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, mtsResync, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is removed first, then the PendingIntent itself is cancelled so it can no
        // longer be sent.
        alarmManager.cancel(pendingErrorResyncIntent);
        if (pendingErrorResyncIntent != null) {
            pendingErrorResyncIntent.cancel();
        }
    }

    static void setShouldRetrySync(Context context, boolean shouldRetry) {
        // apply() writes asynchronously, so a read elsewhere sees the value in memory at once, but
        // the disk write may still be pending.
        SharedPreferences.Editor editor = context.getSharedPreferences("mts_sync.prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("should_retry_sync", shouldRetry);
        editor.apply();
    }


}
