package com.lanretro.android.appstoreanalyzer;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class TransformConfig {
    private static final String TAG = TransformConfig.class.getSimpleName();
    @SerializedName("find")
    String find;
    @SerializedName("replace")
    String replace;
    @SerializedName("regex")
    Boolean regex;

    /**
     * Steps apply in list order, each on the previous output. regex chooses between replaceAll,
     * which treats find as a pattern and replace with group references, and literal replace.
     */
    static String get(String value, List<TransformConfig> transformConfigs) {
        if (TextUtils.isEmpty(value) || transformConfigs == null)
            return "";
        for (TransformConfig transformConfig : transformConfigs) {
            new StringBuilder("value=").append(value).append(" f=")
                    .append(transformConfig.find).append(" r=").append(transformConfig.replace);
            // regex is a Boolean, so a config missing this key is treated as a literal replace.
            if (Boolean.TRUE.equals(transformConfig.regex))
                value = value.replaceAll(transformConfig.find, transformConfig.replace);
            else
                value = value.replace(transformConfig.find, transformConfig.replace);
        }
        return value;
    }
}
