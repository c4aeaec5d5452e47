/*
 * Wraps a license sync on the client's license manager as a block returning a Response.
 */
package com.lanretro.nlt.internal.cloudconnect

import com.lanretro.drm.malt.protocol.Response

class SyncLicenseBlock(val client: MaltClient) : () -> Response {
    override fun invoke(): Response {
        return client.licenseManager.syncLicense()
    }

}
