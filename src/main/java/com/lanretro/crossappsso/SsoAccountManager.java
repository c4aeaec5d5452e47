/*
 * Keeps this app's single SSO account in an encrypted cache and its OIDC tokens in the OidcTokens
 * store under one fixed entry. It also discovers accounts held by other installed apps. Discovery
 * queries every service advertising the cross-app SSO bind action and category and drops this
 * app's own package. It then calls getSSOAccount on each service over RPC and gathers the replies
 * through AccountResponseHandler. saveAccount writes both the account and the token, and
 * clearAccount removes both. getStoredAccount clears both when the stored JSON is empty or
 * unparsable. Components come from SsoComponents on every call and are never cached.
 */
package com.lanretro.crossappsso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.oidc.OidcTokenInfo;
import com.lanretro.oidc.OidcTokens;
import com.lanretro.oidc.TokenCallback;
import com.lanretro.prefs.SecurePreferences;
import com.lanretro.rpc.RpcClient;
import com.lanretro.rpc.RpcClientBuilder;
import com.lanretro.symlog.SymLogger;
import com.lanretro.token.LegacyTokenFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stores and manages account details between linked applications.
 */
public final class SsoAccountManager {
    /**
     * Log tag, also used by AccountResponseHandler.
     */
    static final String TAG = "crossappsso.manager";

    private static final String CACHE_ID_PREFIX = "com.lanretro.crossappsso.";
    private static final String OIDC_TOKEN_ENTRY = CACHE_ID_PREFIX + "AccountManager.oidcToken";
    /**
     * Key of the account JSON inside the CACHE_NAME table; unlike the token entry, it carries no
     * prefix.
     */
    private static final String STORED_ACCOUNT_ENTRY = "Account";
    private static final String CACHE_NAME = CACHE_ID_PREFIX + "AccountManager";


    private final Context context;

    public SsoAccountManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @MainThread
    @Nullable
    public final SsoAccount getStoredAccount() {
        SecurePreferences sharedPreferences = SsoComponents.getInstance().createSsoCache(context, CACHE_NAME);
        // An absent key returns null with no side effects. A present but empty or unparsable value
        // wipes the account and token via clearAccount before returning null.
        if (sharedPreferences.contains(STORED_ACCOUNT_ENTRY)) {
            final String json = sharedPreferences.getString(STORED_ACCOUNT_ENTRY, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    return new Gson().fromJson(json, SsoAccount.class);
                } catch (JsonSyntaxException ignore) {
                    SymLogger.error(TAG, "Failed to convert the account.");
                    clearAccount();
                }
            } else {
                SymLogger.error(TAG, "Failed to get the account.");
                clearAccount();
            }
        }

        return null;
    }

    @MainThread
    public final boolean saveAccount(
            @NonNull SsoAccount account,
            @NonNull OidcTokenInfo oidcTokenInfo) {
        SecurePreferences sharedPreferences = SsoComponents
                .getInstance().createSsoCache(context, CACHE_NAME);
        // The account is committed before the token is stored. The commit result is not checked,
        // so the return value reflects only the token store.
        sharedPreferences
                .putEncrypted(STORED_ACCOUNT_ENTRY, new Gson().toJson(account))
                .commit();
        SsoPreferences ssoPreferences = SsoComponents.getInstance().createPreferences(context);
        OidcTokens oidcTokens = SsoComponents.getInstance().createOidcTokens(context);
        // The duration passed is 21 days in milliseconds, 1,814,400,000. The discovery document
        // URL is built from the configured SSO host name.
        return oidcTokens.storeTokenAndScheduleRefresh(
                OIDC_TOKEN_ENTRY, oidcTokenInfo, TimeUnit.DAYS.toMillis(21), String.format(
                        "https://%s/sso/oidc1/token/.well-known/openid-configuration", ssoPreferences.getSsoHostName()
                ), ssoPreferences.getMachineId(), ssoPreferences.getUserAgent());
    }

    @MainThread
    public final void clearAccount() {
        // Removes the token first, then clears the whole CACHE_NAME table, not just the account
        // entry.
        SsoComponents.getInstance().createOidcTokens(context).removeToken(OIDC_TOKEN_ENTRY);
        SsoComponents.getInstance().createSsoCache(context, CACHE_NAME).clear().commit();
    }


    @MainThread
    public final void discoverAccounts(@NonNull final AccountsCallback callback) {
        final Intent intent = new Intent("rpc.intent.action.RPC_SERVICE_BIND");
        intent.addCategory("rpc.intent.category.CROSS_APP_SSO");
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
        // When no service matches, the callback gets an empty list at once, on the calling thread.
        if (services != null && !services.isEmpty()) {
            final List<ResolveInfo> filtered = new ArrayList<>();
            for (ResolveInfo service : services) {
                // This app advertises the same service, so its own package is removed; for
                // example, three matches including this app leave two to query.
                if (!TextUtils.equals(context.getApplicationContext().getPackageName(),
                        service.serviceInfo.packageName)) {
                    filtered.add(service);
                }
            }
            collectAccounts(filtered, callback);
        } else {
            callback.onAccountsReceived(new ArrayList<Pair<SsoAccount, OidcTokenInfo>>());
        }
    }

    /**
     * Collects accounts from ResolveInfo. ResolveInfo should point to application service which
     * implements Cross-App SSO.
     *
     * @param services ResolveInfo which points to services.
     * @param callback AccountsCallback.
     */
    @VisibleForTesting
    private void collectAccounts(List<ResolveInfo> services, @NonNull AccountsCallback callback) {
        final List<Pair<SsoAccount, OidcTokenInfo>> results = new ArrayList<>();
        // Needed because filtering can leave nothing: without this check the counter would start
        // at zero and no reply would ever trigger the callback.
        if (services.isEmpty()) {
            callback.onAccountsReceived(results);
            return;
        }
        // One count per service; the handler whose reply brings it to zero delivers the results.
        final AtomicInteger remainResponseCount = new AtomicInteger(services.size());
        for (ResolveInfo service : services) {
            Intent intent = new Intent("rpc.intent.action.RPC_SERVICE_BIND");
            // The intent is made explicit with package and class name so it binds exactly the
            // resolved service.
            intent.setPackage(service.serviceInfo.packageName);
            intent.addCategory("rpc.intent.category.CROSS_APP_SSO");
            intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
            RpcClient client = new RpcClientBuilder(context).setIntent(intent)
                    .setTrustedPublicKeys(SsoComponents
                            .getInstance()
                            .createPreferences(context)
                            .getTrustedKeys())
                    .build();
            // The method name must match ApiHandler's apiName. Every client in this round shares
            // the same results list and counter.
            client.connect(
                    new AccountResponseHandler(this, results, remainResponseCount, callback, client),
                    "getSSOAccount");
        }
    }

    /**
     * Requests an OIDC access token for the stored account.
     *
     * @param clientId OIDC client ID.
     * @param callback TokenCallback notified with the result.
     */
    @MainThread
    public final void saveOidcToken(@NonNull String clientId, @NonNull TokenCallback callback) {
        // The request uses OIDC_TOKEN_ENTRY, the entry saveAccount stores into; the outcome
        // reaches callback.
        SsoComponents.getInstance().createOidcTokens(context)
                .requestAccessToken(OIDC_TOKEN_ENTRY, clientId, callback);
    }

    /**
     * Return stored access token.
     *
     * @return access token.
     */
    public final String getOidcToken() {
        return SsoComponents.getInstance().createOidcTokens(context)
                .getAccessToken(OIDC_TOKEN_ENTRY);
    }

    /**
     * Check whether we have a valid OIDC token.
     *
     * @return true if we have a valid token, otherwise false.
     */
    public final boolean hasOidcToken() {
        return SsoComponents.getInstance().createOidcTokens(context)
                .hasValidToken(OIDC_TOKEN_ENTRY);
    }

    /**
     * Return stored id token which is used for OIDC flow.
     *
     * @return id token.
     */
    public final String getOidcTokenMeta() {
        return SsoComponents.getInstance().createOidcTokens(context).getIdToken(OIDC_TOKEN_ENTRY);
    }

    @Deprecated
    @MainThread
    public final void syncConfig(@NonNull com.lanretro.token.TokenCallback callback) {
        // Builds SsoPreferences directly rather than through SsoComponents, then passes the stored
        // access token to the legacy token request.
        SsoPreferences preferences = new SsoPreferences(context);
        LegacyTokenFacade.requestToken(context, preferences.getSsoHostName(),
                preferences.getUserAgent(), preferences.getMachineId(),
                getOidcToken(), callback);
    }
}
