/*
 * Wraps a connect-token activation as a no-argument block returning a Response, for passing to
 * MaltClient.callMalt.
 */
package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.drm.malt.protocol.Response

class ActivateByConnectTokenBlock(val client: MaltClient, val connectToken: String) : () -> Response {
    override fun invoke(): Response {
        return client.licenseManager.activateWithConnectToken(connectToken)
    }

}
