/*
 * Registers the Karma check. matches claims network and security tasks through claimJob, and
 * getSettings wraps a new KarmaDetector in a ConfigWrapper under the same Karma name that getName
 * returns.
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.RecordProcessor;

/**
 * KarmaCheck implementation.
 */
public final class KarmaCheck extends BaseClassifier {

    @Override
    public RecordProcessor getSettings() {
        return new ConfigWrapper(context, new KarmaDetector(context), "Karma");
    }

    @Override
    public boolean matches(Request task) {
        return super.claimJob(task, "network", "security");
    }

    @Override
    public String getName() {
        return "Karma";
    }
}
