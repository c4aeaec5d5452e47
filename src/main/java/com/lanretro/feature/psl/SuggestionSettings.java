package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Reads whether Norton product suggestions are enabled; nothing stored counts as enabled.
 */
public final class SuggestionSettings {

  private final SharedPreferences prefs;

  public SuggestionSettings(@NonNull Context context) {
    prefs = context.getSharedPreferences("norton_suggestion_setting_preference", Context.MODE_PRIVATE);
  }

  public final boolean isSuggestionEnabled() {
    return prefs.getBoolean("norton_suggestion_setting_value", true);
  }
}
