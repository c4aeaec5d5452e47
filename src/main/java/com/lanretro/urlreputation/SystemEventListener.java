/*
 * Reacts to the system time-change broadcast by loading the domain whitelist, removing each entry
 * whose validity check fails, and writing the remaining map back as JSON to private shared
 * preferences. Other broadcast actions are ignored.
 */
package com.lanretro.urlreputation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import com.lanretro.symlog.Logger;
import com.lanretro.feature.urlreputation.DomainWhitelist;
import com.lanretro.feature.urlreputation.ExpiringEntry;
import com.lanretro.feature.urlreputation.WhitelistSaveType;

import java.util.Iterator;
import java.util.Map;

/**
 * This broadcast receiver cleans up the domain white list when the system time is set.
 */
public class SystemEventListener extends BroadcastReceiver {
    public static final String TAG = SystemEventListener.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_TIME_CHANGED:
                // Clean up domain white list
                DomainWhitelist whiteList = new DomainWhitelist(context);
                Logger.log(DomainWhitelist.TAG, "Start cleaning up white list...");
                // Removal goes through the iterator so the map can shrink while it is walked
                // without a concurrent-modification failure.
                Iterator<Map.Entry<String, ExpiringEntry>> iterator = whiteList.whiteList.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next().getValue().isValid()) {
                        iterator.remove();
                    }
                }
                String tag = DomainWhitelist.TAG;
                Logger.log(tag, "Cleaning up finished!");
                Logger.log(tag, "Saving domain white list to shared preference.");
                // The type token from WhitelistSaveType tells Gson the map's generic key and entry
                // types, so the stored JSON can be read back as the same map shape.
                String json = new Gson().toJson(whiteList.whiteList, new WhitelistSaveType(whiteList).getType());
                Context whiteListContext = whiteList.context;
                // apply() writes asynchronously, and the JSON replaces the whole
                // "domain.white.list" value in the "SafeWeb" file.
                whiteListContext.getSharedPreferences("SafeWeb", Context.MODE_PRIVATE).edit().putString("domain.white.list", json).apply();
                Logger.log(tag, "Saving finished!");
                break;
            default:
                break;
        }
    }
}
