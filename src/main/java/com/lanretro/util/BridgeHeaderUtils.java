package com.lanretro.util;

import android.content.Context;
import android.util.Pair;

import com.lanretro.propertymanager.PropertyManager;

/**
 * The custom header a web bridge sends to the product's pages (written from its callers, remote
 * management's command bridge and beachhead network): the app's user agent under
 * "X-Symc-User-Agent", as the cloud connect bridge sends it.
 */
public final class BridgeHeaderUtils {

    private BridgeHeaderUtils() {
    }

    public static Pair<String, String> getCustomHeader(Context context) {
        return new Pair<String, String>("X-Symc-User-Agent", getBridgeHeader(context));
    }

    public static String getBridgeHeader(Context context) {
        return PropertyManager.getUserAgent();
    }
}
