/*
 * Stores one string under "cckey" in the private "cckey_store" preferences. ReferrerReceiver saves
 * the install referrer here, and OnBoardingFragment reads it back. loadCcKey returns an empty
 * string when nothing has been saved.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

public final class CcKeyStore {
    public static void saveCcKey(final Context context, final String ccKey) {
        SharedPreferences prefs = context.getSharedPreferences("cckey_store", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cckey", ccKey);
        editor.apply();
    }

    static String loadCcKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cckey_store", Context.MODE_PRIVATE);
        return prefs.getString("cckey", "");
    }
}
