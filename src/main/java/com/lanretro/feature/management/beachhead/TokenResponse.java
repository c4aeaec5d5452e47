package com.lanretro.feature.management.beachhead;

import com.google.gson.annotations.SerializedName;

/**
 * The beachhead endpoint's OAuth tokens, as the management server answers them (written from the
 * endpoint's credential, which copies them; the JSON names are the OAuth token response's).
 */
public class TokenResponse {
    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("token_type")
    String tokenType;

    @SerializedName("expires_in")
    int expiresIn;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
