/*
 * Holds an OIDC token set mapped to the snake_case JSON keys of a token response, and parses such
 * JSON back into an instance.
 */
package com.lanretro.oidc;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class OidcTokenInfo {

    @SerializedName("id_token")
    public String idToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * Marked SensitiveField so a Gson built with SensitiveFieldExclusion leaves it out; the same
     * holds for expiresIn.
     */
    @SensitiveField
    @SerializedName("access_token")
    public String accessToken;

    @SensitiveField
    @SerializedName("expires_in")
    public String expiresIn;

    public OidcTokenInfo() {
    }

    public OidcTokenInfo(String idToken, String refreshToken, String accessToken, String expiresIn) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        //these are sensitive info
        this.accessToken = null;
        this.expiresIn = null;
    }

    @Nullable
    public static OidcTokenInfo fromJson(String storedJson) {
        try {
            return new Gson().fromJson(storedJson, OidcTokenInfo.class);
        } catch (JsonSyntaxException e) {
            Log.d("OidcTokenInfo", "Error converting json to OidcTokenInfo class", e);
        }

        return null;
    }
}
