package com.lanretro.feature.webprotection;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * This class holds the configuration of the warning shown for a browser when a blocked webpage
 * is stopped: the class name of the warning fragment that WarningActivity shows.
 */
final class WarningConfig {
    @SerializedName(value = "fragmentName")
    private String fragmentName;

    final boolean isValid() {
        return !TextUtils.isEmpty(fragmentName);
    }

    final String getFragmentName() {
        return fragmentName;
    }
}
