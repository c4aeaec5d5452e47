package com.lanretro.feature.management;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The command server's details from the management node's ServerInfo (written from its callers):
 * the command URL, protocol, SPOC channel and app id and the auth token, kept in preferences.
 */
final class CommandServerStore {
    private static final String PREFERENCES = "management.command_server";

    private CommandServerStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static void init(Context context) {
        prefs(context);
    }

    static void setCommandUrl(Context context, String url) {
        prefs(context).edit().putString("command_url", url).apply();
    }

    static String getCommandUrl(Context context) {
        return prefs(context).getString("command_url", "");
    }

    static void setProtocolType(Context context, String type) {
        prefs(context).edit().putString("protocol_type", type).apply();
    }

    static void setSpocChannel(Context context, int channel) {
        prefs(context).edit().putInt("spoc_channel", channel).apply();
    }

    static int getSpocChannel(Context context) {
        return prefs(context).getInt("spoc_channel", 0);
    }

    static void setSpocAppId(Context context, String appId) {
        prefs(context).edit().putString("spoc_app_id", appId).apply();
    }

    static String getSpocAppId(Context context) {
        return prefs(context).getString("spoc_app_id", "");
    }

    static void setAuthToken(Context context, String token) {
        prefs(context).edit().putString("auth_token", token).apply();
    }

    static String getAuthToken(Context context) {
        return prefs(context).getString("auth_token", "");
    }

    /** Management's data is cleared: the command server's details go with it. */
    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
