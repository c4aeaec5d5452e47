package com.lanretro.ncpv2

/**
 * Both methods answer through the callback, and an empty string, not null, signals failure.
 */
interface OAuthProvider {

  /**
   * Get SSO(Single Sign-On) access token for OAuth
   * @param callback returns a token upon success or empty when fail. It is expected the calling function should
   *       stop the progress after invoking the callback
   */
  fun getSsoAccessToken(callback: (token: String?) -> Unit)
  /**
   * Get SERS (Entitlement Retrieval System) access token for OAuth
   * @param callback returns a token upon success or empty when fail. It is expected the calling function should
   *       stop the progress after invoking the callback
   */
  fun getSersAccessToken(callback: (token: String?) -> Unit)
}
