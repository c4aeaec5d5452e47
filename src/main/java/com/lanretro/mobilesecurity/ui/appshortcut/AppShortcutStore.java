/*
 * Persists one shortcut string in the private preference file appshortcut_store under the key
 * appshortcut. setAppShortcut writes asynchronously through apply. getAppShortcut returns an empty
 * string when nothing is stored, and hasAppShortcut treats empty as absent, so storing an empty
 * string reads back as no shortcut.
 */
package com.lanretro.mobilesecurity.ui.appshortcut;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The store for App Shortcut
 */
public final class AppShortcutStore
{
    public static void setAppShortcut(Context context, String appShortcut)
    {
        final String storeName = "appshortcut_store";
        SharedPreferences sp = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("appshortcut", appShortcut);
        editor.apply();
    }

    public static String getAppShortcut(Context context)
    {
        final String storeName = "appshortcut_store";
        SharedPreferences sp = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        return sp.getString("appshortcut", "");
    }

    public static boolean hasAppShortcut(Context context)
    {
        return !TextUtils.isEmpty(getAppShortcut(context));
    }
}
