package com.lanretro.nlt.internal.cloudconnect

/**
 * A helper function which invokes CloudConnectActivity.finishWithResult(0)
 *
 * @param activity CloudConnectActivity
 */
internal class ResumeAppConfigDownloadAction(private val activity: CloudConnectActivity?) :
    () -> Unit {
    override fun invoke() {
        // Always finishes with result code 0, whatever happened before.
        activity!!.finishWithResult(0)
    }
}
