package com.pritario.n360

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.lanretro.symlog.Logger

/**
 * Checks the install referrer once: a successful check is recorded in the "referrer_checked" flag,
 * and the splash then goes on to MainActivity whatever the outcome.
 */
class ReferrerStateListener(private val activity: SplashActivity) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val referrer = activity.referrerClient.installReferrer.installReferrer
            Logger.log(TAG, "Install referrer: $referrer")
            activity.spGPReferrer.edit().putBoolean("referrer_checked", true).apply()
        } else {
            Logger.log(TAG, "Install referrer not available: $responseCode")
        }
        activity.referrerClient.endConnection()
        activity.startMainActivity()
    }

    override fun onInstallReferrerServiceDisconnected() {
        Logger.log(TAG, "Install referrer service disconnected")
    }

    companion object {
        private const val TAG = "ReferrerStateListener"
    }
}
