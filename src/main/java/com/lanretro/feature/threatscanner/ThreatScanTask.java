/*
 * Base unit of work for the threat scanner: run() calls onStart2, onExecute and onFinish2 in that
 * order on the calling thread, and subclasses override these hooks. Tasks sort by their order
 * value and also carry a priority and a start reason. The send helpers pack scan results into
 * Bundles and hand them to the ThreatScanner singleton for broadcasting, with a state value
 * telling receivers which kind of event it is.
 */
package com.lanretro.feature.threatscanner;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.symlog.SymLogger;

import java.util.List;

class ThreatScanTask implements Comparable, Runnable {
    @Override
    public int compareTo(@NonNull Object o) {
        ThreatScanTask other = (ThreatScanTask)o;
        return this.order - other.order;
    }

    protected void onStart2() {
    }

    protected void onExecute() {
    }

    protected void onFinish2() {
    }

    /**
     * Fixed at construction and read through getPriority; separate from the sort order.
     */
    private int priority = 1;
    private int order = 0;

    /**
     * Copied into the scan-finished broadcast; stays empty unless setStartReason was called.
     */
    private String startReason = "";

    ThreatScanTask(int pri) {
        priority = pri;
    }

    final void setOrder(int ord) {
        order = ord;
    }

    final int getPriority() {
        return priority;
    }

    final void setStartReason(String reason) {
        startReason = reason;
    }


    @Override
    public boolean equals(Object obj) {
        // Two tasks are equal when obj is an instance of this task's runtime class or a subclass,
        // whatever their order, priority or reason.
        return this.getClass().isInstance(obj);
    }

    @Override
    public void run() {
        onStart2();
        onExecute();
        onFinish2();
    }

    /**
     * Notifies the scanner with scan type 1 first, then broadcasts state 2 with the start reason
     * and resultCode.
     */
    final void sendScanFinished(int indexOfOemErrorCode, int resultCode, int threatIndex) {
        ThreatScanner.getInstance().onScanFinished(1, resultCode);
        Bundle bundle = new Bundle();
        bundle.putString("threatScanner.intent.extra.full.scan.start.reason", this.startReason);
        bundle.putInt("threatScanner.intent.extra.param_scan_status_code", resultCode);
        bundle.putInt("threatScanner.intent.extra.scan_type", 1);
        bundle.putInt("threatScanner.intent.extra.state", 2);

        ThreatScanner.getInstance().broadcastState(bundle);

        SymLogger.debug("ThreatScanTask", "SendBroadCast Scan Finished with status code = " + resultCode + "threatIndex = -1");
    }

    /**
     * Broadcasts state 4 for one scanned file with its path and malicious flag.
     */
    static void sendFileScanned(int indexOfOemErrorCode, String filePath, boolean isMalicious) {
        Bundle bundle = new Bundle();

        bundle.putString("threatScanner.intent.extra.scanned.file.path", filePath);
        bundle.putBoolean("threatScanner.intent.extra.scanned.malicious", isMalicious);
        bundle.putInt("threatScanner.intent.extra.state", 4);

        ThreatScanner.getInstance().broadcastState(bundle);
        SymLogger.debug("ThreatScanTask", "SendBroadCast Scan Finished with App index = " + indexOfOemErrorCode + " filepath = " + filePath + " isMalicious = " + isMalicious);
    }

    /**
     * Each package list becomes a nested Bundle; a null or empty list puts a null Bundle under its
     * key. Broadcasts state 5.
     */
    static void sendLiveUpdateFinished(int resultCode, List<CacheEntry> successPackages, List<CacheEntry> failPackages) {
        Bundle bundle = new Bundle();
        bundle.putBundle("parsesuccessPackagesToBundle", parsesuccessPackagesToBundle(successPackages));
        bundle.putBundle("parsefailPackagesToBundle", parsesuccessPackagesToBundle(failPackages));
        bundle.putInt("threatScanner.intent.extra.param_patch_status_code", resultCode);
        bundle.putInt("threatScanner.intent.extra.state", 5);

        ThreatScanner.getInstance().broadcastState(bundle);

        SymLogger.debug("ThreatScanTask", "SendBroadCast for LiveUpdateFinished with status code = " + String.valueOf(resultCode));
    }

    /**
     * Fills four arrays by list position, so index i in each refers to the same entry: product
     * from getValue, language from getKey, version from getFilePath and sequence number from
     * getTimestamp.
     */
    private static Bundle parsesuccessPackagesToBundle(List<CacheEntry> successPackage) {
        Bundle mBundle = new Bundle();
        int i = 0;
        if (successPackage != null && !successPackage.isEmpty()) {
            String[] Products = new String[successPackage.size()];
            String[] Languages = new String[successPackage.size()];
            String[] Versions = new String[successPackage.size()];
            long[] SequeceNoList = new long[successPackage.size()];
            for (CacheEntry entry : successPackage) {
                Products[i] = entry.getValue();
                Languages[i] = entry.getKey();
                Versions[i] = entry.getFilePath();
                SequeceNoList[i] = entry.getTimestamp();
                i++;
            }
            mBundle.putStringArray("threatScanner.intent.extra.LU_PRODUCT", Products);
            mBundle.putStringArray("threatScanner.intent.extra.LU_LANGUAGE", Languages);
            mBundle.putStringArray("threatScanner.intent.extra.LU_VERSION", Versions);
            mBundle.putLongArray("threatScanner.intent.extra.LU_SEQUENCENO", SequeceNoList);

            return mBundle;

        } else {
            SymLogger.debug("ThreatScanTask", "Package is null");
            return null;
        }
    }

}
