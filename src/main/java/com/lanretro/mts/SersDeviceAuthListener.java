package com.lanretro.mts;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

import org.json.JSONObject;

/**
 * The SERS device auth's answer (returnST): the service token with which the device is bound and
 * the message sync authenticates (written from MtsAuthManager; the field name is inferred).
 */
final class SersDeviceAuthListener implements Response.Listener<JSONObject> {
    final MtsAuthManager auth;

    SersDeviceAuthListener(MtsAuthManager auth) {
        this.auth = auth;
    }

    @Override
    public final void onResponse(JSONObject response) {
        String token = response == null ? null : response.optString("st", null);
        if (TextUtils.isEmpty(token)) {
            SymLogger.error(MtsAuthManager.TAG, "SERS Device Auth: no token");
            auth.setBindState(Mts.BindState.PSN_FAILED_BIND);
            return;
        }
        auth.setBindState(Mts.BindState.PSN_BOUND);
        auth.setAuthToken(token);
    }
}
