/*
 * Collects an optional user agent and machine id for a LegacyTokenClient and turns them into extra
 * request headers. The setters return the builder for chaining.
 */
package com.lanretro.token;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class LegacyTokenClientBuilder {
  private final Context context;
  private final String serviceId;
  private String userAgent;
  private String machineId;

  public LegacyTokenClientBuilder(@NonNull Context context, @NonNull String serviceId) {
    this.context = context;
    this.serviceId = serviceId;
  }

  public final LegacyTokenClientBuilder withUserAgent(@NonNull String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  public final LegacyTokenClientBuilder withMachineId(@NonNull String machineId) {
    this.machineId = machineId;
    return this;
  }

  public final LegacyTokenClient build() {
    Map<String, String> headers = new HashMap<>(2);
    // A null or empty value leaves its header out entirely rather than sending it blank.
    if (!TextUtils.isEmpty(userAgent)) headers.put(HEADER_USER_AGENT, userAgent);
    if (!TextUtils.isEmpty(machineId))
      headers.put(HEADER_X_SYMC_MACHINE_ID, machineId);
    return new LegacyTokenClient(context, serviceId, headers);
  }

  private static final String HEADER_USER_AGENT = "User-Agent";
  private static final String HEADER_X_SYMC_MACHINE_ID = "X-Symc-Machine-Id";
}
