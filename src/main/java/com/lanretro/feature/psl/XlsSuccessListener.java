/*
 * Handles a successful XLS response by casting it to PurchaseOptions and passing it to the
 * callback.
 */
package com.lanretro.feature.psl;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.lanretro.symlog.SymLogger;

final class XlsSuccessListener implements Response.Listener {

  final XlsClient client;
  final RequestQueue queue;
  final XlsCallback callback;

  XlsSuccessListener(XlsClient client, RequestQueue queue,
      XlsCallback callback) {
    this.client = client;
    this.queue = queue;
    this.callback = callback;
  }

  @Override final public void onResponse(Object response) {
    PurchaseOptions purchaseOptions = (PurchaseOptions) response;
    SymLogger.debug("XlsClient", "Response Success");
    // Stopping the queue before the callback means the queue from queryProductDetails is not left
    // running after its single request.
    queue.stop();
    callback.onSuccess(purchaseOptions);
  }

}
