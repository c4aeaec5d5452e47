/*
 * Gson-mapped settings read from the analytics asset file: an enabled switch plus app name, site
 * section and content type strings.
 */
package com.lanretro.mobilesecuritysdk.analytics.adobe;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;

class AdobeAppConfig implements Serializable {
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("site_section")
    public String siteSection;
    @SerializedName("content_type")
    public String contentType;

    /**
     * Decodes with the platform default charset. When enabled is true, all three strings must be
     * non-empty or a RuntimeException is thrown; a disabled config may leave them blank.
     */
    public static AdobeAppConfig fromJson(InputStream is) {
        Gson gson = new Gson();
        AdobeAppConfig result = gson.fromJson(
            new InputStreamReader(is, Charset.defaultCharset()),
            AdobeAppConfig.class);

        if (result.enabled) {
            if (TextUtils.isEmpty(result.appName) ||
                TextUtils.isEmpty(result.siteSection) ||
                TextUtils.isEmpty(result.contentType)) {

                throw new RuntimeException("Adobe app config isn't valid");
            }
        }

        return result;
    }
}
