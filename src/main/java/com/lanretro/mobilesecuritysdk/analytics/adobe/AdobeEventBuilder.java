/*
 * Collects event parameters in a map and passes that same map to the shared tracker.
 */
package com.lanretro.mobilesecuritysdk.analytics.adobe;

import android.support.annotation.NonNull;

import java.util.HashMap;

public final class AdobeEventBuilder {

    private HashMap<String, Object> params = new HashMap<String, Object>();

    public final AdobeEventBuilder addParam(String name, Object value) {
        params.put(name, value);
        return this;
    }

    /**
     * Stored under the single key "hashtags", so a second call replaces the first value.
     */
    public final AdobeEventBuilder addHashtag(@NonNull String value) {
        addParam("hashtags", value);
        return this;
    }

    /**
     * The tracker rewrites this map in place by prefixing keys and adding common fields, so
     * reusing the builder after a track call would prefix keys twice.
     */
    public final void trackState(String stateName) {
        AdobeAnalytics.tracker.trackState(stateName, params);
    }

    public final void trackAction(String actionName) {
        AdobeAnalytics.tracker.trackAction(actionName, params);
    }
}
