/*
 * Reads the device's storage encryption status from DevicePolicyManager and makes exactly one
 * report per run. Active or activating states give PASS, unsupported or inactive give FAIL, and
 * any value the switch does not list gives UNKNOWN.
 */
package com.lanretro.starmobile.dendrite;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.lanretro.starmobile.common.StarMobileLog;

public final class StorageEncryptionCheckTask extends BaseChecker {
    public StorageEncryptionCheckTask(Context context) {
        super(context);
        priority = 0;
        name = "StorageEncryption";
    }

    @Override
    public void runCheck() {
        // The service is looked up through the application context of the given context.
        final DevicePolicyManager dpm =
                (DevicePolicyManager)
                        context.getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        final int result = dpm.getStorageEncryptionStatus();
        StarMobileLog.debug("encryption status: %d", result);
        switch (result) {
            case DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED:
                reporter.report(ResultLevel.FAIL, "Storage encryption is not supported");
                break;
            case DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE:
                reporter.report(ResultLevel.FAIL, "Storage encryption is not enabled");
                break;
            // Encryption with the default key still counts as PASS; only the message sets it apart
            // from encryption with a set password.
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY:
                reporter.report(
                        ResultLevel.PASS, "Storage encryption is enabled but no password is set");
                break;
            // Encryption that is still activating is already treated as enabled.
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING:
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE:
            case DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER:
                reporter.report(ResultLevel.PASS, "Storage encryption is enabled");
                break;
            // Catches status values not listed above, so every run reports something.
            default:
                reporter.report(ResultLevel.UNKNOWN, "Unable to detect storage encryption status");
                break;
        }
    }

    /**
     * Reports support unconditionally.
     */
    @Override
    public boolean isSupported() {
        return true;
    }
}
