/*
 * The request object for a reputation scan. It holds the country code under key 1 and the national
 * number under key 2, and is attached to the scan job as its cookie.
 */
package com.lanretro.feature.callblocking.service.reputation;

import android.support.annotation.NonNull;

import com.lanretro.starmobile.ahoy.EngineComponent;
import com.lanretro.starmobile.engine.ObjectStore;

final class ReputationRequest extends ObjectStore implements EngineComponent {
    ReputationRequest(@NonNull String countryCode, @NonNull String nationalNumber) {
        put(1, countryCode);
        put(2, nationalNumber);
    }
}
