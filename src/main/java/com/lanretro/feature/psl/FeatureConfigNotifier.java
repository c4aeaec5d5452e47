package com.lanretro.feature.psl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.featurelib.FeatureConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class FeatureConfigNotifier
{
    /**
     * Sends broadcast intents "psl.intent.action.FEATURE_CONFIG_CHANGED"
     * for all PslConfig entries where the status result value of the feature changes.
     * Uses the "psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME" intent extra
     * to specify which entry changed.  If no new configuration is given,
     * then intents for all entries will be sent.
     * @param context An android Context
     * @param newConfig a LicenseHelper object containing the new FeatureConfiguration
     */
    public void notifyConfigChanges(@NonNull Context context, @Nullable LicenseHelper newConfig) {
        // Each feature whose PslConfig has a non-null feature map is a candidate; entries without
        // one are never broadcast.
        List<FeatureConfig> features = ServiceLocator.getInstance().getFeatureMetaData(context);
        List<String> changedFeatures = new ArrayList<>();

        for (FeatureConfig featureConfig : features) {
            if (featureConfig.getPslConfig() != null
                    && featureConfig.getPslConfig().getLicenseIds() != null){
                // With no new config every candidate is reported, which is how FluStatusListener
                // forces a full re-broadcast.
                if (newConfig != null &&
                        !hasStateChanged(featureConfig.getPslConfig().getLicenseIds().values(), newConfig)) {
                    continue;
                }
                // Duplicate names in the metadata list produce duplicate broadcasts; nothing
                // dedupes here.
                changedFeatures.add(featureConfig.getName());
            }
        }
        // Broadcasts go out only after the whole scan, so an empty list sends nothing.
        broadcastChanges(context, changedFeatures);
    }

    /**
     * Static method to evaluate the status of a feature against the current feature configuration
     * @param featureName Name of the feature to check
     * @return The CheckResult of evaluating the current configuration of the feature
     */
    public static CheckResult evaluateFeature(@Nullable String featureName) {
        // Evaluates against the license info currently held by CommonFeatureLibrary, as opposed to
        // a candidate config.
        return evaluateWithConfig(featureName, ServiceLocator.getInstance().getLicenseInfo());
    }

    @VisibleForTesting
    private static void broadcastChanges(@NonNull Context context, List<String> changedFeatures) {
        // One broadcast per changed feature, each carrying only that feature's name in the extra.
        for (String featureName : changedFeatures) {
            Bundle extra = new Bundle();
            extra.putString("psl.intent.extra.FEATURE_CONFIG_CHANGED_NAME", featureName);
            ServiceLocator.getInstance().createPslBroadcaster();
            PslBroadcaster.send(context,
                    "psl.intent.action.FEATURE_CONFIG_CHANGED",
                    extra);
        }
    }

    /**
     * Checks if the status of the feature has changed in the new configuration
     * @param featureNames Collection of feature names to check
     * @param newConfig LicenseHelper containing the new configuration
     * @return true if status has changed for any feature
     */
    private static boolean hasStateChanged(@NonNull Collection<String> featureNames, @NonNull LicenseHelper newConfig) {
        // Stops at the first feature whose status differs; reasons are not compared, only status.
        for (String featureName : featureNames) {
            CheckResult currentResult = evaluateFeature(featureName);
            CheckResult newResult = evaluateWithConfig(featureName, newConfig);
            if (currentResult.getStatus() != newResult.getStatus()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Evaluates the status of a feature in the given LicenseHelper instance
     * @param featureName Name of the feature to check
     * @param config LicenseHelper containing the configuration to evaluate against
     * @return The CheckResult of evaluating the given license info
     */
    @VisibleForTesting
    private static CheckResult evaluateWithConfig(@Nullable String featureName, @NonNull LicenseHelper config) {
        SkuLookup skuInfo = config.getSkuInfo(featureName);
        // Serial, product state and FLU flag are read fresh on every call, so both sides of a
        // comparison use the same device state.
        String productSerial = ServiceLocator.getInstance().createProductInfo().getPsn();
        ProductState.State productState = new ProductState(config).getState();
        // A forced layout update blocks features only once it is enabled and its remaining time
        // has run out, e.g. remaining time 0 or negative.
        boolean isFluRequired = ServiceLocator.getInstance().getForcedLayoutUpdater().isDeprecated() &&
                ServiceLocator.getInstance().getForcedLayoutUpdater().accumulateElapsed() <= 0;

        return resolveState(skuInfo, config, productSerial, productState, isFluRequired);
    }

    /**
     * Resolves the configuration into a CheckResult.
     * @param skuLookup The SkuLookup from evaluating the feature name against the license info
     * @param config LicenseHelper containing the configuration to evaluate against
     * @param productSerial Product serial number used to look up the SKU entry
     * @param productState Current product state
     * @param isFluRequired Whether a forced layout update blocks the feature
     * @return The final CheckResult for the input
     */
    @VisibleForTesting
    private static CheckResult resolveState(@NonNull SkuLookup skuLookup, @NonNull LicenseHelper config, @NonNull String productSerial, @NonNull ProductState.State productState,
                                                   boolean isFluRequired) {
        // Status values used below: 0 means allowed, 1 blocked, 2 is returned only for entry "0".
        // The second value records which branch decided.
        if (skuLookup.isEnabled()) {
            String result = skuLookup.getEntry(productSerial);
            // A null or empty entry for this serial falls through to reason 5.
            if (!TextUtils.isEmpty(result)) {
                switch (result) {
                    case "0":
                        return new CheckResult(2, 0);
                    case "1":
                        return new CheckResult(1, 0);
                    case "2":
                        // Entry "2" depends only on expiry and the FLU flag, not on product state.
                        return resultFor(config.isNotExpired(), isFluRequired, 0);
                    case "3":
                        // Only trial, premium or license-enabled expired products keep the feature
                        if (productState == ProductState.State.Trial
                                || productState == ProductState.State.Premium
                                || (productState == ProductState.State.Expired
                                    && config.isLicenseEnabled())) {
                            return resultFor(config.isNotExpired(), isFluRequired, 3);
                        } else {
                            return new CheckResult(1, 3);
                        }
                    default:
                        // Any unrecognised entry string is treated as blocked with reason 4.
                        return new CheckResult(1, 4);
                }
            }
            return new CheckResult(1, 5);
        } else {
            // A disabled SKU lookup blocks with reason 6 regardless of the entry.
            return new CheckResult(1, 6);
        }
    }

    /**
     * The FLU check wins over expiry: an expired product under a required update reports reason 2,
     * not 1.
     */
    private static CheckResult resultFor(boolean isNotExpired, boolean isFluRequired, int reason){
        if(isFluRequired){
            return new CheckResult(1, 2);
        }else if(!isNotExpired){
            return new CheckResult(1, 1);
        }else{
            return new CheckResult(0, reason);
        }
    }
}
