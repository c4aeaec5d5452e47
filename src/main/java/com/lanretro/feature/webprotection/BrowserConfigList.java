/*
 * Gson target for a JSON object that holds a list of browser configurations.
 */
package com.lanretro.feature.webprotection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class BrowserConfigList {
    @SerializedName("browserConfigs")
    List<BrowserConfig> browserConfigs;
}
