/*
 * Answers the getSSOAccount RPC from other apps with this app's stored account and its current
 * OIDC id and access tokens, serialized as an AccountResponse.
 */
package com.lanretro.crossappsso;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lanretro.oidc.OidcTokenInfo;
import com.lanretro.rpc.ApiMethod;
import com.lanretro.rpc.ResponseHandler;

/**
 * Handles JSONRPC interface.
 */
class ApiHandler {
    private final Context context;


    ApiHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @ApiMethod(apiName = "getSSOAccount")
    public void getSSOAccount(@NonNull JsonArray params, @NonNull ResponseHandler responseHandler) {
        // Reads go through a fresh SsoAccountManager per call; getStoredAccount may return null,
        // which is sent as is.
        final SsoAccountManager accountManager = SsoComponents.getInstance().createAccountManager(context);
        SsoAccount ssoAccount = accountManager.getStoredAccount();
        OidcTokenInfo oidcTokenInfo
                = new OidcTokenInfo(accountManager.getOidcTokenMeta(), accountManager.getOidcToken(), null, null);
        AccountResponse response = new AccountResponse(ssoAccount, oidcTokenInfo);
        // Always replies with errId 0 and isLast true, even when no account is stored.
        responseHandler.handleResponse(
                0,
                new Gson().toJsonTree(response),
                true
        );
    }
}
