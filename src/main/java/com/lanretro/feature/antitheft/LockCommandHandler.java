package com.lanretro.feature.antitheft;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.symlog.SymLogger;

/**
 * Handles a remote lock command: locks the screen through device admin and shows the command's
 * message over the keyguard.
 */
final class LockCommandHandler implements CapabilityHandler {
    private final AntiTheftController controller;
    private final String lockMessage;

    LockCommandHandler(AntiTheftController controller, String lockMessage) {
        this.controller = controller;
        this.lockMessage = lockMessage;
    }

    @Override
    public void execute(ActionCallback callback) {
        if (!AntiTheftServices.init().getDeviceAdmin(controller.context).isEnabled()) {
            SymLogger.info("Lock", "Lock! Device admin is not enabled.");
            callback.onFailure(this, TaskInfo$TaskSubstate.DEVICE_ADMIN_REQUIRED);
            return;
        }
        controller.lockDevice(lockMessage);
        callback.onSuccess(this);
    }
}
