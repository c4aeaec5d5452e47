/*
 * Receives a lookup's outcome, which ReputationLookup delivers on the main thread.
 */
package com.lanretro.feature.urlreputation;

import android.support.annotation.NonNull;

interface ResultListener {
    void onResult(@NonNull final ReputationResult result);
}
