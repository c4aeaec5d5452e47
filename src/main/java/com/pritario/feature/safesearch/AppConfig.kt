package com.pritario.feature.safesearch

import com.google.gson.annotations.SerializedName

/**
 * Safe search app config (raw ss_app_config): the package names of the browsers it supports.
 */
class AppConfig {
    @SerializedName("supportedBrowsers")
    var supportedBrowsers: List<String>? = null
}
