/*
 * Handles a successful reply to a local state push for one message: it rewrites that message's
 * stored raw JSON with its current state and saves it, then clears the retry flag and cancels any
 * scheduled resync.
 */
package com.lanretro.mts;

import com.lanretro.symlog.SymLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class LocalSyncListener implements com.android.volley.Response.Listener<JSONObject> {
    final SessionData message;
    final SyncManager sync;

    LocalSyncListener(SyncManager sync, SessionData sessionData) {
        this.sync = sync;
        message = sessionData;
    }

    @Override
    public final void onResponse(JSONObject response) {
        SymLogger.debug(sync.logTag, "State Updated from Local to Server");
        SymLogger.debug(sync.logTag, "updateRawMessageState");
        try {
            String endPoint = message.getEndpoint();
            String updatedEndPoint = MtsUtils.updateStateInJson(endPoint, message.getConnectToken());
            message.setEndpoint(updatedEndPoint);
            sync.store.updateMessage(message, false);
        } catch (JSONException e) {
            SymLogger.error(sync.logTag, "updateRawMessageState Failed");
        }
        MtsUtils.setShouldRetrySync(sync.context, false);
        MtsUtils.cancelResync(sync.context);
    }
}
