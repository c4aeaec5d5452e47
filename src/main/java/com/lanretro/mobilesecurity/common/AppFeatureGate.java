package com.lanretro.mobilesecurity.common;

import android.content.Context;
import android.os.Build;

import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;

import com.lanretro.util.network.NetworkUtils;

/**
 * Checks that decide whether the app offers a feature or a step in the current situation.
 */
public final class AppFeatureGate {
    private AppFeatureGate() {
    }

    /**
     * @return whether the device is on a roaming network, where downloads ask the user first
     */
    public static boolean isRoaming(Context context) {
        return NetworkUtils.isRoaming(context);
    }

    /**
     * Call blocking's gate: an app may end calls only before Android 9 (from then on only the
     * default dialer can), as the registered call blocking generation has it.
     */
    public static boolean isEnabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /**
     * Call blocking is on: the gate is on and the block list blocks something.
     */
    public static boolean isCallBlockingOn(Context context) {
        return isEnabled(context) && BlockListManager.getInstance(context).hasAnyBlocking();
    }

    /**
     * The notice that SMS can't be blocked on this Android version is offered where call blocking
     * is.
     */
    public static boolean isSmsNoticeEnabled(Context context) {
        return isEnabled(context);
    }

    public static boolean isSmsNoticeShown(Context context) {
        return context.getSharedPreferences("app_feature_gate", Context.MODE_PRIVATE)
                .getBoolean("sms_notice_shown", false);
    }

    public static void setSmsNoticeShown(Context context, boolean shown) {
        context.getSharedPreferences("app_feature_gate", Context.MODE_PRIVATE).edit()
                .putBoolean("sms_notice_shown", shown).apply();
    }
}
