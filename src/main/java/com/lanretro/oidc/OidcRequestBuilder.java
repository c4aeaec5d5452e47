package com.lanretro.oidc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The OIDC refresh token request builder class.
 * The client should use this builder to build the request with some requirement parameters
 * and provide the parameters of initial client info for this.
 *
 */
final class OidcRequestBuilder {

    private String scope;
    private String userAgent;
    private String machineId;
    private final Context context;
    private final TokenEndpointLoader endpointLoader;

    OidcRequestBuilder(@NonNull Context context, String configOrTokenEndpoint) {
        this.context = context;
        this.endpointLoader = new TokenEndpointLoader(context, configOrTokenEndpoint);
    }

    final OidcRequestBuilder withScope(String scope) {
        this.scope = scope;
        return this;
    }

    final OidcRequestBuilder withUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    final OidcRequestBuilder withMachineId(String machineId) {
        this.machineId = machineId;
        return this;
    }

    final TokenRefreshRequest build(String redirectUri, OidcTokenInfo tokenInfo) {
        // Empty user agent or machine id leave those headers out rather than sending blank values.
        Map<String, String> headers = new HashMap<>(2);
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }

        if (!TextUtils.isEmpty(machineId)) {
            headers.put("X-Symc-Machine-Id", machineId);
        }
        // redirectUri is the app's requester id metadata and may be null.
        return new TokenRefreshRequest(context, endpointLoader, tokenInfo, redirectUri, scope, headers);
    }
}
