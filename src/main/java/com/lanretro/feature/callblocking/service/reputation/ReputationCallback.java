/*
 * Receives the reputation result for a lookup, delivered on the main thread.
 */
package com.lanretro.feature.callblocking.service.reputation;

import android.support.annotation.Nullable;

public interface ReputationCallback {
    void onResult(@Nullable NumberReputationInfo numberReputationInfo);
}
