package com.lanretro.oidc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.constraintsscheduler.ConstraintJob;
import com.lanretro.constraintsscheduler.ConstraintJobInfo;
import com.lanretro.constraintsscheduler.Constraints;
import com.lanretro.constraintsscheduler.ConstraintsBuilder;
import com.lanretro.constraintsscheduler.ConstraintsScheduler;
import com.lanretro.constraintsscheduler.JobInfoBuilder;
import com.lanretro.prefs.SecurePreferences;
import com.lanretro.symlog.SymLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * OIDC tokens store and manager.
 *
 * This class is responsible for store, refresh, and delete OIDC tokens.
 * The user can simply call {@link OidcFactory#createTokens(Context)} to get one instance.
 *
 * Usage.
 * (1) Store the initial tokens into this store
 * (2) Call {@link #requestAccessToken(String, String, TokenCallback)} to get the latest access
 *     tokens
 *
 */
public final class OidcTokens {

    /**
     * 3 weeks: 3 * 7 * 24 * 3600 * 1000 = 1,814,400,000 ms.
     */
    private static final long DEFAULT_REFRESH_TTL = 3 * 7 * 24 * 3600 * 1000L;
    private static final long MIN_DAY_IN_MILLIS = 24L * 3600 * 1000L;


    private Context mContext;

    public OidcTokens(Context context) {
        this.mContext = context;
    }

    /**
     * Store an new token into local storage with scheduling the refresh job.
     *
     * @param tokenId The token key.
     * @param tokens The will be stored token.
     * @param accessTokenTimeToLive The time to live in milliseconds of access_token; not used.
     * @param configOrTokenEndpoint Either config server endpoint or token endpoint which is used
     *         to refresh access_token in the future.
     * @param machineId The machine id associated with this request
     * @param userAgent The user agent value for the request
     * @return Return true if store this token successfully.
     */
    @MainThread
    public final boolean storeTokenAndScheduleRefresh(
            @NonNull String tokenId, @NonNull OidcTokenInfo tokens,
            long accessTokenTimeToLive, @NonNull String configOrTokenEndpoint,
            @NonNull String machineId, @Nullable String userAgent) {

        // StoredOidcToken ignores the ttl argument and always uses its fixed 21-day lifetime; the
        // constant is passed only to satisfy the signature.
        StoredOidcToken token = new StoredOidcToken(tokens, DEFAULT_REFRESH_TTL,
                configOrTokenEndpoint, machineId, userAgent);
        // Storing always resets the last refresh time to now, so a re-stored token starts a fresh
        // lifetime.
        if (!putTokenInfo(tokenId, token)) {
            SymLogger.error("OidcTokens", "Failed to add or update the oidc token information.");
            return false;
        }

        scheduleRefreshJob();

        return true;
    }

    private static void scheduleRefreshJob() {
        // schedule the refresh job
        OidcFactory.getInstance();
        ConstraintsScheduler scheduler = OidcFactory.getScheduler();
        // Only one periodic refresh job exists for all tokens; it is scheduled only if not already
        // present.
        if (scheduler.getJobInfo(RefreshJob.class.getName()) == null) {

            // build the constraint used for refresh
            Constraints requireNetCons = new ConstraintsBuilder(0L)
                    .requireNetwork().requireCharging().requireBatteryLevel().build();
            // Runs at most once a day, and only while network, charging and battery-level
            // constraints hold.
            scheduler.schedule(new JobInfoBuilder(RefreshJob.class)
                    .setPeriodicInterval(MIN_DAY_IN_MILLIS)
                    .addNetworkConstraint(requireNetCons)
                    .build());
            SymLogger.debug("OidcTokens", "Scheduled token refresh job.");
        }
    }

    /**
     * Request new access token by refreshing the stored tokens and provide the result through
     * the callback. If no token is stored for the id, the callback gets onExpired.
     */
    @MainThread
    public final void requestAccessToken(@NonNull String tokenId,
            String scope, @NonNull final TokenCallback callback) {
        StoredOidcToken storedToken = loadTokenInfo(tokenId);

        if (storedToken != null) {
            refreshAndNotify(tokenId, storedToken, scope, callback);
        } else {
            SymLogger.debug("OidcTokens", "Cannot find the type of token.");
            // A missing or unparseable entry is reported as expired, not as an error.
            callback.onExpired();
        }
    }

    @Nullable
    public final String getRefreshToken(@NonNull String tokenId) {
        StoredOidcToken storedToken = loadTokenInfo(tokenId);
        if (storedToken != null) {
            // Example: refreshed 22 days ago with a 21-day lifetime gives an age above the
            // lifetime, so the token is dropped and null returned.
            long tokenAge = System.currentTimeMillis() - storedToken.getLastRefreshTime();
            if (tokenAge < storedToken.lifetime) {
                return storedToken.getTokens().refreshToken;
            } else {
                // Removing the last token also clears all storage and cancels the refresh job.
                removeToken(tokenId);
            }
        }

        return null;
    }

    @Nullable
    public final String getAccessToken(@NonNull String tokenId) {
        StoredOidcToken storedToken = loadTokenInfo(tokenId);
        if (storedToken != null) {
            return storedToken.getTokens().accessToken;
        }

        return null;
    }

    @Nullable
    public final String getIdToken(@NonNull String tokenId) {
        StoredOidcToken storedToken = loadTokenInfo(tokenId);
        if (storedToken != null) {
            // Unlike getRefreshToken, this does not check the lifetime.
            return storedToken.getTokens().idToken;
        }

        return null;
    }

    /**
     * Updates both the encrypted token map and the plain id set through saveTokenMap or
     * clearAllTokens.
     */
    public final void removeToken(@NonNull String tokenId) {
        Map<String, String> tokenMap = loadTokenMap();
        tokenMap.remove(tokenId);
        if (tokenMap.isEmpty()) {
            clearAllTokens();
        } else {
            saveTokenMap(tokenMap);
        }
    }

    /**
     * Makes Volley request to the OIDC server to refresh the tokens. The result is reported
     * through the callback; without a refresh_token the callback gets onExpired right away.
     */
    public static void requestRefreshToken(@NonNull Context context,
                                           @NonNull OidcTokenInfo tokens, @NonNull String configEndpoint,
                                           @NonNull String scope, @NonNull String userAgent,
                                           @NonNull String machineId, @NonNull RefreshCallback callback) {
        // An empty refresh token makes no network call and reports expiry at once.
        if (TextUtils.isEmpty(tokens.refreshToken)) {
            // no refresh_token to use to get new sign token so return expired event
            callback.onExpired();
            return;
        }

        OidcFactory.getInstance();
        OidcRequestBuilder builder = OidcFactory.createSession(context, configEndpoint)
                .withScope(scope)
                .withUserAgent(userAgent)
                .withMachineId(machineId);
        // The app's crossapp_sso_requester_id metadata is used as redirect_uri; it can be null if
        // absent.
        String remoteAppId = getAppMetaRequesterId(context);
        TokenRefreshRequest request = builder.build(remoteAppId, tokens);

        request.refresh(callback);
    }

    /**
     * Program B's form of the token callback (its account manager, NCP and the NAG client): the
     * access token comes to onError, an expired or missing token to onFailure and a failed
     * refresh to onSuccess, as its callers read them.
     */
    public interface RefreshListener {
        void onFailure();

        void onSuccess();

        void onError(@NonNull String token);
    }

    /** Program B's names for {@link #requestAccessToken} and {@link #storeTokenAndScheduleRefresh}. */
    public final void refreshToken(@NonNull String tokenId, String scope, @NonNull RefreshListener listener) {
        requestAccessToken(tokenId, scope, asTokenCallback(listener));
    }

    public final void refreshToken(@NonNull String tokenId, @NonNull StoredOidcToken storedToken, String scope,
            @NonNull RefreshListener listener) {
        refreshAndNotify(tokenId, storedToken, scope, asTokenCallback(listener));
    }

    private static TokenCallback asTokenCallback(final RefreshListener listener) {
        return new TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                listener.onError(accessToken);
            }

            @Override
            public void onExpired() {
                listener.onFailure();
            }

            @Override
            public void onError() {
                listener.onSuccess();
            }
        };
    }

    public final boolean storeToken(@NonNull String tokenId, @NonNull OidcTokenInfo tokens,
            long accessTokenTimeToLive, @NonNull String configOrTokenEndpoint,
            @NonNull String machineId, @Nullable String userAgent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return storeTokenAndScheduleRefresh(tokenId, tokens, accessTokenTimeToLive, configOrTokenEndpoint,
                    machineId, userAgent);
        }
        // Program B's account manager stores from a worker thread: the token is stored at once, its
        // refresh job on the main thread, where the scheduler takes jobs (unless it is gone by then).
        if (!putTokenInfo(tokenId, new StoredOidcToken(tokens, DEFAULT_REFRESH_TTL,
                configOrTokenEndpoint, machineId, userAgent))) {
            SymLogger.error("OidcTokens", "Failed to add or update the oidc token information.");
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasValidToken(tokenId)) {
                scheduleRefreshJob();
            }
        });
        return true;
    }

    @Nullable
    public final StoredOidcToken getOidcInfo(@NonNull String tokenId) {
        return loadTokenInfo(tokenId);
    }

    public final boolean hasValidToken(String id) {
        // Reads the unencrypted id set, not the token map, so the token's age is not checked.
        return loadValidTokenIds().contains(id);
    }

    @VisibleForTesting
    private void clearAllTokens() {
        OidcFactory.getInstance();
        OidcFactory.createSsoCache(mContext, OidcTokens.class.getName()).clear().commit();
        OidcFactory.getInstance();
        OidcFactory.getPreferences(mContext).edit().remove("valid_oidc_tokens").apply();
        cancelRefreshJob();
    }

    private static void cancelRefreshJob() {
        // Program B's account manager removes tokens from a worker thread; the scheduler takes
        // calls on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(OidcTokens::cancelRefreshJob);
            return;
        }
        ConstraintsScheduler.getInstance().cancel(RefreshJob.class.getName());
    }

    final boolean putTokenInfo(String tokenId, StoredOidcToken storedToken) {
        Map<String, String> tokenMap = loadTokenMap();
        tokenMap.put(tokenId, storedToken.toJson());
        return  saveTokenMap(tokenMap);
    }

    @VisibleForTesting
    @Nullable
    private StoredOidcToken loadTokenInfo(String tokenId) {
        StoredOidcToken tokenInfo = null;
        try {
            Gson gson = new Gson();
            Map<String, String> oidcTokenMap = loadTokenMap();
            String jsonTokenInfo = oidcTokenMap.get(tokenId);
            // A null JSON (id not present) makes Gson return null, which callers treat as no
            // token.
            tokenInfo = gson.fromJson(jsonTokenInfo, StoredOidcToken.class);
        } catch (JsonSyntaxException e) {
            SymLogger.debug("OidcTokens", "Error converting json to Map<String, String> class", e);
        }

        return tokenInfo;
    }

    @NonNull
    @VisibleForTesting
    final Map<String, String> loadTokenMap() {
        // With no stored map an empty mutable map is returned, so callers can put into it
        // directly.
        Map<String, String> oidcTokenMap = new HashMap<>();
        OidcFactory.getInstance();
        SecurePreferences prefs = OidcFactory.createSsoCache(mContext, OidcTokens.class.getName());
        if (prefs.contains("oidcinfo_map")) {
            String oidcInfoMapJson = prefs.getString("oidcinfo_map", null);
            if (!TextUtils.isEmpty(oidcInfoMapJson)) {
                try {
                    oidcTokenMap = new Gson().fromJson(oidcInfoMapJson, new StringMapTypeToken(this).getType());
                } catch (JsonSyntaxException e) {
                    SymLogger.error("OidcTokens", "Failed to convert oidcInfoMap");
                    // Corrupt or empty stored data wipes every token rather than keeping partial
                    // state.
                    clearAllTokens();
                }
            } else {
                SymLogger.error("OidcTokens", "Failed to get oidcInfoMap");
                clearAllTokens();
            }
        }

        return oidcTokenMap;
    }

    @NonNull
    @VisibleForTesting
    private Set<String> loadValidTokenIds() {
        try {
            String psKey = "valid_oidc_tokens";
            OidcFactory.getInstance();
            String validTokenIdsJson = OidcFactory.getPreferences(mContext).getString(psKey, "");
            if (!TextUtils.isEmpty(validTokenIdsJson)) {
                // A malformed id set also wipes all tokens, including the encrypted map.
                return new Gson().fromJson(validTokenIdsJson, new StringSetTypeToken(this).getType());
            }
        } catch (JsonSyntaxException e) {
            SymLogger.error("OidcTokens", "Failed to parse validOidcTokens json", e);
            clearAllTokens();
        }
        return new HashSet<>();
    }

    final void refreshAndNotify(String tokenId, StoredOidcToken storedToken, String scope,
                                final TokenCallback callback) {
        // The callback writes a successful result back under tokenId and removes the token on
        // expiry.
        RefreshCallback refreshCallback = new TokenRefreshCallback(this, storedToken, tokenId, callback);

        requestRefreshToken(mContext, storedToken.getTokens(),
                storedToken.configOrTokenEndpoint, scope, storedToken.userAgent, storedToken.machineId, refreshCallback);
    }

    private boolean saveTokenMap(Map<String, String> tokenMap) {
        OidcFactory.getInstance();
        SecurePreferences p = OidcFactory.createSsoCache(mContext, OidcTokens.class.getName());
        // The map is written encrypted with commit(), the id set in plain preferences with
        // apply(); the id set must match the map's keys.
        p.putEncrypted("oidcinfo_map", new Gson().toJson(tokenMap, new MapSaveTypeToken(this).getType())).commit();
        OidcFactory.getInstance();
        OidcFactory.getPreferences(mContext).edit().putString("valid_oidc_tokens",
                new Gson().toJson(tokenMap.keySet(), new SetSaveTypeToken(this).getType())).apply();
        // Always reports success; the commit result is not checked.
        return true;
    }

    private static String getAppMetaRequesterId(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data entries.
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return null;
            }
            for (String key : bundle.keySet()) {
                if (key.equals("crossapp_sso_requester_id")) {
                    return bundle.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return null;
    }

    /**
     * Scheduled refresh job for oidc token refreshing.
     * This job runs every 24 hours and refreshes the tokens whose age is more than half of
     * {@link StoredOidcToken#lifetime}.
     *
     */
    public static class RefreshJob extends ConstraintJob {

        /**
         * remainCount starts at the token count and each token decrements it exactly once, either
         * here or through its callback; the job finishes when it reaches zero.
         */
        @Override
        public void onStart(Context context, ConstraintsScheduler scheduler,
                            ConstraintJobInfo info, int startId) {
            long currentTimeMillis = System.currentTimeMillis();
            OidcFactory.getInstance();
            OidcTokens tokens = OidcFactory.createTokens(context);
            Map<String, String> tokenMap = tokens.loadTokenMap();
            // With no stored tokens the loop never runs, so finish is never called in this pass.
            AtomicInteger remainCount = new AtomicInteger(tokenMap.keySet().size());
            for (String tokenId : tokenMap.keySet()) {
                StoredOidcToken storedToken = StoredOidcToken.fromJson(tokenMap.get(tokenId));
                long refreshAge = currentTimeMillis - storedToken.getLastRefreshTime();
                // Tokens are refreshed once older than half their lifetime; with 21 days that is
                // after 10.5 days.
                double refreshTTL = storedToken.lifetime * 0.5;
                if (refreshAge > refreshTTL) {
                    // call the refresh token API to get refresh token
                    tokens.refreshAndNotify(tokenId, storedToken, "openid",
                            new RefreshJobCallback(this, remainCount));
                } else {
                    // count this token as done so the job can finish
                    if (remainCount.decrementAndGet() <= 0) {
                        finish();
                    }
                }
            }
        }

        @Override
        public void onStop(Context context, ConstraintsScheduler scheduler,
                           ConstraintJobInfo info, int startId) {
            // No need to handle on stop event.
        }
    }
}
