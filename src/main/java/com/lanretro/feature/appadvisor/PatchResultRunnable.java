/*
 * Runs on the main thread after a list import finishes. It logs the outcome and reports to the
 * patch callback either the complete status or the apply-failure status.
 */
package com.lanretro.feature.appadvisor;

import com.lanretro.symlog.SymLogger;

final class PatchResultRunnable implements Runnable {
    final PatchApplyRunnable task;
    final boolean success;

    PatchResultRunnable(PatchApplyRunnable task, boolean success) {
        this.task = task;
        this.success = success;
    }

    public final void run() {
        if (this.success) {
            SymLogger.debug(this.task.patcher.logTag, "Successfully updated :" + this.task.patchName);
            this.task.callback.onPatchResult("lu.observer.status.liveupdate_complete");
            // This return keeps a successful patch from also being reported as a failure.
            return;
        }
        SymLogger.debug(this.task.patcher.logTag, "Failed to update " + this.task.patchName);
        this.task.callback.onPatchResult("lu.observer.status.error_apply.patch.failure");
    }
}
