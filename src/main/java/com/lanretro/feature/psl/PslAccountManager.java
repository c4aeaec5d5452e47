/*
 * Keeps the signed-in identity on top of an SSO account client. saveIdentity stores an account
 * with its OIDC token, broadcasts a login status change and caches the account; logout clears the
 * store and the cache and broadcasts again. getIdentity fills the same cache lazily from the
 * store, and getLoginState and getDisplayName read through it, so the unlocked cache relies on
 * main-thread use.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.crossappsso.SsoAccountManager;
import com.lanretro.crossappsso.AccountsCallback;
import com.lanretro.crossappsso.SsoAccount;
import com.lanretro.crossappsso.SsoPreferences;
import com.lanretro.mobilesecuritysdk.StringResources;
import com.lanretro.oidc.OidcTokenInfo;
import com.lanretro.oidc.TokenCallback;
import com.lanretro.symlog.SymLogger;

/**
 *  This class contains methods used to control the account manager.
 *
 */
final class PslAccountManager {
    final Context context;
    private final SsoAccountManager ssoClient;
    /**
     * Filled lazily by getIdentity, set on a successful save and cleared on logout.
     */
    private SsoAccount cachedIdentity;

    PslAccountManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
        ServiceLocator.getInstance();
        ssoClient = ServiceLocator.createSsoAccountManager(this.context);
    }

    final boolean saveIdentity(String firstName, String lastName, String accountGuid,
                         String userName, String idp, OidcTokenInfo oidc) {
        // A missing token rejects the save before anything is written or broadcast.
        if (oidc == null) {
            SymLogger.error("PSLAccountManager", "Identity is not saved because oidc is " +
                    "empty or oidcTokenJson does not represent type OidcTokenInfo. Check with " +
                    "PPB 3107 value, it need be 1 for this sku.");
            return false;
        }

        SsoAccount account = new SsoAccount();
        account.setFirstName(firstName)
                .setLastName(lastName)
                .setAccountGuid(accountGuid)
                .setUsername(userName)
                .setIdp(idp);
        boolean res = ssoClient.saveAccount(account, oidc);

        // If the store refuses the account, no machine id is written, nothing is broadcast and the
        // cache keeps its old value.
        if (!res) {
            return false;
        }

        SsoPreferences ssoPreferences = new SsoPreferences(context);
        ServiceLocator.getInstance();
        ssoPreferences.setMachineId(ServiceLocator.createProductInfo().getEndpointId());
        Bundle intentExtras = new Bundle();
        // A successful save broadcasts status value 0; logout sends 2 on the same action.
        intentExtras.putInt("psl.intent.extra.LOGIN_STATUS", 0);
        ServiceLocator.getInstance();
        ServiceLocator.createPslBroadcaster();
        PslBroadcaster.send(context, "psl.intent.action.LOGIN_STATUS_CHANGED", intentExtras);
        cachedIdentity = account;
        return true;
    }

    final void startLogin(@NonNull TokenCallback callback) {
        // Requests a token with these three scopes; the wrapper gets this manager along with the
        // caller's callback.
        LoginCallbackWrapper loginCallbackWrapper = new LoginCallbackWrapper(this, callback);
        ssoClient.saveOidcToken("openid email open_web_session", loginCallbackWrapper);
    }

    public final LoginState getLoginState() {
        SsoAccount account = getIdentity();

        // Checked in order: no account or an empty GUID means not logged in even if a token
        // exists, and an account without a token is reported as expired.
        if (account == null || TextUtils.isEmpty(account.getAccountGuid())) {
            return LoginState.NOT_LOGIN;
        }

        if (!ssoClient.hasOidcToken()) {
            return LoginState.LOGIN_EXPIRED;
        }

        return LoginState.LOGGED_IN;
    }

    final void setCrossAppListener(AccountsCallback callback) {
        // Only starts account discovery on the SSO client, passing the callback through unchanged.
        ssoClient.discoverAccounts(callback);
    }

    @MainThread
    @Nullable
    final SsoAccount getIdentity() {
        if (cachedIdentity == null) {
            cachedIdentity = ssoClient.getStoredAccount();
        }

        return cachedIdentity;
    }

    /**
     * Returns the crossapp_sso_requester_id value from this app's manifest metadata, or an empty
     * string when there is no metadata, the key is absent or the package lookup fails.
     */
    static String getRequesterId(){
        try {
            ApplicationInfo appInfo = PslInitializer.getAppContext().getPackageManager()
                    .getApplicationInfo(PslInitializer.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle == null) {
                return "";
            }
            for (String key : bundle.keySet()) {
                if (key.equals("crossapp_sso_requester_id")) {
                    return bundle.getString(key);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    final String getDisplayName() {
        SsoAccount account = getIdentity();

        if (account == null) {
            return "";
        }

        String first = "";
        String last = "";
        String displayName = "";
        first = account.getFirstName();
        last = account.getLastName();

        // Example: first name Ann and last name Lee fill the fullNameFormat resource in that
        // order; only Ann gives Ann; neither name gives an empty string.
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(last)) {
            displayName = context.getResources().getString(StringResources.fullNameFormat, first, last);
        } else if(!TextUtils.isEmpty(first)){
            displayName = first;
        } else if(!TextUtils.isEmpty(last)) {
            displayName = last;
        }

        return displayName;
    }

    final void logout() {
        ssoClient.clearAccount();
        // Dropping the cache makes the next getIdentity read the cleared store instead of
        // returning the old account.
        cachedIdentity = null;
        Bundle intentExtras = new Bundle();
        intentExtras.putInt("psl.intent.extra.LOGIN_STATUS", 2);
        ServiceLocator.getInstance();
        ServiceLocator.createPslBroadcaster();
        PslBroadcaster.send(context, "psl.intent.action.LOGIN_STATUS_CHANGED", intentExtras);
    }
}
