/*
 * Loads each live-update cache entry into Stapler's "MSE" classifier from the patch directory and
 * sorts the entries into success and failure lists. StaplerWrapper.applyUpdatePatches runs it as a
 * FutureTask on the StaplerManager handler and returns the resulting map to its caller.
 */
package com.lanretro.feature.threatscanner;

import android.support.v4.util.ArrayMap;

import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

final class CopyEntriesCallable implements Callable {
    final List entries;
    final String patchPath;
    final StaplerWrapper wrapper;

    CopyEntriesCallable(StaplerWrapper wrapper, List entries, String patchPath) {
        this.wrapper = wrapper;
        this.entries = entries;
        this.patchPath = patchPath;
    }

    @Override
    public final Object call() {
        return copyEntries();
    }

    /**
     * apply each entry from the live-update patch path
     * @return a map with the "success" and "failure" lists of entries
     */
    private Map<String, List<CacheEntry>> copyEntries() {
        // Both keys are put even when their lists stay empty, so callers can read either list
        // without a null check.
        Map<String, List<CacheEntry>> applyPatchMap = new ArrayMap<>(2);

        final List<CacheEntry> entriesSuccess = new ArrayList<>();
        List<CacheEntry> entriesFailure = new ArrayList<>();
        applyPatchMap.put("success", entriesSuccess);
        applyPatchMap.put("failure", entriesFailure);

        for (CacheEntry entry : (List<CacheEntry>) entries) {
            // A StaplerException on one entry moves that entry to the failure list and continues;
            // any other exception escapes and fails the whole call.
            try {
                wrapper.staplerManager.getStapler().getClassifier("MSE")
                        .loadSource(entry, new File(patchPath));
                entriesSuccess.add(entry);
            } catch (StaplerException e) {
                SymLogger.error("StaplerWrapper", "Exception : " + e.getMessage());
                entriesFailure.add(entry);
            }
        }
        return applyPatchMap;
    }

}
