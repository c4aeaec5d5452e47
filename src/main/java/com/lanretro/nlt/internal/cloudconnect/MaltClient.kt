/*
 * Wraps license-manager calls as suspend functions that run on the IO dispatcher and return a
 * success flag plus the response values flattened to text. Each public action builds a block
 * producing a Response and hands it to callMalt, which runs it off the caller's thread, logs the
 * outcome by action name and formats the response values as semicolon-joined key=value pairs.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.content.Context
import com.lanretro.symlog.Logger
import com.google.gson.Gson
import com.lanretro.drm.malt.license.LicenseManager
import com.lanretro.drm.malt.protocol.Response
import com.lanretro.nlt.ProductInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

open class MaltClient(val context: Context, val licenseManager: LicenseManager) {

    data class MaltResult(val success: Boolean, val output: String)

    /**
     * Semicolon mode joins entries in map iteration order, so {a=1, b=2} becomes "a=1;b=2"; the
     * other mode yields a Gson JSON object; an empty map gives "" in both modes, not "{}".
     */
    fun formatResponse(responseData: Map<String, String>, isSemiColonSeparated: Boolean): String {
        var outStr = ""
        if (isSemiColonSeparated) {
            responseData.forEach {
                if (outStr.isNotEmpty()) {
                    outStr = outStr + ";"
                }
                outStr = StringBuilder(outStr).append(String.format(Locale.US, "%s=%s", it.key, it.value)).toString()
            }
        } else {
            if (responseData.isNotEmpty()) {
                outStr = Gson().toJson(responseData)
            }
        }
        return outStr
    }

    /**
     * Success is decided only by returnCode being 0; both branches still return the formatted
     * response values.
     */
    suspend fun callMalt(action: String, maltBlock: () -> Response): MaltResult {
        val response = withContext(Dispatchers.IO) {
            maltBlock()
        }

        if (response.returnCode == 0) {
            Logger.debug("nlt", "Succeeded to perform malt action: $action")
            return MaltResult(true, formatResponse(response.values, true))
        } else {
            Logger.error("nlt", "Failed to perform malt action: $action")
            return MaltResult(false, formatResponse(response.values, true))
        }
    }

    open suspend fun activateByPsn(encodedPI: String): MaltResult {
        val pi = ProductInstance(encodedPI)
        val psn = pi.psn
        return callMalt("activateByPsn") {
            // If the stored license already carries this product serial, the license is synced
            // instead of activated again.
            if (licenseManager.licenseInfo.productSerial == psn) {
                licenseManager.syncLicense()
            } else {
                licenseManager.activateByPSN(psn)
            }
        }
    }

    suspend fun activateByConnectToken(connectToken: String): MaltResult =
        callMalt("activateByConnectToken", ActivateByConnectTokenBlock(this, connectToken))

    suspend fun syncLicense(): MaltResult = callMalt("syncLicense", SyncLicenseBlock(this))

    suspend fun checkRenewalStatus(): MaltResult = callMalt("checkRenewalStatus", CheckRenewalStatusBlock(this))

    fun resetLocalLicense() {
        licenseManager.resetLocalLicense()
    }
}
