package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

/**
 * This is detector for developer option
 */
public final class DeveloperOptionDetector extends BaseClassifier {
    @Override
    public String getName() {
        return "DeveloperOption";
    }

    /**
     * Creates the record processor for the developer option check
     */
    @Override
    public RecordProcessor getSettings() {
        // The name passed here must match getName, since the wrapper looks up cloud configuration
        // by it.
        return new ConfigWrapper(context, new DeveloperOptionChecker(context), "DeveloperOption");
    }

    /**
     * Returns true if the Request represents a device and requests security
     * RECORD_TYPE object.
     */
    @Override
    public boolean matches(Request request) {
        // Claims only device requests asking for security records.
        return super.claimJob(request, "device", "security");
    }
}
