package com.lanretro.oidc;

/**
 * Exactly one of these methods is called for each request.
 */
public interface TokenCallback {
    /**
     * Occurs when new access token has processed successfully.
     * @param accessToken The latest access token.
     */
    void onSuccess(String accessToken);

    /**
     * Occurs when access token has already expired.
     */
    void onExpired();

    /**
     * Occurs in the case of any error, like network connection or other reason.
     */
    void onError();
}
