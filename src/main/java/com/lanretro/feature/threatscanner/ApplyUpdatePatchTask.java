/*
 * Applies a downloaded live-update patch directory to the scanner's component list and reports the
 * outcome. onExecute first checks that the patch path exists. If it does, the task passes
 * ThreatScanner's components and the path to StaplerWrapper.applyUpdatePatches, which returns
 * lists keyed "success" and "failure". Once a result comes back, the component list is cleared,
 * the patch directory is deleted and each entry is written to the activity log.
 * sendLiveUpdateFinished then reports status 0 when every entry applied, 2 otherwise, and 1 with
 * null lists when there is no patch directory.
 */
package com.lanretro.feature.threatscanner;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lanretro.activitylog.ActivityLogWriter;
import com.lanretro.mobilesecuritysdk.StringResources;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ApplyUpdatePatchTask extends ThreatScanTask {
    private static final String LOG_TAG = "ThreatApplyUpdatePatchTask";

    private final StaplerWrapper wrapper;
    private final String patchPath;
    /**
     * Application context, so the task keeps no reference to the possibly shorter-lived context
     * passed in.
     */
    private final Context context;

    ApplyUpdatePatchTask(Context context, StaplerWrapper wrapper, String patchPath) {
        super(1);
        setOrder(16);
        this.wrapper = wrapper;
        this.patchPath = patchPath;
        this.context = context.getApplicationContext();
    }

    /**
     *  1. check that the patchPath exists, if not no new components are available
     *  2. get existing entries
     *  3. apply patch
     *  4. check the apply patch result status
     */
    @Override
    @SuppressLint("StringFormatMatches")
    protected final void onExecute() {

        // Holds only the most recent formatted log line; each loop pass overwrites it before
        // logging.
        String appliedUpdateStr = "";

        // With no patch directory nothing is applied or deleted, and the finish is sent with
        // status 1 and null lists.
        if(!new File(patchPath).exists()){
            SymLogger.debug(LOG_TAG, "LiveUpdate finished with status PATCH_STATUS_NO_PATCH_FILES " );
            sendLiveUpdateFinished(1, null, null);
        } else {
            // Created before the try so the StaplerException path below can still pass them,
            // empty, with status 2.
            List<CacheEntry> entriesSuccess = new ArrayList<>();
            List<CacheEntry> entriesFailure = new ArrayList<>();
            try {
                Map<String, List<CacheEntry>> applyPatchMap = wrapper.applyUpdatePatches(
                        ThreatScanner.getInstance().getComponents(), patchPath);
                // A null map means patching was interrupted or failed; both lists then stay empty
                // and status 2 is sent.
                if (applyPatchMap != null) {
                    // The map built by CopyEntriesCallable always holds both keys, so neither get
                    // returns null here.
                    entriesSuccess.addAll(applyPatchMap.get("success"));
                    entriesFailure.addAll(applyPatchMap.get("failure"));
                }
                // The component list is cleared only on this path; when applyUpdatePatches throws,
                // it is left as it was.
                ThreatScanner.getInstance().getComponents().clear();
                deleteRecursively(patchPath);//Delete the directory after use
                // Any failure, or no result at all, makes the whole result status 2, and only
                // failures are logged in that case.
                if (applyPatchMap == null || !entriesFailure.isEmpty()) {
                    for (CacheEntry entry : entriesFailure) {
                        // getValue and getTimestamp fill the two format arguments of the string
                        // resource; the lint check on argument count is suppressed on onExecute.
                        appliedUpdateStr = context.getString(StringResources.live_update_apply_failed,
                                entry.getValue(), entry.getTimestamp());
                        ActivityLogWriter.logError(context,
                                context.getString(StringResources.live_update_log_title),
                                appliedUpdateStr,
                                context.getString(StringResources.live_update_log_source));
                    }
                    // Success entries are still passed along, so a receiver can see which entries
                    // applied in a partial failure.
                    sendLiveUpdateFinished(2, entriesSuccess, entriesFailure);
                    SymLogger.debug(LOG_TAG, "Notify LiveUpdate fail");
                } else {
                    // Reached only when no entry failed; an empty component list also lands here
                    // and reports 0 with nothing logged.
                    for (CacheEntry entry : entriesSuccess) {
                        appliedUpdateStr = context.getString(StringResources.live_update_applied,
                                entry.getValue(), entry.getTimestamp());
                        ActivityLogWriter.logInfo(context,
                                context.getString(StringResources.live_update_log_title),
                                appliedUpdateStr,
                                context.getString(StringResources.live_update_log_source));
                    }
                    sendLiveUpdateFinished(0, entriesSuccess, entriesFailure);
                    SymLogger.debug(LOG_TAG, "Notify LiveUpdate success");
                }
            } catch (StaplerException e) {
                    // When the exception comes from applyUpdatePatches (Stapler not acquired, or
                    // the path empty or gone), both lists are still empty, and the directory is
                    // removed anyway.
                    SymLogger.debug(LOG_TAG, e.getMessage());
                    deleteRecursively(patchPath);//Delete the directory after use
                    sendLiveUpdateFinished(2, entriesSuccess, entriesFailure);

            }
        }

    }

    /**
     * Deletes a file, or a directory depth-first with children before their parent, because
     * File.delete fails on a non-empty directory. delete results are ignored, so a file that can't
     * be removed stays and its parent's delete then fails quietly.
     */
    private void deleteRecursively(String path) {
        SymLogger.debug(LOG_TAG, "Trying to delete " + path);
        File file = new File(path);

        // For a plain file, list() then returns null, so the method returns right after this
        // delete.
        if (file.isFile()) {
            file.delete();
        }
        String[] children = file.list();
        // null means the path is not a directory or can't be listed; a path that doesn't exist
        // returns here with nothing deleted.
        if(children == null) {
            return;
        }
        for (int i = 0; i < children.length; i++) {
            File f = new File(path + File.separator + children[i]);
            if (f.isFile()) {
                f.delete();
            } else {
                deleteRecursively(path +  File.separator + children[i]);
            }
        }
        // Runs after every child is gone, so the now-empty directory can be removed.
        file.delete();
    }

}
