package com.lanretro.mts;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

import org.json.JSONObject;

/**
 * The SERS device bind's answer: the account guid the device is bound to, kept for the device
 * auth that follows (written from MtsAuthManager, whose auth header names the guid).
 */
final class SersDeviceBindListener implements Response.Listener<JSONObject> {
    final MtsAuthManager auth;

    SersDeviceBindListener(MtsAuthManager auth) {
        this.auth = auth;
    }

    @Override
    public final void onResponse(JSONObject response) {
        String guid = response == null ? null : response.optString("guid", null);
        if (TextUtils.isEmpty(guid)) {
            SymLogger.error(MtsAuthManager.TAG, "SERS Device Bind: no account guid");
            auth.setBindState(Mts.BindState.PSN_FAILED_BIND);
            return;
        }
        auth.setPsnAccountGuid(guid);
        auth.sendDeviceAuthRequest();
    }
}
