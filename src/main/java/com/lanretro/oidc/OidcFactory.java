package com.lanretro.oidc;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.ExclusionStrategy;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.prefs.SecurePreferences;
import com.lanretro.ssovolley.RequestQueueFactory;

/**
 * Factory for creating OIDC objects.
 *
 */
final class OidcFactory {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static OidcFactory instance = new OidcFactory();

    /**
     *
     * @return The instance.
     */
    static OidcFactory getInstance() {
        return instance;
    }

    /**
     *
     * @param context The Android context.
     * @return A shared preferences instance.
     */
    static SharedPreferences getPreferences(Context context) {
        // The name "OIDC" is fixed, so every caller reads and writes the same private preferences
        // file.
        return context.getSharedPreferences("OIDC", Context.MODE_PRIVATE);
    }

    /**
     * Creates a secure preferences for SSO cache usage.
     *
     * @param context The application context
     * @param secret The secret
     * @return A secure preferences
     */
    static SecurePreferences createSsoCache(Context context, String secret) {
        // The secret is passed straight to SecurePreferences together with the fixed file name
        // "OIDC_SSOCache", so every caller shares one cache file and must pass the same secret.
        return new SecurePreferences(context, "OIDC_SSOCache", secret);
    }
    
    /**
     * Creates an OIDC tokens object.
     *
     * @param context The application context
     * @return A OIDC tokens object
     */
    static OidcTokens createTokens(Context context) {
        return new OidcTokens(context);
    }

    /**
     * Creates an OIDC request builer object.
     *
     * @param context The application context
     * @param url     The URL
     * @return An OIDC request builder.
     */
    static OidcRequestBuilder createSession(Context context, String url) {
        return new OidcRequestBuilder(context, url);
    }

    /**
     * Get the scheduler.
     *
     * @return The default scheduler.
     */
    static ConstraintsScheduler getScheduler() {
        return ConstraintsScheduler.getInstance();
    }

    /**
     * A Request Queue for making network connections.
     *
     * @param context The application context
     * @return A request queue
     */
    static com.android.volley.RequestQueue getRequestQueue(@NonNull Context context) {
        return RequestQueueFactory.newRequestQueue(context);
    }

    /**
     * Creates a new GSON instance.
     *
     * @return A new GSON object
     */
    static com.google.gson.Gson createGson() {

        // Create the exclusion strategy
        SensitiveFieldExclusion sensitiveFieldExclusion = new SensitiveFieldExclusion();
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // The exclusion strategy is registered before the builder creates the instance, so every
        // Gson made here skips whatever fields SensitiveFieldExclusion rejects; each call returns
        // a new Gson rather than a shared one.
        return builder.setExclusionStrategies(new ExclusionStrategy[]{sensitiveFieldExclusion}).create();
    }
}
