/*
 * Acts as the central factory for the SSO classes. One shared instance creates a new preferences,
 * cache, account manager or token store object on every call, passing an application or given
 * context. The public instance field is writable, so the factory that getInstance returns can be
 * replaced.
 */
package com.lanretro.crossappsso;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtevo.authenticator.account.AccountManagerConfig;
import com.lanretro.oidc.OidcTokens;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.prefs.SecurePreferences;

public final class SsoComponents {
    public static SsoComponents instance = new SsoComponents();

    private SsoComponents() {
        // Empty constructor.
    }

    public static SsoComponents getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("CrossAppSso", Context.MODE_PRIVATE);
    }

    SecurePreferences createSsoCache(Context context, String cacheName) {
        // All SSO caches share one encrypted store name, and cacheName picks the table inside it.
        return new SecurePreferences(context, "CrossAppSso_SSOCache", cacheName);
    }

    SsoAccountManager createAccountManager(Context context) {
        return new SsoAccountManager(context);
    }

    SsoPreferences createPreferences(Context context) {
        return new SsoPreferences(context.getApplicationContext());
    }

    public OidcTokens createOidcTokens(Context context) {
        return new OidcTokens(context);
    }

    /** Program B's names (its account manager's container): the token store, an encrypted table, the config. */
    public OidcTokens getOidcTokens(Context context) {
        // These delegate to the create methods, so both sets of names yield equally configured
        // objects.
        return createOidcTokens(context);
    }

    public SecurePreferences getPrefsTable(Context context, String tableName) {
        return createSsoCache(context, tableName);
    }

    public PropertyManager getPropertyManager() {
        return new PropertyManager();
    }

    public AccountManagerConfig getAccountManagerConfig(Context context) {
        return new AccountManagerConfig(context);
    }
}
