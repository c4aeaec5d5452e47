/*
 * Runs APK signature jobs delivered as handler messages. A job message stores its QueryJob, fills
 * the cached signature's metadata and runs native APK parsing, which reports three signatures back
 * through the set*Signature callbacks. It then stores the result as a row in the TitanSignature
 * table and hands the job back to the dispatcher's manager. currentRequest is shared between
 * handleMessage and those callbacks, so it must be set before parseAPKFile runs.
 */
package com.lanretro.starmobile.titan.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.titan.QueryHandler;
import com.lanretro.starmobile.titan.QueryJob;
import com.lanretro.starmobile.titan.ReputationDbHelper;
import com.lanretro.starmobile.titan.Signature2;

import java.util.Arrays;

final class SignatureComputeManager$SignatureHandler extends QueryHandler {
    /**
     * Job in progress; set from msg.obj before the native call and read by every set*Signature
     * callback.
     */
    private QueryJob currentRequest;
    final SignatureComputeManager manager;

    SignatureComputeManager$SignatureHandler(SignatureComputeManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -1: {
                // Command -1 only forwards a trigger to the dispatcher's manager; no job is read.
                this.manager.dispatcher.manager.trigger();
                return true;
            }
            case 1: {
                this.currentRequest = (QueryJob) msg.obj;
                final String apkPath = (String) this.currentRequest.request.get(1);
                final String fileSha2 = (String) this.currentRequest.request.get(8);
                // Set before the native call, so the stored row carries the maximum long expiry,
                // the file hash and the manager's format version, 1.
                this.currentRequest.cachedSignature.expirationTime = Long.MAX_VALUE;
                this.currentRequest.cachedSignature.fileSha2 = fileSha2;
                this.currentRequest.cachedSignature.formatVersion = SignatureComputeManager.formatVersion;
                StarMobileLog.debug("Calling native compute signatures for %s", fileSha2);
                // Passes the APK path and the manager's temp file path; the signature fields are
                // filled by callbacks before this returns.
                this.parseAPKFile(apkPath, this.manager.tempFile.getAbsolutePath());
                StarMobileLog.debug("Native signatures computation completed for %s", fileSha2);
                SQLiteDatabase database = ReputationDbHelper.getDatabase();
                Signature2 signature = this.currentRequest.cachedSignature;
                try {
                    ContentValues values = new ContentValues();
                    values.put("fileSha2", signature.fileSha2);
                    values.put("expirationTime", Long.valueOf(signature.expirationTime));
                    values.put("formatVersion", Integer.valueOf(signature.formatVersion));
                    values.put("methodSignature", signature.methodSignature);
                    values.put("manifestSignature", signature.manifestSignature);
                    values.put("resourceSignature", signature.resourceSignature);
                    database.insertOrThrow("TitanSignature", null, values);
                    StarMobileLog.debug("Successfully cached the signature: %s", signature);
                } catch (Exception e) {
                    StarMobileLog.warn("Exception while inserting signature: %s.", e, new Object[]{signature});
                }
                // The finished job goes back as a what=1 message, carrying its signatures in
                // cachedSignature whether or not the insert succeeded.
                this.manager.dispatcher.manager.handleMessage(Message.obtain(null, 1, this.currentRequest));
                return true;
            }
            default: {
                // Returning false reports the message as unhandled.
                StarMobileLog.error("Unknown command passed to SignatureComputeManager: %s", msg.what);
                return false;
            }
        }
    }

    public final native void parseAPKFile(String apkPath, String tempFilePath);

    // The set*Signature methods below are called back from native code during parseAPKFile.
    public final void setManifestRawPrimarySignature(byte[] array) {
        StarMobileLog.debug("Manifest Raw Primary Signature computed: %s", IoUtils.toHex(array));
        // Stores a copy, so the cached signature does not share the array passed in by the native
        // caller.
        this.currentRequest.cachedSignature.manifestSignature = Arrays.copyOf(array, array.length);
    }

    public final void setMethodInvocationSignature(byte[] array) {
        StarMobileLog.debug("Method Invocation Signature computed: %s", IoUtils.toHex(array));
        this.currentRequest.cachedSignature.methodSignature = Arrays.copyOf(array, array.length);
    }

    public final void setResourcePrimarySignature(byte[] array) {
        StarMobileLog.debug("Resource Primary Signature computed: %s", IoUtils.toHex(array));
        this.currentRequest.cachedSignature.resourceSignature = Arrays.copyOf(array, array.length);
    }
}
