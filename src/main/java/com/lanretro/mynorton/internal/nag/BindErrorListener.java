/*
 * Volley error callback for a bind request that emits BIND_FAILED carrying the original request
 * and the error, in the request-then-error order BindErrorFilter casts.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BindErrorListener implements Response.ErrorListener {

  final NagClient client;
  final NagRequest request;

  BindErrorListener(NagClient client, NagRequest request) {
    super();
    this.client = client;
    this.request = request;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    client.dispatchEvent(NagClient$Event.BIND_FAILED, new Object[]{request, error});
  }

}
