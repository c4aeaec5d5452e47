// Stand-in for the unserved library com.google.android.gms:play-services-analytics, with only the members this app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Keeps the fields set on it; hits given to send are dropped, as no upload service exists here. */
public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&aip", enabled ? "0" : "1");
    }

    public void setClientId(String clientId) {
        set("&cid", clientId);
    }

    public void send(Map<String, String> hit) {
        // No upload service: the hit is dropped.
    }
}
