/*
 * Single-callback interface whose onFinished is annotated to run on the main thread.
 */
package com.lanretro.forcedlayoutupdate;

import android.support.annotation.MainThread;

public interface UpdateListener {

    @MainThread
    void onFinished();
}
