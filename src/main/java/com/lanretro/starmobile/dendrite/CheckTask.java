package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.ByteWriter;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.List;

/**
 * Runs one check for the scan jobs that a classifier claimed.
 */
public class CheckTask implements RecordProcessor {
    protected final Context context;
    protected final BaseChecker checker;
    protected final String name;
    /** The check's cloud configuration (the MobConfig module of the check's name). */
    protected final CheckConfig config;

    public CheckTask(Context context, BaseChecker checker, String name) {
        this.context = context;
        this.checker = checker;
        this.name = name;
        this.config = new CheckConfig(context);
    }

    /**
     * Asks the configuration server for the check's module, with the given detection status.
     */
    protected final void queryMobconfig(String detection) throws CommonException {
        config.query(name, detection);
    }

    /**
     * Runs the check once and reports its outcome to every job.
     */
    public List<ScanAttributes> scan(List<Request> requests) {
        runCheck();
        return checker.runScan(requests);
    }

    /**
     * An unsupported check reports error 13; a check that throws reports error 2.
     */
    protected final void runCheck() {
        if (!checker.isSupported()) {
            checker.result.reportError(13, name + " check not supported on this device.");
            return;
        }
        try {
            // A check that takes a payload gets the one the configuration server sent, if any.
            byte[] payload = checker instanceof ByteWriter ? config.getExtraData(name) : null;
            if (payload != null) {
                ((ByteWriter) checker).write(payload);
            }
            checker.runCheck();
        } catch (StaplerException e) {
            StarMobileLog.error("%s configuration unreadable", e, name);
            checker.result.reportError(e.getErrorCode(), name + " configuration unreadable");
        } catch (RuntimeException e) {
            StarMobileLog.error("%s check failed", e, name);
            checker.result.reportError(2, name + " check failed");
        }
    }

    /**
     * Reports the error to every job without running the check.
     */
    protected final List<ScanAttributes> buildResult(List<Request> requests, String error) {
        checker.result.reportError(1, error);
        return checker.runScan(requests);
    }

    @Override
    public List<ScanAttributes> processRecords(List<Request> records) {
        return scan(records);
    }

    /**
     * Called for each job when the scan timed out: the running check is asked to stop.
     */
    @Override
    public void processRecord(Request request) {
        checker.cancelled.set(true);
    }
}
