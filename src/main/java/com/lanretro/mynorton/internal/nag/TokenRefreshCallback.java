/*
 * Turns token fetch results into TokenRestoreCallback calls: success loads the stored
 * authentication and puts the new access token into it, expiry becomes onCancel, and an error
 * becomes onFailure.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.oidc.TokenCallback;

final class TokenRefreshCallback implements TokenCallback {

  final NagDataStore dataStore;
  final TokenRestoreCallback listener;

  TokenRefreshCallback(NagDataStore ds, TokenRestoreCallback callback) {
    dataStore = ds;
    listener = callback;
  }

  @Override
  public final void onSuccess(String token) {
    Authentication authentication = dataStore.loadAuthentication();
    // With no stored authentication, onTokenRefreshed receives null.
    if (authentication != null) {
      authentication.accessToken = token;
    }
    listener.onTokenRefreshed(authentication);
  }

  @Override
  public final void onExpired() {
    listener.onCancel();
  }

  @Override
  public final void onError() {
    listener.onFailure();
  }
}
