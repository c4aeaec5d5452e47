/*
 * Classifier that claims requests through claimJob with "device" and "security" and exposes a
 * DeviceHygieneScanner, wrapped with its context and the name "DeviceHygiene", as its
 * RecordProcessor.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;

public final class DeviceHygieneCheck extends BaseClassifier {

    @Override
    public RecordProcessor getSettings() {
        // A new wrapper and scanner are built on every call.
        return new ConfigWrapper(context, new DeviceHygieneScanner(context), getName());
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
        return "DeviceHygiene";
    }
}
