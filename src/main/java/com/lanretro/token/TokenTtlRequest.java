/*
 * Request body that Gson writes as a single ttl field, in milliseconds.
 */
package com.lanretro.token;

import com.google.gson.annotations.SerializedName;

final class TokenTtlRequest {
  @SerializedName("ttl")
  long ttl;
}
