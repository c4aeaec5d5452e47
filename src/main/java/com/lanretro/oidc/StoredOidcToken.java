/*
 * Holds one stored token set together with the endpoint, machine id and user agent needed to
 * refresh it, plus the time it was stored or last renewed, and converts it to and from JSON under
 * the serialized names below. OidcTokens keeps these JSON strings keyed by token id, and its
 * refresh job refreshes an entry once its age since lastRefreshTime exceeds half of lifetime.
 */
package com.lanretro.oidc;

import android.support.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

public class StoredOidcToken {
    @SerializedName("oidc_tokens")
    private OidcTokenInfo tokens;
    @SerializedName("oidctokens_last_refresh_ts")
    private long lastRefreshTime;
    @SerializedName("refresh_token_lifetime")
    long lifetime;
    @SerializedName("oidc_config_or_token_endpoint")
    String configOrTokenEndpoint;
    @SerializedName("machine_id")
    String machineId;
    @SerializedName("user_agent")
    String userAgent;

    StoredOidcToken(OidcTokenInfo tokens, long ttl, String configOrTokenEndpoint, String machineId, String userAgent) {
        this.tokens = tokens;
        // refresh token lifetime is fixed to 21 days
        this.lifetime = 1814400000L;
        this.configOrTokenEndpoint = configOrTokenEndpoint;
        this.machineId = machineId;
        this.userAgent = userAgent;
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Nullable
    static StoredOidcToken fromJson(String storedJson) {
        try {
            OidcFactory.getInstance();
            return OidcFactory.createGson().fromJson(storedJson, StoredOidcToken.class);
        } catch (JsonSyntaxException e) {
            SymLogger.error("OidcInfo", "Error converting json to OidcInfo class", e);
        }

        // Malformed JSON is logged and yields null rather than an exception.
        return null;
    }

    final String toJson() {
        OidcFactory.getInstance();
        return OidcFactory.createGson().toJson(this);
    }

    final OidcTokenInfo getTokens() {
        return tokens;
    }

    final void setTokens(OidcTokenInfo tokens) {
        this.tokens = tokens;
        // Replacing the tokens restarts the age clock, so a renewed entry is not due again until
        // half its lifetime passes.
        this.lastRefreshTime = System.currentTimeMillis();
    }

    final long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /** Program B's names: the tokens, when they were stored or last renewed, and how long they hold. */
    public final OidcTokenInfo getToken() {
        return tokens;
    }

    public final long getCreatedAt() {
        return lastRefreshTime;
    }

    public final long getValidity() {
        return lifetime;
    }
}
