package com.lanretro.accessibilityhelper;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.Collection;

public class JsonSelectConfig {
    private static final String TAG = "JsonSelectConfig";

    private String name;

    private String versionName;

    private Integer versionCode;

    private Integer apiLevel;

    /**
     * If current system's SDK_INT is >= {@link #apiLevel}, the valid {@link #versionCode} can be
     * decided in {@link #readConfig}, refer to the return value for application details.
     *
     * @param context                    The {@link Context} on which to operate.
     * @param packageSelectConfigCollection The object collection of {@link JsonSelectConfig}.
     * @param packageName            The installed package name, its versionCode is compared with
     *                               {@link #versionCode} and serve for matching JSON file.
     * @return The {@link JsonSelectConfig} object which holds the details of matched JSON File name
     * in {@code packageSelectConfigCollection}, if current system can't fulfill any
     * configuration in the collection, null is returned.
     */
    @Nullable
    public static JsonSelectConfig readConfig(@NonNull Context context,
                                   @NonNull Collection<JsonSelectConfig> packageSelectConfigCollection,
                                   @NonNull String packageName) {
        // The first entry that passes every check wins, so the collection order decides priority
        // when several entries fit.
        for (JsonSelectConfig selectConfig : packageSelectConfigCollection) {
            new StringBuilder("readConfig: name=").append(selectConfig.name);
            // Checked before the comparisons below, because apiLevel and versionCode are boxed and
            // would throw on unboxing if null.
            if (!isValid(selectConfig)) {
                SymLogger.warn(TAG, "readConfig: invalid name=" + selectConfig.name);
                continue;
            }
            // Entries that need a newer SDK than the device are skipped.
            if (selectConfig.apiLevel > Build.VERSION.SDK_INT) {
                SymLogger.warn(TAG, "readConfig: SDK_INT=" + Build.VERSION.SDK_INT);
                continue;
            }

            // An uninstalled package yields 0, so only entries with versionCode 0 or below can
            // match it.
            int versionCode = Utils.getPackageVersionCode(context, packageName);

            // The entry's versionCode is a minimum; for an installed version 120, an entry with
            // 100 matches and one with 130 is skipped.
            if (selectConfig.versionCode > versionCode) {
                SymLogger.warn(TAG, "readConfig: versionCode=" + versionCode);
                continue;
            }
            new StringBuilder("readConfig: system SDK_INT=").append(Build.VERSION.SDK_INT)
                    .append(" versionCode=").append(versionCode);
            new StringBuilder("readConfig: json name=").append(selectConfig.name)
                    .append(" apiLevel=").append(selectConfig.apiLevel).append(" versionCode=")
                    .append(selectConfig.versionCode);
            return selectConfig;
        }
        return null;
    }

    // Getters

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    @Nullable
    public Integer getVersionCode() {
        return versionCode;
    }

    @Nullable
    public Integer getApiLevel() {
        return apiLevel;
    }

    /**
     * An entry is usable only with a non-empty name and both thresholds present.
     */
    public static boolean isValid(@NonNull JsonSelectConfig selectConfig) {
        return !TextUtils.isEmpty(selectConfig.name)
                && selectConfig.versionCode != null
                && selectConfig.apiLevel != null;
    }
}
