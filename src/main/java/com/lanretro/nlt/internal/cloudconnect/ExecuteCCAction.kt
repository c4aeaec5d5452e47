package com.lanretro.nlt.internal.cloudconnect

import android.content.Context
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.CCActionResult
import com.lanretro.nlt.internal.productinstance.ProductCoreModel

/**
 * Runs the cloud connect action [params] silently through [client], which is closed afterwards.
 * While it runs, [ProductCoreModel.actionInProgress] names it.
 */
internal suspend fun executeCCAction(
    context: Context,
    params: CCActionParams,
    client: CloudConnectRestClient
): CCActionResult {
    ProductCoreModel.actionInProgress = params.action
    try {
        val result = client.use { it.sendRequest(params) }
        return CCActionResult(params.action, result.resultCode, result.failReason)
    } finally {
        ProductCoreModel.actionInProgress = null
    }
}
