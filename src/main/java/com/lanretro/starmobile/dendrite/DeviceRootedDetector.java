package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

/**
 * This is to detect if device is rooted
 */
public final class DeviceRootedDetector extends BaseClassifier {
    @Override
    public String getName() {
        return "DeviceRooted";
    }

    /**
     * Creates the record processor for the rooted device check
     */
    @Override
    public RecordProcessor getSettings() {
        // The name given to the wrapper must equal getName for the configuration lookup to find
        // this detector.
        return new ConfigWrapper(context, new RootDetector(context), "DeviceRooted");
    }

    /**
     * Returns true if the Request represents a device and requests security
     * RECORD_TYPE object.
     */
    @Override
    public boolean matches(Request request) {
        // Runs for device requests asking for security records, the same as the developer option
        // detector.
        return super.claimJob(request, "device", "security");
    }
}
