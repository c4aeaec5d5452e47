package com.lanretro.android.lifecycle;

import java.util.Map;

/**
 * Receives the finished fact map once collection is complete.
 */
interface DataCallback {

    /**
     * Called when Data Collection is Complete
     */
    void onDataReceived(Map<String, String> result);
}
