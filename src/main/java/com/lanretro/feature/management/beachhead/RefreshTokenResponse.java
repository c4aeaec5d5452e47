package com.lanretro.feature.management.beachhead;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The beachhead server's answer to a token refresh (written from its caller): new tokens, which
 * the endpoint's credential takes.
 */
final class RefreshTokenResponse extends TokenResponse {

    static RefreshTokenResponse fromJson(String json) throws JsonSyntaxException {
        return new Gson().fromJson(json, RefreshTokenResponse.class);
    }
}
