package com.pritario.analytics.adobe;

import android.text.TextUtils;

import com.google.gson.Gson;

import d.b.i0;

import e.f.e.s.c_2;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;

public class AdobeAppConfig implements Serializable{
    @c_2("app_name")
    public String appName;
    @c_2("analytics_app_id")
    public String analyticsAppId;
    @c_2("site_section")
    public String siteSection;
    @c_2("content_type")
    public String contentType;
    @c_2("enabled")
    public boolean enabled;

    @i0
    public static AdobeAppConfig fromJson(InputStream inputStream) {
        Gson gson = new Gson();
        AdobeAppConfig config = gson.fromJson(
                new InputStreamReader(inputStream, Charset.defaultCharset()),
                AdobeAppConfig.class);
        if(config == null){
            throw new RuntimeException("Adobe app config is null");
        }
        // Required fields are checked only when the config is enabled; a disabled config may leave
        // them empty.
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
