/*
 * Receives the token endpoint URL once it is resolved, or null when resolving fails.
 */
package com.lanretro.oidc;

import android.support.annotation.Nullable;

interface EndpointCallback {
    void onTokenEndpoint(@Nullable String tokenEndpoint);
}
