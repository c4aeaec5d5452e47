/*
 * Reacts to broadcasts, and only for the time-changed action: it loads a DomainWhiteList, removes
 * each entry whose isValid returns false, and serializes the remaining map to JSON under the
 * "domain.white.list" key. Any other action is ignored.
 */
package com.lanretro.urlreputation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import com.lanretro.symlog.Logger;
import shared.web.whitelist.DomainWhiteList;
import shared.web.whitelist.WhiteListTypeToken;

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
        // Switching on a String dereferences it, so an intent with no action makes this switch
        // throw NullPointerException.
        switch (action) {
            case Intent.ACTION_TIME_CHANGED:
                // Clean up domain white list
                DomainWhiteList whiteList = new DomainWhiteList(context);
                Logger.log(DomainWhiteList.TAG, "Start cleaning up white list...");
                Iterator<Map.Entry<String, DomainWhiteList.WhiteListEntry>> iterator = whiteList.entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next().getValue().isValid()) {
                        // Removing through the iterator lets the map shrink during traversal
                        // without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
                String tag = DomainWhiteList.TAG;
                Logger.log(tag, "Cleaning up finished!");
                Logger.log(tag, "Saving domain white list to shared preference.");
                // The Type from the token tells Gson the map's generic key and value types for
                // serialization.
                String json = new Gson().toJson(whiteList.entries, new WhiteListTypeToken(whiteList).getType());
                Context whiteListContext = whiteList.context;
                // Mode 0 is MODE_PRIVATE; apply writes asynchronously, so the JSON may not be on
                // disk yet when onReceive returns.
                whiteListContext.getSharedPreferences("SafeWeb", 0).edit().putString("domain.white.list", json).apply();
                Logger.log(tag, "Saving finished!");
                break;
            default:
                break;
        }
    }
}
