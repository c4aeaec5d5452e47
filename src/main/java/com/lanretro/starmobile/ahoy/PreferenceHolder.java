/*
 * Opens the private shared preferences file that ReputationCacheWriter writes to through the
 * package-visible field.
 */
package com.lanretro.starmobile.ahoy;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHolder {
    SharedPreferences preferences;

    public PreferenceHolder(Context context) {
       preferences = context.getSharedPreferences("callreputation_preference", Context.MODE_PRIVATE);
    }
}
