package com.lanretro.starmobile.beryllium;

/**
 * The action to do for revoke.
 */
public enum RevokeAction
{
    /**
     * Only the thread that receives this runs the revoke.
     */
    PERFORM_REVOKE,
    WAIT_FOR_REVOKE_COMPLETE,
    NO_REVOKE_REQUIRED
}
