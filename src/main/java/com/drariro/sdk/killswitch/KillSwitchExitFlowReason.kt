package com.drariro.sdk.killswitch

/**
 * The codes are fixed numbers; reordering entries leaves them unchanged, but a changed code
 * changes what getCode() reports.
 */
enum class KillSwitchExitFlowReason(private val code: Int) {

    /**
     *  The VPN was connected.
     */
    VPNConnected (0),
    /**
     *  The user cancelled.
     */
    UserCancelled (1),
    /**
     *  Preference disabled. Kill Switch disabled due to app preferences.
     */
    PreferenceDisabled (2),
    /**
     *  Service failed. The Kill Switch service failed.
     */
    ServiceFailed (3),
    /**
     *  Internet down. The internet appears to be down.
     */
    InternetDown (4),
    /**
     *  Service stopped. Kill Switch service stopped running.
     */
    ServiceStopped (5),
    /**
     *  Service destroyed. Kill Switch service was destroyed.
     */
    ServiceDestroyed (6),
    /**
     *  Reconnection task. We are trying to get the VPN
     *  connected.
     */
    ReconnectionTask (7),
    /**
     *  Manual connect. User has attempted to manually connect to the VPN.
     */
    ManualConnect (8);

    /**
     * Get code of this Kill Switch flow reason
     */
    fun getCode() = code
}
