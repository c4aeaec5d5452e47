package com.lanretro.mts;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

import org.json.JSONObject;

/**
 * The CC silent bind's answer (getnsltoken): its connect token starts the SERS device bind
 * (written from MtsAuthManager; the answer's field name is inferred from the request's).
 */
final class CcSilentBindListener implements Response.Listener<JSONObject> {
    final MtsAuthManager auth;

    CcSilentBindListener(MtsAuthManager auth) {
        this.auth = auth;
    }

    @Override
    public final void onResponse(JSONObject response) {
        String connectToken = response == null ? null : response.optString("ConnectToken", null);
        if (TextUtils.isEmpty(connectToken)) {
            SymLogger.error(MtsAuthManager.TAG, "CC Silent SERS Bind: no connect token");
            auth.setBindState(Mts.BindState.PSN_FAILED_BIND);
            return;
        }
        auth.initDeviceBind(connectToken);
    }
}
