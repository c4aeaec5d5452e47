package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

/**
 * Content Tamper Checks implementation.
 *
 */
public final class ContentTamperCheck extends BaseClassifier {

    private static final String TAMPER_JOB_NAME = "ContentTamper";

    @Override
    public String getName() {
        return TAMPER_JOB_NAME;
    }

    @Override
    public boolean matches(Request task) {
        // Claims "network" and "security" requests, like the other network checks.
        return super.claimJob(task, "network", "security");
    }

    /**
     * Creates the task that runs the content tamper job.
     *
     * @return the task for this check
     */
    @Override
    public RecordProcessor getSettings() {
        // Each call builds a new job. Custom URLs written to an earlier job instance do not carry
        // over to this one.
        return new ConfigWrapper(context, new ContentTamperJob(context), TAMPER_JOB_NAME);
    }
}
