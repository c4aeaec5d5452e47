/*
 * Exposes the SSLStrip check as a classifier whose getSettings wraps a new SslStripCheck in a
 * ConfigWrapper under that name, and which claims requests through claimJob with "network" and
 * "security".
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;

public final class SslStripModule extends BaseClassifier {
    @Override
    public RecordProcessor getSettings() {
        return new ConfigWrapper(context, new SslStripCheck(context), "SSLStrip");
    }

    @Override
    public String getName() {
        return "SSLStrip";
    }

    @Override
    public boolean matches(Request request2) {
        return super.claimJob(request2, "network", "security");
    }
}
