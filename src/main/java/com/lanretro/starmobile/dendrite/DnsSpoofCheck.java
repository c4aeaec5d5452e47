/*
 * Registers the DNS spoof check under the name DNSSpoof. matches claims network and security tasks
 * through claimJob, and getSettings wraps a new DnsSpoofJob in a ConfigWrapper.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

/**
 * DnsSpoofCheck implementation.
 */
public final class DnsSpoofCheck extends BaseClassifier {

    @Override
    public RecordProcessor getSettings() {
        return new ConfigWrapper(context, new DnsSpoofJob(context), "DNSSpoof");
    }

    @Override
    public boolean matches(Request task) {
        return super.claimJob(task, "network", "security");
    }

    @Override
    public String getName() {
        return "DNSSpoof";
    }
}
