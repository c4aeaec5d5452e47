/*
 * Handles a failed XLS request by stopping its queue and then choosing a callback. A 403 carries
 * purchase options in its body and is reported as success; anything else is reported as failure.
 */
package com.lanretro.feature.psl;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;

final class XlsErrorListener implements Response.ErrorListener {

  final XlsClient client;
  final RequestQueue queue;
  final XlsCallback callback;

  XlsErrorListener(XlsClient client, RequestQueue queue,
      XlsCallback callback) {
    this.client = client;
    this.queue = queue;
    this.callback = callback;
  }

  @Override public final void onErrorResponse(VolleyError volleyError) {
    SymLogger.debug("XlsClient", "Response Error");
    queue.stop();
    // A null networkResponse, as on a timeout or lost connection, takes the failure branch.
    NetworkResponse networkResponse = volleyError.networkResponse;
    //Status 403 indicates error status. Deserialize into PurchaseOptions
    if (null != networkResponse && networkResponse.statusCode == 403) {
      SymLogger.debug("XlsClient", "HTTP response 403");
      String jsonString;
      try {
        // parseCharset reads the charset from the Content-Type header and falls back to ISO-8859-1
        // when none is given.
        jsonString = new String(networkResponse.data,
            HttpHeaderParser.parseCharset(networkResponse.headers));
        PurchaseOptions purchaseOptions =
            new Gson().fromJson(jsonString, PurchaseOptions.class);
        callback.onSuccess(purchaseOptions);

      } catch (UnsupportedEncodingException | JsonSyntaxException e) {
        // Malformed JSON or an unsupported charset turns the 403 into a failure that carries the
        // original Volley error.
        SymLogger.error("XlsClient", "Error while deserialize detailedStatus " + e.getMessage());
        callback.onFailure(volleyError);
      }
    } else {
      SymLogger.debug("XlsClient", "Error status other than 403 ");
      callback.onFailure(volleyError);
    }
  }
}
