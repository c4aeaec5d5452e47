// Stand-in for the unserved library com.adobe.mobile (Adobe Mobile SDK), with only the members this app calls.
package com.adobe.mobile;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Adobe Analytics tracking: trackState, trackAction and processReferrer, which handles a referrer
 * intent. No analytics service exists here, so every hit is dropped.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        // Dropped: no analytics service.
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        // Dropped: no analytics service.
    }

    public static void processReferrer(Context context, Intent intent) {
        // Dropped: no analytics service.
    }
}
