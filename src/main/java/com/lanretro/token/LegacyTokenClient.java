/*
 * Requests a service ticket by POSTing a JSON time-to-live body to an SSO session endpoint on the
 * host named by serviceId, sending llt as a Basic password. Each client owns its own Volley queue.
 * requestServiceTicket starts the queue and adds one GsonRequest, and the paired
 * ServiceTicketListener or ServiceTicketErrorListener stops it and reports to the callback.
 */
package com.lanretro.token;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.lanretro.ssovolley.GsonRequest;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class LegacyTokenClient {
  private final String serviceId;
  private final Map<String, String> headers;
  final RequestQueue requestQueue;

  LegacyTokenClient(@NonNull Context context, @NonNull String serviceId, @NonNull Map<String, String> headers) {
    this.requestQueue = TokenDependencies.getInstance().getRequestQueue(context);
    this.serviceId = serviceId;
    this.headers = headers;
  }

  final void requestServiceTicket(String llt, @NonNull TokenCallback callback) {
    // A null or empty llt fails with -1 at once, without starting the queue or sending anything.
    if (TextUtils.isEmpty(llt)) {
      SymLogger.error(TAG, "LLT is empty when getting ST");
      callback.onFailure(-1);
    } else {
      requestQueue.start();
      TokenTtlRequest ttlRequest = new TokenTtlRequest();
      ttlRequest.ttl = TTL_21_DAYS;
      // Method 1 is Volley's POST, and the body serialises as a ttl of 1814400000, which is 21
      // days in milliseconds.
      requestQueue.add(new GsonRequest(1,
              String.format(TOKEN_URL_FORMAT, serviceId),
              this.buildHeaders(llt),
              null,
              new Gson().toJson(ttlRequest),
              TOKEN_REQUEST_TIMEOUT_MILLIS,
              ServiceTicketResponse.class,
              new ServiceTicketListener(this, callback),
              new ServiceTicketErrorListener(this, callback)));
    }
  }

  private Map<String, String> buildHeaders(@NonNull String llt) {
    Map<String, String> headers = new HashMap<>();
    headers.put(HEADER_CONTEXT_SERVICE_ID, HEADER_VALUE_O2);
    headers.put(HEADER_ACCEPT, HEADER_VALUE_JSON);
    // Caller headers are added after the two fixed ones and replace them on a key clash;
    // Authorization is set last, so it always wins.
    headers.putAll(this.headers);
    try {
      // Encodes ":" + llt, an empty user name with llt as the password, without line wraps. If
      // UTF-8 encoding fails, the header is left out and the request still goes ahead.
      headers.put(HEADER_AUTHORIZATION, BASIC_PREFIX + Base64.encodeToString(String.format(BASIC_AUTH_FORMAT, llt).getBytes(UTF_8), Base64.NO_WRAP));
    } catch (UnsupportedEncodingException e) {
      SymLogger.error(TAG, "Should always support UTF-8", e);
    }
    return headers;
  }

  private static final String TOKEN_URL_FORMAT = "https://%s/sso/api/session?returnST=true";
  private static final String HEADER_CONTEXT_SERVICE_ID = "x-Norton-SSO-Context-serviceId";
  private static final String HEADER_VALUE_O2 = "context-service.example";
  private static final String HEADER_ACCEPT = "Accept";
  private static final String HEADER_VALUE_JSON = "application/json";
  private static final String HEADER_AUTHORIZATION = "Authorization";
  private static final String BASIC_PREFIX = "Basic ";
  private static final String BASIC_AUTH_FORMAT = ":%s";
  private static final String UTF_8 = "UTF-8";
  private static final long TTL_21_DAYS = 21 * 24 * 60 * 60 * 1000L;
  private static final int TOKEN_REQUEST_TIMEOUT_MILLIS = 30000;

  private static final String TAG = "LegacyTokenClient";
}
