/*
 * Handles one peer app's reply to the getSSOAccount call during account discovery. All handlers in
 * one discovery round share the same results list and countdown. Each reply adds at most one
 * usable, not-yet-seen account and then decrements the count. The reply that brings the count to
 * zero hands the collected list to the callback. Each handler also disconnects its own RPC client
 * once it has handled the reply.
 */
package com.lanretro.crossappsso;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.lanretro.oidc.OidcTokenInfo;
import com.lanretro.rpc.ResponseCallback;
import com.lanretro.rpc.RpcClient;
import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class AccountResponseHandler implements ResponseCallback {
    final SsoAccountManager manager;
    final List<Pair<SsoAccount, OidcTokenInfo>> results;
    /**
     * Starts at the number of services queried in the round.
     */
    final AtomicInteger pendingCount;
    final AccountsCallback callback;
    final RpcClient rpcCall;

    AccountResponseHandler(
            SsoAccountManager manager,
            List<Pair<SsoAccount, OidcTokenInfo>> results,
            AtomicInteger pendingCount,
            AccountsCallback callback,
            RpcClient rpcCall) {
        this.manager = manager;
        this.results = results;
        this.pendingCount = pendingCount;
        this.callback = callback;
        this.rpcCall = rpcCall;
    }

    @Override
    public final void onResponse(int errId, @Nullable JsonElement data, boolean isLast) {
        final List<Pair<SsoAccount, OidcTokenInfo>> results = this.results;
        // A non-zero errId skips parsing, but the reply still counts toward pendingCount below, so
        // the callback is not left waiting.
        if (errId == 0) {
            if (data != null) {
                try {
                    final AccountResponse response = new Gson().fromJson(data, AccountResponse.class);
                    // An account is kept only when it has a non-empty account guid and a non-empty
                    // refresh token; a reply missing either is dropped without a log.
                    boolean canUse = response != null
                            && response.getAccount() != null
                            && !TextUtils.isEmpty(response.getAccount().getAccountGuid())
                            && response.getOidcTokenInfo() != null
                            && !TextUtils.isEmpty(response.getOidcTokenInfo().refreshToken);
                    if (canUse) {
                        boolean storeAccount = true;
                        // Duplicates are matched by account guid and the earliest reply wins: if
                        // apps A and B both return guid g1, only A's pair is added.
                        for (Pair<SsoAccount, OidcTokenInfo> info : results) {
                            if (TextUtils.equals(info.first.getAccountGuid(), response.getAccount().getAccountGuid())) {
                                storeAccount = false;
                            }
                        }
                        if (storeAccount) {
                            results.add(new Pair<>(response.getAccount(), response.getOidcTokenInfo()));
                        }
                    }
                } catch (JsonSyntaxException ex) {
                    SymLogger.debug(SsoAccountManager.TAG, "Error on Json.", ex);
                }
            } else {
                SymLogger.warn(SsoAccountManager.TAG, "Unknown response.");
            }
        }
        // Notify the callback once every service has responded.
        if (pendingCount.decrementAndGet() <= 0) {
            callback.onAccountsReceived(results);
        }
        // Disconnecting runs after the count check, for successful and failed replies alike.
        rpcCall.disconnect();
    }
}
