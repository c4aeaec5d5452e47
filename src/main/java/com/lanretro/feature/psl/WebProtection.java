package com.lanretro.feature.psl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Web protection's setting as remote management's policy sets it (written from its callers): the
 * web protection feature's own preferences, where it reads whether the user may switch protection
 * ("protection_switchable") and the user's choice ("user_set_webprotection").
 */
public final class WebProtection {
    private final SharedPreferences prefs;

    WebProtection(Context context) {
        prefs = context.getSharedPreferences("anti_phishing_pref", Context.MODE_PRIVATE);
    }

    public void setWebProtection(SettingValue<Boolean> protection) {
        SharedPreferences.Editor editor = prefs.edit();
        if (protection.getEditable() != null) {
            editor.putBoolean("protection_switchable", protection.getEditable());
        }
        if (protection.getValue() != null) {
            editor.putBoolean("user_set_webprotection", protection.getValue());
        }
        editor.apply();
    }
}
