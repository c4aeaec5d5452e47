// Stand-in for the unserved library com.adobe.mobile (Adobe Mobile SDK), with only the members this app calls.
package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

/**
 * SDK configuration. With no SDK behind it there is nothing to configure.
 */
public final class Config {

    private Config() {
    }

    public static void setContext(Context context) {
        // No SDK to hand the context to.
    }

    public static void setDebugLogging(Boolean debugLogging) {
        // No SDK logging to switch.
    }

    public static void collectLifecycleData(Activity activity) {
        // No SDK to collect lifecycle data.
    }

    public static void pauseCollectingLifecycleData() {
        // No SDK to collect lifecycle data.
    }
}
