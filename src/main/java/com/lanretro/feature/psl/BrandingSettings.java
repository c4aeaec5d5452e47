/*
 * Persists the branding update flags and package content in the SharedPreferences that the service
 * locator supplies. There is one flag and one content string for the configuration package, and
 * one of each for the resource package.
 */
package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

final class BrandingSettings {

  private final SharedPreferences prefs;

  BrandingSettings(@NonNull Context context) {
    prefs = ServiceLocator.getInstance().getPreferences(context);
  }

  private final static String BCP_UPDATE_NEEDED_KEY = "bcp_update_needed";
  private final static String BCP_CONTENT_KEY = "bcp_content";

  private final static String BRP_UPDATE_NEEDED_KEY = "brp_update_needed";
  private final static String BRP_CONTENT_KEY = "brp_content";

  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background, so a
   * read right afterwards already sees the new value.
   */
  final void setBcpUpdateNeeded(boolean needed) {
    prefs.edit().putBoolean(BCP_UPDATE_NEEDED_KEY, needed).apply();
  }

  final boolean isBcpUpdateNeeded() {
    return prefs.getBoolean(BCP_UPDATE_NEEDED_KEY, false);
  }

  /**
   * Gives an empty string, not null, when nothing was stored. The flag getters default to false.
   */
  final String getBcpContent() {
    return prefs.getString(BCP_CONTENT_KEY, "");
  }

  final void setBcpContent(String json) {
    prefs.edit().putString(BCP_CONTENT_KEY, json).apply();
  }

  final void setBrpUpdateNeeded(boolean needed) {
    prefs.edit().putBoolean(BRP_UPDATE_NEEDED_KEY, needed).apply();
  }

  final boolean isBrpUpdateNeeded() {
    return prefs.getBoolean(BRP_UPDATE_NEEDED_KEY, false);
  }

  final void setBrpContent(String json) {
    prefs.edit().putString(BRP_CONTENT_KEY, json).apply();
  }

  final String getBrpContent() {
    return prefs.getString(BRP_CONTENT_KEY, "");
  }
}
