/*
 * Gson-mapped description of one feature, read from a JSON raw resource; name holds the fully
 * qualified class that FeatureController instantiates, and shortcut_paths lists URI paths that
 * route to that feature.
 */
package com.lanretro.featurelib;

import com.google.gson.annotations.SerializedName;
import com.lanretro.feature.psl.LicenseIds;

public class FeatureConfig {
    @SerializedName("name")
    String name;

    @SerializedName("shortcut_paths")
    private String[] shortcutPaths;

    @SerializedName("psl_config")
    private LicenseIds pslConfig;

    public final LicenseIds getPslConfig() {
        return pslConfig;
    }

    /**
     * Feature class name.
     */
    public final String getName() {
        return name;
    }

    public final String[] getShortcutPaths() {
        return shortcutPaths;
    }
}
