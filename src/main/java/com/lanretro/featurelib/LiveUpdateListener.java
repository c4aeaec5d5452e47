package com.lanretro.featurelib;

import android.support.annotation.IntRange;

import java.util.List;

/**
 * Callback interface for Live update operation.
 */
public interface LiveUpdateListener {

    /**
     * Called when liveupdates of all components are done.
     *
     * @param lastStatus last known status.
     * @param components the components that were processed.
     */
    void onFinished(String lastStatus, List<LiveUpdateComponent> components);

    /**
     * Reports the overall progress.
     *
     * @param percent progress from 0 to 100.
     */
    void onProgress(@IntRange(from = 0, to = 100) int percent);

}
