/*
 * Sends the activity's current action to the CloudConnect server without UI and ends or redirects
 * the activity from the result. On success it finishes with code 0; on failure with no browser
 * launch it finishes with the server's error code and reason. When the server asks for a browser
 * launch, actionParams is rebuilt for the named action and the UI flow starts, or the activity
 * finishes with code 8 if the action name is not one of the three handled.
 */
package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.nlt.CCActionParams
import com.lanretro.symlog.Logger

/**
 * Sends the current action to the CloudConnect server without UI and handles the result.
 */
suspend fun startRestRequest(activity: CloudConnectActivity) {
    // use closes the client after sendRequest returns or throws, so the result fields are read
    // only after it is closed.
    val result = activity.cloudConnectRestClient.get().use { request ->
        val actionParams = activity!!.actionParams
        request.sendRequest(actionParams)
    }
    val success = result!!.success
    val errorCode = result.resultCode
    val reason = result.failReason
    val launchCcCloud = result.launchBrowser
    val launchAction = result.launchAction
    if (success) {
        activity.finishWithResult(0)
    } else if (launchCcCloud) {
        Logger.e("nlt", "Silent flow returns LAUNCHCCTLOUD with $launchAction")
        // Each case replaces actionParams with a new action that carries over some old fields:
        // Activate keeps only cckey; Onboard keeps cckey, receipts, access token and appsFlyerUID
        // and passes true; SeatTransfer keeps receipts and appsFlyerUID.
        when (launchAction) {
            "Activate" -> {
                Logger.d("nlt", "Relaunch Activate")
                val cckey = activity.actionParams.cckey
                activity.actionParams = CCActionParams.Activate(cckey)
            }
            "Onboard" -> {
                Logger.d("nlt", "Relaunch Onboard")
                val actionParams = activity.actionParams
                val cckey = actionParams.cckey
                val token = actionParams.accessToken
                val receipts = actionParams.receipts
                val appsFlyerId = actionParams.appsFlyerUID
                activity.actionParams = CCActionParams.Onboard(cckey, receipts, true, token, appsFlyerId)
            }
            "SeatTransfer" -> {
                Logger.d("nlt", "Relaunch SeatTransfer with receipt")
                val receipts = activity.actionParams.receipts
                val appsFlyerId = activity.actionParams.appsFlyerUID
                activity.actionParams = CCActionParams.SeatTransfer(receipts, appsFlyerId)
            }
            else -> {
                Logger.e(
                    "nlt", "Silent flow returns LAUNCHCCTLOUD with " + launchAction
                            + ". Failed to relaunch!"
                )
                activity.finishWithResult(8)
                // Returning here keeps the launch below from running after the activity has
                // already finished.
                return
            }
        }
        // Starts the UI flow with the rebuilt actionParams.
        activity.launchCloudConnect()
    } else {
        Logger.e("nlt", "Silent flow returns $errorCode")
        activity.finishWithError(errorCode, reason)
    }
}
