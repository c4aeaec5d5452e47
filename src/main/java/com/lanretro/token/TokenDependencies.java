/*
 * Static methods, reached through one shared instance, supply the client builder and request
 * queues. Each getRequestQueue call creates a new queue, so every LegacyTokenClient gets its own.
 */
package com.lanretro.token;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.lanretro.ssovolley.RequestQueueFactory;

final class TokenDependencies {
  private static TokenDependencies instance = new TokenDependencies();

  static TokenDependencies getInstance() {
    return instance;
  }

  static LegacyTokenClientBuilder createBuilder(Context context, String serviceId) {
    return new LegacyTokenClientBuilder(context, serviceId);
  }

  static RequestQueue getRequestQueue(@NonNull Context context) {
    return RequestQueueFactory.newRequestQueue(context);
  }
}
