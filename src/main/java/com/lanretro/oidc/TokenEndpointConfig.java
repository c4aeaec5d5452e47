/*
 * Gson target for the config server reply; only token_endpoint is read.
 */
package com.lanretro.oidc;

import com.google.gson.annotations.SerializedName;

class TokenEndpointConfig {
    @SerializedName("token_endpoint")
    String tokenEndpoint;
}
