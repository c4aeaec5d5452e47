/*
 * Parses analytics settings from a JSON stream with Gson. The snake_case keys in the
 * SerializedName annotations map onto the public fields. A RuntimeException is thrown when parsing
 * yields null, or when enabled is true and any of the four string fields is null or empty. A
 * disabled config is returned even with those fields missing. The stream is read with the platform
 * default charset and is not closed here.
 */
package com.pritario.analytics.adobe;

import android.text.TextUtils;

import com.google.gson.Gson;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;

public class AdobeAppConfig implements Serializable{
    @SerializedName("app_name")
    public String appName;
    @SerializedName("analytics_app_id")
    public String analyticsAppId;
    @SerializedName("site_section")
    public String siteSection;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("enabled")
    public boolean enabled;

    @NonNull
    public static AdobeAppConfig fromJson(InputStream inputStream) {
        Gson gson = new Gson();
        AdobeAppConfig config = gson.fromJson(
                new InputStreamReader(inputStream, Charset.defaultCharset()),
                AdobeAppConfig.class);
        // Gson returns null when the stream holds no JSON document at all.
        if(config == null){
            throw new RuntimeException("Adobe app config is null");
        }
        if(config.enabled) {
            if (TextUtils.isEmpty(config.appName) ||
                    TextUtils.isEmpty(config.analyticsAppId) ||
                    TextUtils.isEmpty(config.siteSection) ||
                    TextUtils.isEmpty(config.contentType)) {
                throw new RuntimeException("Adobe app config isn't valid");
            }
        }
        return config;
    }
}
