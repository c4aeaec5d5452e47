/*
 * Classifier for storage encryption built like DeviceHygieneCheck: it claims requests through
 * claimJob with "device" and "security" and wraps a new StorageEncryptionCheckTask under the name
 * "StorageEncryption".
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;

public final class StorageEncryptionCheck extends BaseClassifier {

    @Override
    public RecordProcessor getSettings() {
        return new ConfigWrapper(context, new StorageEncryptionCheckTask(context), getName());
    }

    @Override
    public boolean matches(Request request) {
        return super.claimJob(
                request,
                "device",
                "security");
    }

    @Override
    public String getName() {
        return "StorageEncryption";
    }
}
