package com.lanretro.starmobile.dendrite;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checker to detect if Developer Option is enabled
 */
public final class DeveloperOptionChecker extends BaseChecker {
    /**
     * Public constructor
     */
    public DeveloperOptionChecker(Context context) {
        super(context);
        this.name = "DeveloperOption";
        this.priority = 0;
    }

    /**
     * This checker is always supported
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Check if developer option is enabled
     */
    @Override
    public void runCheck() {

        ContentResolver cr = context.getContentResolver();
        boolean enabled;
        // Before API 17 the setting lived in Settings.Secure; the Global key constant is reused
        // since both share the same key string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { // API-16
            enabled = Settings.Secure.getInt(cr,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        } else { //API-17 and higher
            // A missing setting defaults to 0, which counts as not enabled.
            enabled = Settings.Global.getInt(cr,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        }

        // Developer option on is reported as RISKY, off as SAFE; the error code is left untouched.
        result.report(enabled ? ResultLevel.RISKY : ResultLevel.SAFE, "Developer option is " + (enabled ? "enabled" : "not enabled"));
    }

}
