/*
 * Queries purchase options from the XLS service with a signed JSON POST to the xls.uri property.
 * Each query gets a Volley queue from the service locator, starts it, and adds one GsonRequest.
 * That request's success and error listeners stop the queue and report to the XlsCallback.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.lanretro.inappbilling.googleplay.v3.GooglePlayPurchase;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class XlsClient {

  private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  private Context context;

  XlsClient(Context context) {
    this.context = context.getApplicationContext();
  }

  final void queryProductDetails(@NonNull String application,
      @NonNull String portalId,
      @NonNull String applicationKey,
      boolean clientRetry, List<GooglePlayPurchase> nativePurchases, @NonNull final XlsCallback callback) {
    SymLogger.debug("XlsClient", "Query product details");
    PropertyManager propertyManager = ServiceLocator.getInstance().createPropertyManager();
    String uri = propertyManager.getProperties().getProperty("xls.uri");
    final RequestQueue requestQueue = ServiceLocator.getInstance().createVolleyQueue(context, 1);
    requestQueue.start();
    // The portal id is upper-cased with Locale.US so the result does not depend on the device
    // locale.
    String requestBody = XlsRequestBody.toJson(new XlsRequestBody("<XLS_APPLICATION_ID>", "RENEW",
        application, portalId.toUpperCase(Locale.US), null, null));
    SymLogger.debug("XlsClient", "requestBody:" + requestBody);
    GsonRequest gsonRequest =
        new GsonRequest<>(Request.Method.POST, uri, buildAuthHeaders(applicationKey, requestBody),
            requestBody, 10 * 1000, PurchaseOptions.class,
            new XlsSuccessListener(this, requestQueue, callback),
            new XlsErrorListener(this, requestQueue, callback));
    // Lets 5xx responses also go through the retry policy, where XlsRetryPolicy pauses before the
    // next attempt.
    gsonRequest.setShouldRetryServerErrors(true);
    // With client retry, up to 5 retries run at a fixed 10000 ms timeout. Otherwise there are 3
    // retries, and DefaultRetryPolicy adds timeout times 2 each time, giving 10000, 30000 and
    // 90000 ms.
    if (clientRetry) {
      gsonRequest.setRetryPolicy(new XlsRetryPolicy(10000, 5, 0));
    } else {
      gsonRequest.setRetryPolicy(new XlsRetryPolicy(10000, 3, 2));
    }
    requestQueue.add(gsonRequest);
  }

  @Nullable
  private static Map<String, String> buildAuthHeaders(@NonNull String applicationKey,
      String requestBody) {
    final Map<String, String> headers = new HashMap<>();
    String secretKey = null;
    // The hash covers the exact JSON string that is sent, so the header must be built from the
    // same body string as the request.
    String key = requestBody + "<XLS_API_SECRET>";
    try {
      secretKey = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
          .digest(key.getBytes(UTF8_CHARSET)), Base64.NO_WRAP);
    } catch (NoSuchAlgorithmException e) {
      SymLogger.error("XlsClient", "Hash Algorithm error : " + e.getMessage());
      // When SHA-256 is unavailable, the result is null rather than an empty map.
      return null;
    }

    String authorization = applicationKey + "/" + secretKey;
    String encodedAuthorization = Base64.encodeToString(
        authorization.getBytes(UTF8_CHARSET), Base64.NO_WRAP);
    // The header value is the scheme name followed by Base64, without line breaks, of
    // "applicationKey/bodyHash".
    headers.put("Authorization", "XLS-EQS " + encodedAuthorization);
    return headers;
  }
}
