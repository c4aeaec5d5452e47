package com.lanretro.feature.antitheft;

import android.app.Activity;

/**
 * How the entry row looks for one controller status and which activity a tap opens.
 */
final class AntiTheftViewState {
    final boolean isVisible;
    final boolean isEnabled;
    final int iconRes;
    final int colorRes;
    final int textRes;
    final Class<? extends Activity> targetClass;

    AntiTheftViewState(Object owner, boolean isVisible, boolean isEnabled, int iconRes, int colorRes,
            int textRes, Class<? extends Activity> targetClass) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.textRes = textRes;
        this.targetClass = targetClass;
    }
}
