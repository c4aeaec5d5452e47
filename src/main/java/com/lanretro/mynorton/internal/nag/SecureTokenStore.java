/*
 * Keeps the app token encrypted in SecurePreferences under "app_token". loadToken returns an empty
 * string when none is stored, and clearToken wipes the whole secure file. Writes use commit.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import com.lanretro.prefs.SecurePreferences;

final class SecureTokenStore {

  private final SecurePreferences secureCache;

  SecureTokenStore(Context context) {
    secureCache = new SecurePreferences(context, "com.lanretro.mynorton.securecache",
        "com.lanretro.mynorton.securecache.keystore.alias");
  }

  final void clearToken() {
    secureCache.clear().commit();
  }

  final void saveToken(String myToken) {
    secureCache.putEncrypted("app_token", myToken).commit();
  }

  final String loadToken() {
    return secureCache.getString("app_token", "");
  }
}
