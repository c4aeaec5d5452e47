/*
 * Claims "device"/"security" requests and, on each settings request, wraps a new LockScreenChecker
 * in a ConfigWrapper under the name "LockScreen".
 */
package com.lanretro.starmobile.dendrite;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;

public final class LockScreenModule extends BaseClassifier {

    @Override
    public RecordProcessor getSettings() {
        LockScreenChecker checker = new LockScreenChecker(context);
        return new ConfigWrapper(context, checker, getName());
    }

    @Override
    public boolean matches(Request request) {
        return super.claimJob(request, "device", "security");
    }

    @Override
    public String getName() {
        return "LockScreen";
    }
}
