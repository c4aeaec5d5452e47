package com.lanretro.feature.urlreputation;

/**
 * Callback interface for receiving reputation result.
 */
public interface ReputationCallback {
    /**
     * Check result: 0 for a safe site, 1 for an unsafe site, 2 for a whitelisted domain.
     *
     * @param status Reputation status value
     */
    void onResult(int status);

    /**
     * Check failure: 1 when the query threshold was reached, 2 on a network error, 0 otherwise.
     */
    void onError(int code);
}
