// Stand-in for the unserved library com.adobe.mobile (Adobe Mobile SDK), with only the members this app calls.
package com.adobe.mobile;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Adobe Analytics tracking. The app calls the obfuscated names: a(String, Map) is trackState,
 * b(String, Map) is trackAction and a(Context, Intent) handles a referrer intent. No analytics
 * service exists here, so every hit is dropped.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void a(String state, Map<String, Object> contextData) {
        // Dropped: no analytics service.
    }

    public static void b(String action, Map<String, Object> contextData) {
        // Dropped: no analytics service.
    }

    public static void a(Context context, Intent intent) {
        // Dropped: no analytics service.
    }
}
