/*
 * Volley error callback for a query that wraps the error in a NagQueryResult and emits
 * QUERY_FAILED, with the request first and the result second.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class QueryErrorListener implements Response.ErrorListener {

  final NagClient client;
  final NagRequest request;

  QueryErrorListener(NagClient client, NagRequest request) {
    super();
    this.client = client;
    this.request = request;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    client.dispatchEvent(NagClient$Event.QUERY_FAILED, new Object[]{request,
        new NagQueryResult(error)});
  }

}
