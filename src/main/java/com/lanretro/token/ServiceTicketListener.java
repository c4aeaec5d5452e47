/*
 * Handles a service ticket response: it stops the queue and passes a non-empty ticket to
 * onSuccess.
 */
package com.lanretro.token;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class ServiceTicketListener implements Response.Listener {
  final LegacyTokenClient client;
  final TokenCallback callback;

  ServiceTicketListener(LegacyTokenClient client, TokenCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public final void onResponse(Object response) {
    // The cast holds because the request was built with ServiceTicketResponse.class.
    ServiceTicketResponse ticketResponse = (ServiceTicketResponse) response;
    client.requestQueue.stop();
    // A missing or empty ticket is still a failure and is reported as -1.
    if (TextUtils.isEmpty(ticketResponse.serviceTicket)) {
      SymLogger.error(TAG, "Empty service ticket.");
      callback.onFailure(-1);
    } else {
      SymLogger.info(TAG, "Got service ticket.");
      callback.onSuccess(ticketResponse.serviceTicket);
    }
  }

  private static final String TAG = "LegacyTokenClient";
}
