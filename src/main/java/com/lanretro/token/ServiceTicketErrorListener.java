/*
 * Handles a failed service ticket request: it stops the client's queue, then reports the HTTP
 * status to the callback.
 */
package com.lanretro.token;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanretro.symlog.SymLogger;

final class ServiceTicketErrorListener implements Response.ErrorListener {
  final LegacyTokenClient client;
  final TokenCallback callback;

  ServiceTicketErrorListener(LegacyTokenClient client, TokenCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // The queue is started per request, so stopping it here shuts it down on the failure path.
    client.requestQueue.stop();
    if (error.networkResponse != null) {
      SymLogger.error(TAG, "Failed to get Service Ticket. Volley Error: " + error.networkResponse.statusCode);
      callback.onFailure(error.networkResponse.statusCode);
    } else {
      SymLogger.error(TAG, "Failed to get Service Ticket.");
      callback.onFailure(-1);
    }
  }

  private static final String TAG = "LegacyTokenClient";
}
