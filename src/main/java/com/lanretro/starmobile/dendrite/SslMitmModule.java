/*
 * Exposes the SSLMITM check as a classifier whose getSettings wraps a new SslMitmDetector in a
 * ConfigWrapper under that name, and which claims requests through claimJob with "network" and
 * "security".
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;

public final class SslMitmModule extends BaseClassifier {
    @Override
    public RecordProcessor getSettings() {
        return new ConfigWrapper(context, new SslMitmDetector(context), "SSLMITM");
    }

    @Override
    public String getName() {
        return "SSLMITM";
    }

    @Override
    public boolean matches(Request request2) {
        return super.claimJob(request2, "network", "security");
    }
}
