/*
 * Wraps a renewal-status check on the client's license manager as a block returning a Response.
 */
package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.drm.malt.protocol.Response

class CheckRenewalStatusBlock(val client: MaltClient) : () -> Response {
    override fun invoke(): Response {
        return client.licenseManager.checkRenewalStatus()
    }
}
