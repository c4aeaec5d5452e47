package com.appcore.wifi.scan

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import platform.sdk.security.wifi.AppServices

/**
 * The VPN status request failed: the VPN counts as not running, the queue stops and the scan goes
 * on. Written from its callers.
 */
class VpnRequestErrorListener(
    private val vpnStateChecker: AppServices.VpnStateChecker,
    private val requestQueue: RequestQueue,
    private val scanCallback: ScanCallbackWrapper
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        AppServices.wifiSettings(vpnStateChecker.context).setVpnRunning(false)
        requestQueue.stop()
        scanCallback.complete()
    }
}
