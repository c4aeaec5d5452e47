package com.lanretro.featurelib;

import android.support.annotation.NonNull;

/**
 * Each call moves the runner to the next component or ends the run, so call it exactly once per
 * patchComponent().
 */
public interface PatchResultListener {
    /**
     * Called when patching of a component is done.
     *
     * @param status liveupdate state.
     */
    void onPatchResult(@NonNull String status);
}
