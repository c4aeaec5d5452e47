/*
 * Holds the component and app info from the latest window query; reset restores the empty
 * component and clears the info.
 */
package com.lanretro.android.appstoreanalyzer;

import android.content.ComponentName;

final class DetectedApp {
    public ComponentName componentName;
    public AppInfo appInfo;

    public DetectedApp() {
        componentName = MrsUtils.EMPTY_COMPONENT;
        reset();
    }

    public final void reset() {
        componentName = MrsUtils.EMPTY_COMPONENT;
        appInfo = null;
    }
}
