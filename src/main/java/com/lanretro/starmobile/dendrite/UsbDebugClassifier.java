/*
 * Decides through BaseClassifier.claimJob, using the strings device and security, whether to
 * handle a request, and supplies settings that wrap a UsbDebugChecker under the name USBDebug.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;

public final class UsbDebugClassifier extends BaseClassifier {

    @Override
    public final boolean matches(final Request job) {
        return super.claimJob(job, "device", "security");
    }

    @Override
    public final String getName() {
        return "USBDebug";
    }

    @Override
    public final RecordProcessor getSettings() {
        // Each call builds a new checker and wrapper for the current context; nothing is cached.
        return new ConfigWrapper(context,
                                 new UsbDebugChecker(context),
                                 "USBDebug");
    }
}
