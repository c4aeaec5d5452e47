/*
 * Stores, clears and requests tokens for this network layer through OidcTokens, and always uses
 * the same token key. saveTokens copies the access and refresh tokens out of a NagConfig and
 * passes them on with the config's authority, the machine id and the user agent, so OidcTokens can
 * store them and schedule a refresh. fetchTokens requests an access token with a fixed scope list
 * and reports the result through the callback.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import com.lanretro.mynorton.internal.startup.StartupBootstrap;
import com.lanretro.oidc.OidcTokenInfo;
import com.lanretro.oidc.OidcTokens;
import com.lanretro.oidc.TokenCallback;
import com.lanretro.propertymanager.PropertyManager;

final class NagTokenManager {
    private final Context context;

    NagTokenManager(Context context) {
        this.context = context;
    }

    final void clearTokens() {
        // The token is removed under the same key that saveTokens and fetchTokens use.
        new OidcTokens(this.context).removeToken("com.lanretro.mynorton.nag");
    }

    final void saveTokens(NagConfig config) {
        String accessToken = config.authentication.accessToken;
        String refreshToken = config.authentication.refreshToken;
        String authority = config.authentication.authority;
        new StartupBootstrap();
        // The machine id is read from a startup record created for this call.
        String machineId = StartupBootstrap.createStartup(this.context).getString("machineId");
        new PropertyManager();
        String userAgent = PropertyManager.getUserAgent();
        // Only the access and refresh tokens are set on the token info, and the authority travels
        // as a separate argument.
        OidcTokenInfo tokenInfo = new OidcTokenInfo();
        tokenInfo.accessToken = accessToken;
        tokenInfo.refreshToken = refreshToken;
        new OidcTokens(this.context).storeTokenAndScheduleRefresh("com.lanretro.mynorton.nag", tokenInfo, 1814400000L, authority, machineId, userAgent);
    }

    final void fetchTokens(TokenCallback tokenCallback) {
        new OidcTokens(this.context).requestAccessToken("com.lanretro.mynorton.nag", "openid offline_access norton_aggregator ", tokenCallback);
    }
}
