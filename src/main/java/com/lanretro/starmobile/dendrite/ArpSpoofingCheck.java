package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;

/**
 * Arp Spoofing Check implementation.
 */
public final class ArpSpoofingCheck extends BaseClassifier {

    private static final String JOB_NAME = "ARPSpoofing";

    @Override
    public String getName() {
        return JOB_NAME;
    }

    /**
     * Claims the task when it asks for the network or security checks.
     *
     * @param task the requested task
     * @return whether this checker handles the task
     */
    @Override
    public boolean matches(Request task) {
        // Both "network" and "security" requests are claimed, the same as the other network
        // checks.
        return super.claimJob(task, "network", "security");
    }

    /**
     * Creates the task that runs the ARP spoofing job.
     *
     * @return the task for this check
     */
    @Override
    public RecordProcessor getSettings() {
        // A new job and task are built on every call, so no job state carries over from one run to
        // the next.
        return new ConfigWrapper(context, new ArpSpoofingJob(context), JOB_NAME);
    }

    /**
     * Deletes the Dendrite database before running the default initialization.
     *
     * @param appContext the application context
     * @param workspace the workspace folder
     * @throws StaplerException if the initialization fails
     */
    @Override
    public void initialize(Context appContext, File workspace) throws StaplerException {
        // The database is deleted before the base initialization, so the base setup never sees a
        // stale Dendrite database. Swapping the two calls would let it open the old file first.
        appContext.deleteDatabase("Dendrite.db");
        super.initialize(appContext, workspace);
    }
}
