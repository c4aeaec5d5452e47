package com.appcore.wifi.scan

import com.android.volley.RequestQueue
import com.android.volley.Response
import org.json.JSONObject
import platform.sdk.security.wifi.AppServices

/**
 * The VPN status request's answer: whether the VPN is connected ("connected") is kept in the
 * feature's settings, the queue stops and the scan goes on. Written from its callers.
 */
class VpnRequestSuccessListener(
    private val vpnStateChecker: AppServices.VpnStateChecker,
    private val requestQueue: RequestQueue,
    private val scanCallback: ScanCallbackWrapper
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject) {
        AppServices.wifiSettings(vpnStateChecker.context).setVpnRunning(response.optBoolean("connected", false))
        requestQueue.stop()
        scanCallback.complete()
    }
}
