/*
 * Reads from private shared preferences whether the EULA was accepted, reporting false until
 * something stores true under the accepted key.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class EulaState {

    public static boolean isEulaAccepted(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences("eula_preference",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("eula_accepted", false);
    }
}
