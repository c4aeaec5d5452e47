/*
 * Turns a remote configuration value into a status for one feature key. The raw value is a
 * comma-separated list of VARIANT:CODE pairs with * as the default entry. getStatus maps the code
 * to HIDDEN, DISABLED or ENABLED, consults the license state for code 3, and then downgrades
 * ENABLED when the remote config is not activated or the layout updater reports deprecation with
 * no accumulated elapsed time. persistAndNotify stores the result in the feature.status
 * preferences and fires the status action only when it differs from the stored value.
 */
package com.lanretro.feature.psl;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for feature configuration.
 */
public class FeatureConfig {
    protected final String statusAction;
    protected final String statusKey;
    protected final LicenseInfo remoteConfig;
    protected final ProductState productState;
    protected final ForcedLayoutUpdateEngine layoutUpdater;
    protected final String variant;
    protected final String featureKey;

    FeatureConfig(LicenseInfo remoteConfig, ProductState productState,
                         ForcedLayoutUpdateEngine layoutUpdater, String variant,
                         String featureKey, String statusAction) {

        this.remoteConfig = remoteConfig;
        this.productState = productState;
        this.layoutUpdater = layoutUpdater;
        this.variant = variant;
        this.featureKey = featureKey;
        this.statusAction = statusAction;
        // The preference key is derived from the feature key, e.g. key cloud gives
        // feature_status_cloud, so each feature keeps its own stored status.
        this.statusKey = "feature_status_" + this.featureKey;
    }

    /**
     * Persists the {@link FeatureConfig$FeatureStatus} and notifies the component if there are any
     * changes.
     */
    protected void persistAndNotify() {
        SharedPreferences prefs = PslRuntime.getPreferences("feature.status");
        // -1 is the default returned when nothing has been stored under this key yet.
        int existingValue = prefs.getInt(statusKey, -1);

        FeatureConfig$FeatureStatus status = getStatus();
        // Writing and broadcasting only on a change keeps repeated calls with an unchanged status
        // silent.
        if (!status.equalsByValue(existingValue)) {
            prefs.edit().putInt(statusKey, status.getValue()).apply();

            Bundle bundle = new Bundle();
            // Every change event sent from here carries source 0.
            bundle.putInt("psl.intent.extra.FEATURE_CONFIG_CHANGED_SOURCE", 0);

            Event.fireEventWithData(statusAction, bundle);
        }
    }

    public FeatureConfig$FeatureStatus getStatus() {
        // DISABLED is the result for an empty raw value or any code other than 0 to 3.
        FeatureConfig$FeatureStatus status = FeatureConfig$FeatureStatus.DISABLED;

        String value = getRawValue();

        if (!TextUtils.isEmpty(value)) {
            if ("0".equals(value)) {
                status = FeatureConfig$FeatureStatus.HIDDEN;
            } else if ("1".equals(value)) {
                status = FeatureConfig$FeatureStatus.DISABLED;
            } else if ("2".equals(value)) {
                status = FeatureConfig$FeatureStatus.ENABLED;
            } else if ("3".equals(value)) {
                // depending on license status
                ProductState.State state = productState.getState();
                // Code 3 enables the feature only for the Premium or Trial license states; every
                // other state, including null, leaves it DISABLED.
                if ((state == ProductState.State.Premium)
                        || (state == ProductState.State.Trial)) {
                    status = FeatureConfig$FeatureStatus.ENABLED;
                } else {
                    status = FeatureConfig$FeatureStatus.DISABLED;
                }
            }
        }

        // Only ENABLED can be downgraded here; HIDDEN and DISABLED are returned as mapped.
        if (status == FeatureConfig$FeatureStatus.ENABLED) {
            if (!remoteConfig.isActivated()
                    || (layoutUpdater.isDeprecated()
                    && (layoutUpdater.accumulateElapsed() <= 0L))) {
                status = FeatureConfig$FeatureStatus.DISABLED;
            }

        }

        return status;
    }

    private String getRawValue() {
        String value = remoteConfig.getConfigValue(featureKey);

        if (!TextUtils.isEmpty(value)) {
            // The whole string is upper-cased before parsing, so variant matching ignores case:
            // "*:1,pro:2" becomes {*=1, PRO=2}, variant pro yields 2 and variant lite falls back
            // to 1.
            Map<String, String> cfg = parseValueMap(value.toUpperCase(Locale.US));
            value = null;

            // Try to get a value based on the product variant first
            if (!TextUtils.isEmpty(variant)) {
                value = cfg.get(variant.toUpperCase(Locale.US));
            }

            // Otherwise use the default value
            if (TextUtils.isEmpty(value)) {
                // An empty value covers both no variant and a variant missing from the map; if *
                // is also absent the method returns null.
                value = cfg.get("*");
            }
        }

        return value;
    }

    private Map<String,String> parseValueMap(String value) {
        Map<String, String> map = new HashMap<String, String>();
        String[] mapItems = value.split(",");
        for (String mapItem : mapItems) {
            // Entries without exactly one colon, such as "a" or "a:b:c", are skipped, and a
            // repeated key keeps its last value.
            String[] p = mapItem.split(":");
            if (2 == p.length) {
                map.put(p[0], p[1]);
            }
        }

        return map;
    }

    protected boolean isHidden() {
        // Compares the raw code rather than getStatus, so license state and activation never
        // affect whether the feature counts as hidden.
        return "0".equals(getRawValue());
    }
}
