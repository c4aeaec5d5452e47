package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the dendrite checks: a subclass runs its check in runCheck and reports the outcome
 * through result; runScan turns that outcome into one classification for each scan job.
 */
public abstract class BaseChecker {
    protected final Context context;
    protected final Context appContext;
    protected String name;
    protected int priority;
    /** Data the check collected about a detection, or null. */
    protected Object evidence;
    /** Set when the scan timed out; long checks stop when they see it. */
    protected final AtomicBoolean cancelled = new AtomicBoolean(false);
    protected final CheckReporter result = new CheckReporter();
    protected final CheckReporter reporter = result;

    protected BaseChecker(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext();
    }

    /**
     * Runs the check and reports its outcome.
     */
    public abstract void runCheck();

    /**
     * Whether the check can run on this device.
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * One classification per job: the job id goes in the timestamp, the error code in the
     * priority, and the result level's class with the message in the attributes.
     */
    final List<ScanAttributes> runScan(List<Request> requests) {
        List<ScanAttributes> classifications = new ArrayList<>();
        for (Request request : requests) {
            Classification classification = new Classification(name, priority, request.getId());
            classification.level = result.getErrorCode();
            if (result.getErrorCode() == 0) {
                classification.setAttribute("class", result.getLevel().classification);
                classification.setAttribute("confidence", "high");
            }
            classification.setAttribute("comment", result.getMessage());
            classifications.add(classification);
        }
        return classifications;
    }

    /**
     * Forgets the outcome and evidence of the last run.
     */
    void reset() {
        result.clear();
        evidence = null;
        cancelled.set(false);
    }
}
