package com.lanretro.feature.antitheft;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.Nullable;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The sneak peek: one photo from the front camera (the back one on a device without it), kept in
 * the app's files under sneak_peek/ until it is sent. Run for a sneak peek command or by
 * CameraShotAlarmReceiver.
 */
final class CameraShot implements CapabilityHandler {
    static final String DIRECTORY = "sneak_peek";

    private final Context context;
    @Nullable
    private ActionCallback callback;
    File lastShot;

    CameraShot(Context context) {
        this.context = context;
    }

    @Override
    public void execute(ActionCallback callback) {
        this.callback = callback;
        startShot();
    }

    void startShot() {
        if (!PermissionUtils.hasAllPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            SymLogger.info("CameraShot", "Camera permission is not granted.");
            fail(TaskInfo$TaskSubstate.PERMISSION_CAMERA_REQUIRED);
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            fail(TaskInfo$TaskSubstate.HARDWARE_NOT_PRESENT);
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        final Camera camera;
        try {
            camera = Camera.open(cameraId);
            camera.startPreview();
        } catch (RuntimeException e) {
            SymLogger.error("CameraShot", "Unable to open the camera: " + e.getMessage());
            fail(TaskInfo$TaskSubstate.CAMERA_ERROR);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                camera.stopPreview();
                camera.release();
                save(data);
            }
        });
    }

    private void save(byte[] jpeg) {
        if (jpeg == null) {
            fail(TaskInfo$TaskSubstate.CAMERA_ERROR);
            return;
        }
        File dir = new File(context.getFilesDir(), DIRECTORY);
        File shot = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(shot)) {
                out.write(jpeg);
            }
        } catch (IOException e) {
            SymLogger.error("CameraShot", "Unable to keep the photo: " + e.getMessage());
            fail(TaskInfo$TaskSubstate.INTERNAL_STORAGE_FULL);
            return;
        }
        lastShot = shot;
        SymLogger.info("CameraShot", "Photo taken: " + shot.getName());
        if (callback != null) {
            callback.onSuccess(this);
        }
    }

    private void fail(TaskInfo$TaskSubstate substate) {
        if (callback != null) {
            callback.onFailure(this, substate);
        }
    }
}
