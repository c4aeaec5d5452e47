package com.lanretro.nlt.internal.cloudconnect

/**
 * A helper function which invokes
 * if retry is true, CloudConnectActivity.finishWithError(7, APPLY_PRODUCT_INSTANCE_FAILED)
 * otherwise, CloudConnectActivity.finishWithError(7, APPLY_PRODUCT_INSTANCE_FAILED_NO_RETRY)
 *
 * @param activity CloudConnectActivity
 */
internal class ResumeAppConfigDownloadCallback(private val activity: CloudConnectActivity) :
    (Boolean) -> Unit {
    override fun invoke(retry: Boolean) {
        // Both cases use error code 7; only the reason string says whether a retry is allowed.
        val reason =
            if (retry) "APPLY_PRODUCT_INSTANCE_FAILED" else "APPLY_PRODUCT_INSTANCE_FAILED_NO_RETRY"
        activity.finishWithError(7, reason)
    }
}
