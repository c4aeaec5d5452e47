/*
 * Imports one downloaded list file on a worker thread and then posts a PatchResultRunnable to the
 * main looper. That runnable reports the outcome to the live-update callback.
 */
package com.lanretro.feature.appadvisor;

import android.os.Handler;

import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.featurelib.PatchResultListener;

import java.io.File;

final class PatchApplyRunnable implements Runnable {
    final AppAdvisorLiveUpdatePatcher patcher;
    final String patchName;
    final File patchFile;
    final PatchResultListener callback;

    PatchApplyRunnable(AppAdvisorLiveUpdatePatcher patcher, String patchName, File patchFile, PatchResultListener callback) {
        this.patcher = patcher;
        this.patchName = patchName;
        this.patchFile = patchFile;
        this.callback = callback;
    }

    public final void run() {
        boolean isSuccess;
        // Only the exact black list product name selects the black list import; every other name
        // is imported as the white list.
        if ("appadvisor_gp_device_black_list".equals(this.patchName)) {
            isSuccess = AccessibilityServiceBlackListManager.importBlackList(this.patcher.context, this.patchFile);
        } else {
            isSuccess = AccessibilityServiceBlackListManager.importWhiteList(this.patcher.context, this.patchFile);
        }
        // The Handler is built on the main looper, so the result and the callback run on the main
        // thread and not on this worker thread.
        new Handler(this.patcher.context.getMainLooper()).post(new PatchResultRunnable(this, isSuccess));
    }
}
