/*
 * Carries an account and its OIDC token info as one JSON object under the keys account and
 * oidc_token_info. ApiHandler builds it to answer, and AccountResponseHandler parses it.
 */
package com.lanretro.crossappsso;

import com.google.gson.annotations.SerializedName;
import com.lanretro.oidc.OidcTokenInfo;

public class AccountResponse {
    @SerializedName("account")
    private SsoAccount account;
    @SerializedName("oidc_token_info")
    private OidcTokenInfo oidcTokenInfo;

    public AccountResponse(SsoAccount account, OidcTokenInfo oidcTokenInfo) {
        this.account = account;
        this.oidcTokenInfo = oidcTokenInfo;
    }

    public final SsoAccount getAccount() {
        return account;
    }

    public final OidcTokenInfo getOidcTokenInfo() {
        return oidcTokenInfo;
    }
}
