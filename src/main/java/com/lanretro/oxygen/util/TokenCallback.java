/*
 * Receives a token on success, or onExpired when OidcTokenListener reports the token invalid or
 * the fetch failed.
 */
package com.lanretro.oxygen.util;

public interface TokenCallback {
    void onSuccess(String s);

    void onExpired();
}
