/*
 * Volley success callback for a query. It runs the NagResponse through a QueryResultProcessor
 * built on the stored context to get an integer result code. It then emits QUERY_SUCCESS with the
 * request and a NagQueryResult holding a null error and that code.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import com.android.volley.Response;

final class QueryResultListener implements Response.Listener<NagResponse> {

  final NagClient client;
  final Context context;
  final NagRequest request;

  QueryResultListener(NagClient client, Context context, NagRequest request) {
    super();
    this.client = client;
    this.context = context;
    this.request = request;
  }

  @Override
  public final void onResponse(NagResponse response) {
    int resultCode = new QueryResultProcessor(context).process(response);
    client.dispatchEvent(NagClient$Event.QUERY_SUCCESS, new Object[]{request,
        new NagQueryResult(null, resultCode)});
  }

}
