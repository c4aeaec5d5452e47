package com.lanretro.feature.antitheft;

import android.Manifest;
import android.hardware.Camera;
import android.os.Build;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Answers the portal's capability tasks (written from AntiTheftTaskHandler's command types): what
 * the device can do now, with the reason the command's own handler would fail with (device admin
 * for lock, wipe and passcode reset, location for locate, the camera for sneak peek). A settings
 * update reads the status again.
 */
final class CapabilityCheck implements CapabilityHandler {
    private final AntiTheftController controller;
    private final Command.CommandType type;

    CapabilityCheck(AntiTheftController controller, Command.CommandType type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void execute(ActionCallback callback) {
        TaskInfo$TaskSubstate substate = check();
        if (substate == TaskInfo$TaskSubstate.SUCCESS) {
            callback.onSuccess(this);
        } else {
            callback.onFailure(this, substate);
        }
    }

    private TaskInfo$TaskSubstate check() {
        boolean admin = AntiTheftServices.getInstance().getDeviceAdmin(controller.context).isEnabled();
        switch (type) {
            case CAN_LOCK:
            case CAN_WIPE:
                return admin ? TaskInfo$TaskSubstate.SUCCESS : TaskInfo$TaskSubstate.DEVICE_ADMIN_REQUIRED;
            case CAN_RESET_PASSWORD:
                if (!admin) {
                    return TaskInfo$TaskSubstate.DEVICE_ADMIN_REQUIRED;
                }
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? TaskInfo$TaskSubstate.RESET_PIN_NOT_ALLOWED
                        : TaskInfo$TaskSubstate.SUCCESS;
            case CAN_LOCATE:
                if (!AntiTheftController.isLocationEnabled(controller.context)) {
                    return TaskInfo$TaskSubstate.LOCATION_SERVICE_OFF;
                }
                return AntiTheftController.hasLocationPermission(controller.context)
                        ? TaskInfo$TaskSubstate.SUCCESS : TaskInfo$TaskSubstate.PERMISSION_LOCATION_REQUIRED;
            case CAN_SNEAK_PEEK:
                if (!PermissionUtils.hasAllPermissions(controller.context, new String[]{Manifest.permission.CAMERA})) {
                    return TaskInfo$TaskSubstate.PERMISSION_CAMERA_REQUIRED;
                }
                return Camera.getNumberOfCameras() == 0 ? TaskInfo$TaskSubstate.HARDWARE_NOT_PRESENT
                        : TaskInfo$TaskSubstate.SUCCESS;
            default: // UPDATE_SETTINGS
                controller.refreshState();
                return TaskInfo$TaskSubstate.SUCCESS;
        }
    }
}
