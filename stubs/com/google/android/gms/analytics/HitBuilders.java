// Stand-in for the unserved library com.google.android.gms:play-services-analytics, with only the members this app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /** Builds an event hit as a map of Measurement Protocol parameters. */
    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("&ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
