/*
 * Volley success callback that passes the response body, together with the message id and the
 * client's language, to the FetchCallback's onSuccess, then logs the body.
 */
package com.lanretro.ncp;

import com.android.volley.Response;

import com.lanretro.symlog.SymLogger;

final class SuccessListener implements Response.Listener {
    final HttpClient client;
    final String messageId;

    SuccessListener(HttpClient client, String messageId) {
        this.client = client;
        this.messageId = messageId;
    }

    @Override
    public final void onResponse(Object object) {
        // The cast holds because StringRequest delivers its body as a String.
        String responseString = (String) object;
        this.client.listener.onSuccess(this.messageId, this.client.language, responseString);
        SymLogger.debug("NCPHttpClient", "Http request successful: " + responseString);
    }
}
