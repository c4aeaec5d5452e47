/*
 * Runs one batch threat scan over installed packages and, for a full scan, SD card files, passing
 * each target to the Stapler job queue through StaplerWrapper.addJob. onStart2 clears untrusted
 * threats before onExecute enumerates. onExecute counts targets in totalCount, enqueues each one
 * and, once enumeration is done, waits on finishLatch until updateProgress sees no pending jobs.
 * enqueueJob blocks on the jobDone condition whenever addJob returns false, and signalJobDone
 * wakes it. The cancelled flag is checked by the enumeration loops, the enqueue loop and the
 * directory walker, and it decides whether the finish reports result 0 or 3.
 */
package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.lanretro.symlog.SymLogger;
import com.lanretro.util.SdCardDetector;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class BatchScanTask extends ThreatScanTask {
    private static final String LOG_TAG = "ThreatBatchScanTask";

    private final StaplerWrapper wrapper;
    /**
     * Set by cancel from any thread and read without locking, so a cancel takes effect at the next
     * check in each loop.
     */
    final AtomicBoolean cancelled;
    final Context context;
    /**
     * lock and jobDone form the wait/wake pair shared by enqueueJob and signalJobDone.
     */
    final Lock lock;
    final Condition jobDone;
    /**
     * scanInstalledPackages adds one for each package it submits; this is the denominator of the
     * progress percentage.
     */
    final AtomicInteger totalCount;
    final AtomicInteger scannedCount;
    final AtomicInteger pendingCount;
    /**
     * Cleared at start and again after its contents are handed to broadcastTrustMigration at the
     * finish.
     */
    final ConcurrentHashMap<Integer, Integer> results;
    /**
     * Highest percentage already broadcast, so each value is sent at most once and the reported
     * progress never goes backwards.
     */
    private final AtomicInteger lastProgress;
    /**
     * Set only after all enumeration ends, so the latch isn't released while targets are still
     * being added and pendingCount briefly reads zero.
     */
    private final AtomicBoolean enumerationDone;
    /**
     * Counted down by updateProgress; onExecute waits on it only if jobs are still pending.
     */
    private final CountDownLatch finishLatch;
    private final boolean scanSdCardEnabled;
    private final boolean scanUserApps;
    private final boolean scanSystemApps;

    BatchScanTask(Context context, StaplerWrapper wrapper, ScanConfig scanConfig) {
        super(1);
        this.cancelled = new AtomicBoolean(false);

        setOrder(8);
        this.context = context;
        // The config checksum carries the start reason reported when the scan finishes.
        setStartReason(scanConfig.getChecksum());
        // Each flag follows one config test: a full scan adds the SD card, a deep scan adds
        // enabled system apps, and a quick scan adds user apps.
        this.scanSdCardEnabled = scanConfig.isFullScan();
        this.scanSystemApps = scanConfig.isDeepScan();
        this.scanUserApps = scanConfig.isQuickScan();
        this.wrapper = wrapper;
        this.lock = new ReentrantLock();
        this.jobDone = this.lock.newCondition();
        this.totalCount = new AtomicInteger(0);
        this.scannedCount = new AtomicInteger(0);
        this.pendingCount = new AtomicInteger(0);
        this.lastProgress = new AtomicInteger(0);
        this.enumerationDone = new AtomicBoolean(false);
        this.finishLatch = new CountDownLatch(1);
        this.results = new ConcurrentHashMap<>();
    }

    final void cancel() {
        cancelled.set(true);
    }


    /**
     * Clean existing untrusted threats and behavior descriptions.
     */
    @Override
    protected final void onStart2() {
        // Builds "isTrusted != ?" with argument "1", so rows whose isTrusted equals 1 are kept and
        // all other threats are deleted.
        String selection = String.format("%s != ?", "isTrusted");
        String selectionArgs[] = {"1"};
        ThreatScanner.getInstance().delete(ThreatUris.threatUri, selection,selectionArgs);
        ThreatScanner.getInstance().delete(ThreatUris.behaviorDescriptionUri, null, null);
        results.clear();
        SymLogger.debug(LOG_TAG, "onStart() method gets called.");
        super.onStart2();
    }

    @Override
    protected final void onFinish2() {
        super.onFinish2();
        SymLogger.debug(LOG_TAG, "onFinish() method gets called.");
    }


    /**
     *
     * 0. initialize the scan state
     * 1. check for the scan type (scanAll or no)
     *      - if yes run a new thread to count the files in SDCard
     *      - scan the packages which are installed in your device.
     * 2. update pending Count
     * 3. wait for pending scans to complete
     */
    @Override
    protected final void onExecute() {
        SymLogger.debug(LOG_TAG, "doTask : Scan Sdcard -> " + scanSdCardEnabled);

        // Reset before enumeration so updateProgress can't release the latch while targets are
        // still being queued.
        enumerationDone.set(false);

        ThreatScanner.getInstance().setScanState(ThreatConstants.ThreatScannerState.SCANNING);
        Bundle extras = new Bundle();
        extras.putInt("threatScanner.intent.extra.state", 1);
        ThreatScanner.getInstance().broadcastState(extras);
        SymLogger.debug("ThreatScanTask", "SendBroadCast Scan Started");
        // Registers this task with ThreatScanner; clearScanTask undoes this before the finish
        // result is sent.
        ThreatScanner.getInstance().setScanTask(BatchScanTask.this);
        if (scanSdCardEnabled) {
            // SdCardScanRunnable runs on its own thread alongside both scans below, which run in
            // order on this thread: packages, then the SD card.
            Thread sdCardTraverseThread = new Thread(new SdCardScanRunnable(BatchScanTask.this));
            sdCardTraverseThread.start();
            scanInstalledPackages();
            scanSdCard();
            SymLogger.debug(LOG_TAG, "Scan All");

        }
        else {
            scanInstalledPackages();
            SymLogger.debug(LOG_TAG, "mTotalSize:" + totalCount);
        }
        enumerationDone.set(true);
        // If nothing is pending, the wait is skipped. An interrupt ends the wait early, and the
        // finish is still reported.
        if (pendingCount.get() != 0) {
            try {
                finishLatch.await();
            } catch (InterruptedException e) {
                SymLogger.debug(LOG_TAG, e.getMessage());
            } finally {
                SymLogger.debug(LOG_TAG, "batch scan task finish!");
            }
        }
        ThreatScanner.getInstance().clearScanTask();
        // Result 0 for a completed scan and 3 for a cancelled one; in both cases the
        // trust-migration broadcast follows.
        if (!cancelled.get()) {
            SymLogger.debug(LOG_TAG, "Batch Scan Finish with status OK");
            sendScanFinished(1, 0, -1);
        } else {
            sendScanFinished(1, 3, -1);
        }
        ThreatScanner.getInstance().broadcastTrustMigration(results);
        results.clear();

    }

    /**
     * add threat job to the queue, waiting until the queue accepts it or the scan is cancelled.
     */
    private void enqueueJob(ScanJob job) {
        // Stays false if the scan is cancelled before addJob accepts the job, and pendingCount is
        // then not raised.
        boolean added = false;
        while (!cancelled.get()) {
            // A job that finishes between the failed add and the wait has moved scannedCount on,
            // so the wait is skipped and its signal is not lost.
            int scanned = scannedCount.get();
            added = wrapper.addJob(job);
            if (added) {
                break;
            }
            try {
                lock.lock();
                if (scannedCount.get() == scanned) {
                    // Woken by signalJobDone. After an interrupt the exception is logged and the
                    // loop retries addJob.
                    jobDone.await();
                }
            } catch (InterruptedException e) {
                SymLogger.debug(LOG_TAG, e.getMessage());
            }
            finally {
                lock.unlock();
            }
        }
        if (added) {
            // Raised only after a successful add, so the pending count covers exactly the jobs
            // that were accepted.
            pendingCount.incrementAndGet();
        }
    }


    /**
     * broadcasts the scan progress and releases the finish latch once no scans are pending.
     */
    final synchronized void updateProgress(int scannedBatchId) {
        SymLogger.debug(LOG_TAG, "status code0");
        // Integer percentage: for example, 37 scanned of 150 total gives 3700 / 150 = 24. It
        // rounds down, so 100 is reached only when scannedCount equals totalCount.
        final int progress = scannedCount.get() * 100 / totalCount.get();

        // The method is synchronized, so two callers can't both pass this test with the same value
        // and broadcast it twice.
        if (progress > lastProgress.get()) {
            lastProgress.set(progress);
            // After a cancel the stored percentage still advances, but it is no longer broadcast.
            if (!cancelled.get()) {
                int lastBatchProgress = lastProgress.get();
                Bundle extras = new Bundle();
                extras.putInt("threatScanner.intent.extra.progress", lastBatchProgress);
                extras.putInt("threatScanner.intent.extra.state", 3);
                ThreatScanner.getInstance().broadcastState(extras);
                SymLogger.debug("ThreatScanTask", "Notify Scan progress with scan progress = " + lastBatchProgress);
            }
        }
        // Further calls after the release only call countDown on a latch already at zero, which
        // has no effect.
        if (enumerationDone.get() && (pendingCount.get() == 0)) {
            finishLatch.countDown();
        }
    }

    private void scanInstalledPackages() {
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pkg : packageInfo) {
            if (cancelled.get()) {
                break;
            }
            ThreatScanner.ThreatType pkgThreatType;
            // Including FLAG_UPDATED_SYSTEM_APP keeps an updated system app on the system-app
            // path.
            if ((pkg.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM
                    | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                // if the system scan is not enabled or the package/app is in disabled state
                // then move to the next Application.
                if (!scanSystemApps || !pkg.applicationInfo.enabled) {
                    SymLogger.debug(LOG_TAG, "Not scanning system app");
                    continue;
                } else {
                    pkgThreatType = ThreatScanner.ThreatType.InstalledSystemApp;
                }
            } else {
                SymLogger.debug(LOG_TAG, "Scan Installed Apps");
                if (scanUserApps) {
                    pkgThreatType = ThreatScanner.ThreatType.InstalledNonSystemApp;
                } else {
                    continue;
                }
            }
            // The label falls back to the package name and is stored as the target's signature.
            String pkgLabel = null;
            CharSequence label = context.getPackageManager().
                    getApplicationLabel(pkg.applicationInfo);
            if (label != null) {
                pkgLabel = label.toString();
            } else {
                pkgLabel = pkg.packageName;
            }
            ScanTarget target = new ScanTarget().setPackageOrPath(pkg.packageName)
                    .setThreatType(pkgThreatType).setVersion(pkg.versionName)
                    .setSignature(pkgLabel);
            // Counted before submitScan, so the progress denominator already includes this target
            // when its job is queued.
            totalCount.incrementAndGet();
            submitScan(null, pkg, target);
        }
    }

    private void scanSdCard() {
        // The walker also receives the cancelled flag, so a cancel can stop a walk in progress;
        // the loop check only skips the remaining card paths.
        FileFilterCallback fileFilterCallback = new ScanFileFilter(BatchScanTask.this);
        SdCardDetector mSdCardDetector = new SdCardDetector(context);
        File directoryToBeScanned = null;

        for (String sdCardPath : mSdCardDetector.getSdCardPaths()) {
            if (cancelled.get()) {
                break;
            }
            directoryToBeScanned = new File(sdCardPath);
            //check for the success of the returned value
            boolean success = DirectoryWalker.walkDirectory(directoryToBeScanned, fileFilterCallback, cancelled);
            SymLogger.debug(LOG_TAG, "SD card traverse "
                    + (success ? "completed successfully" : "failed"));
        }
    }

    private void submitScan(String path, PackageInfo info, ScanTarget target) {
        // Every target, installed or on the SD card, is sent with type "apk" and all four scan
        // kinds, which addValue joins as "security greyware performance reputation".
        String type = "apk";
        ScanJob job = new ThreatBatchScanTask(BatchScanTask.this, target);
        ThreatEngine engine = new ThreatEngine();

        // An installed package is scanned from its publicSourceDir and also carries its
        // PackageInfo under key 3; an SD card file carries only its path under key 1.
        if (info != null) {
            //Path for installed Apks
            engine.put(1, info.applicationInfo.publicSourceDir);
            engine.put(3, info);
        } else {
            engine.put(1, path);
        }
        job.setCookie(engine);
        ScanOptions options = new ScanOptions();
        options.addValue("type", type);
        options.addValue("scan", "security");
        options.addValue("scan", "greyware");
        options.addValue("scan", "performance");
        options.addValue("scan", "reputation");
        job.setParams(options);
        enqueueJob(job);
    }

    /**
     * Submits a scan for a file found on the SD card.
     */
    final void scanNonInstalledFile(File file) {
        // A loose file has no package version, so the version is empty and the path also serves as
        // the signature.
        ScanTarget scanTarget = new ScanTarget().setPackageOrPath(file.getPath())
                .setThreatType(ThreatScanner.ThreatType.NonInstalledFile)
                .setVersion("")
                .setSignature(file.getPath());
        submitScan(file.getPath(), null, scanTarget);
    }

    /**
     * Wakes up the task waiting in enqueueJob.
     */
    final void signalJobDone() {
        // signal wakes one thread waiting in enqueueJob; the lock must be held to signal, and it
        // is released in the finally.
        try {
            lock.lock();
            jobDone.signal();
        } finally {
            SymLogger.debug(LOG_TAG, "Signal to unlock task");
            lock.unlock();
        }
    }
}
