package com.lanretro.android.lifecycle;

import java.util.HashMap;

/**
 * Receives what a lifecycle submission fetched from the reporter elements: the user id, the
 * machine id and the facts (all null when no reporter answered). Written from FetchLifecycleData.
 */
interface FetchCallback {
    void onDataFetched(String userId, String mid, HashMap<String, String> facts);
}
