package com.lanretro.feature.antitheft;

import android.support.annotation.NonNull;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;

/**
 * Told how a capability handler's work ended.
 */
interface ActionCallback {
    void onSuccess(CapabilityHandler handler);

    void onComplete(CapabilityHandler handler, @NonNull TaskInfo$TaskSubstate taskSubstate);

    void onFailure(CapabilityHandler handler, @NonNull TaskInfo$TaskSubstate taskSubstate);

    void onError(CapabilityHandler handler);
}
