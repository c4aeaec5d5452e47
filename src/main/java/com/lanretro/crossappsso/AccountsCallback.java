package com.lanretro.crossappsso;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.lanretro.oidc.OidcTokenInfo;

import java.util.List;

// Callback to get discovered SSO accounts.
public interface AccountsCallback {
    /**
     * Return discovered SSO accounts.
     *
     * @param results SSO accounts pair list.
     */
    void onAccountsReceived(@NonNull List<Pair<SsoAccount, OidcTokenInfo>> results);
}
