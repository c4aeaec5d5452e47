/*
 * Declares three constants for the possible answers to a revoke check.
 */
package com.lanretro.starmobile.common.shasta.manager;

public enum RevokeManager$REVOKE_REQUEST_RESPONSE {
    PERFORM_REVOKE,
    WAIT_FOR_REVOKE_COMPLETE,
    NO_REVOKE_REQUIRED
}
