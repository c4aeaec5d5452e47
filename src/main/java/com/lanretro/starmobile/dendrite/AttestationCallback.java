/*
 * Receives the outcome of the attestation started in SafetyNetChecker.onConnected. On success it
 * stores the signed JWS string on the owner; otherwise it records error code 2. Every branch then
 * counts the owner's latch down once, which releases runCheck.
 */
package com.lanretro.starmobile.dendrite;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;

import com.lanretro.starmobile.common.StarMobileLog;

final class AttestationCallback implements ResultCallback<SafetyNetApi.zza> {
    /**
     * The checker whose jwsResult, result and latch fields this callback writes.
     */
    final SafetyNetChecker owner;

    AttestationCallback(SafetyNetChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SafetyNetApi.zza result) {
        Status status = result.getStatus();
        // Cancel and interrupt are tested before success and share error code 2 with plain
        // failure; only the message differs.
        if (status.isCanceled() || status.isInterrupted()) {
            StarMobileLog.error("Canceled or interrupted by user");
            owner.result.reportError(
                    2, "Compatibility check cancelled");
        } else if (status.isSuccess()) {
            owner.jwsResult = result.getJwsResult();
            StarMobileLog.debug(
                    "Success! SafetyNet result:\n%s\n", owner.jwsResult);
        } else {
            StarMobileLog.error(
                    "Failed to check, code: %d, msg: %s",
                    status.getStatusCode(), status.getStatusMessage());
            owner.result.reportError(2, "Compatibility check failed");
        }
        // Runs after jwsResult is written, so the thread returning from await sees the stored
        // value.
        owner.latch.countDown();
    }
}
