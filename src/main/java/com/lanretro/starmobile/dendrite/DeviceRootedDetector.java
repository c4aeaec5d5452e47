package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request2;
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
     * Returns true if the Request2 represents a device and requests security
     * RECORD_TYPE object.
     */
    @Override
    public boolean matches(Request2 request) {
        // Runs for device requests asking for security records, the same as the developer option
        // detector.
        return super.claimJob(request, "device", "security");
    }
}
