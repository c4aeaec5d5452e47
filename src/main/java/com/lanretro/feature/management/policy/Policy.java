package com.lanretro.feature.management.policy;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.Logger;

import java.util.Map;

/**
 * Policy maintains and provides the apis to parse and apply a set of settings policy json to target features in the device.
 */
class Policy {
    private static final String TAG = Policy.class.getSimpleName();

    /**
     * The locked attribute comes as the string "1" or "0", never as a JSON boolean.
     */
    private static final String TRUE = "1";
    private static final String FALSE = "0";

    public Map<String, Settings> settings;

    public class Settings {
        public class Attributes {
            public String locked;
        }

        public Attributes attributes;
        public JsonElement data;
    }

    /**
     * Create a Policy object instance from the given settings json.
     */
    public static Policy fromJson(String settingsJson) {
        Policy policy = null;
        try {
            // Gson yields null for empty or null input, so callers must handle a null Policy both
            // here and when parsing fails.
            policy = new Gson().fromJson(settingsJson, Policy.class);
        } catch (JsonSyntaxException jse) {
            Logger.error(TAG, "invalid JSON settings data: \n " + jse.getMessage());
        }
        return policy;
    }

    /**
     * Validate the current settings and related attributes are valid or not.
     * @param logger PolicyLogger instance
     * @return a Pair object with first set to false and second set to unrecognized/illegal setting if validation failed.
     * Otherwise Pair with true, null
     */
    public Pair<Boolean, String> validate(PolicyLogger logger) {
        // Checks stop at the first bad key; that key is what gets reported back to the sender.
        Pair<Boolean, String> result = new Pair<>(true, null);

        if (settings != null) {
            PolicySettingsFactory factory = new PolicySettingsFactory(logger);
            for (String key : settings.keySet()) {
                // This local hides the field of the same name; this.settings refers to the map.
                Settings settings = this.settings.get(key);
                if (TextUtils.isEmpty(key) || settings == null) {
                    Logger.error(TAG, "null settings: " + key);
                    result = new Pair<>(false, key);
                    break;
                } else if (settings.attributes == null || settings.attributes.locked == null) {
                    Logger.error(TAG, "empty setting attributes.");
                    result = new Pair<>(false, key);
                    break;
                } else if (!(settings.attributes.locked.equals(TRUE) || settings.attributes.locked.equals(FALSE))) {
                    Logger.error(TAG, "invalid attributes.locked value.");
                    result = new Pair<>(false, key);
                    break;
                } else {
                    PolicySettings policySettings = null;
                    try {
                        // data is passed on as its JSON text, as it came; a JSON null counts as no
                        // data.
                        policySettings = factory.createSettings(key, settings.data == null || settings.data.isJsonNull() ? null : settings.data.toString());
                    } catch (JsonSyntaxException jse) {
                        Logger.error(TAG, "invalid setting data format: " + key);
                        result = new Pair<>(false, key);
                        break;
                    }

                    // A null result means the factory does not support the key; such keys pass
                    // validation and are skipped when applying.
                    if (policySettings != null && !policySettings.validate()) {
                        Logger.error(TAG, "failed to validate policy settings:" + key);
                        result = new Pair<>(false, key);
                        break;
                    }
                }
            }
        } else {
            Logger.error(TAG, "empty policy settings.");
            result = new Pair<>(false, null);
        }

        return result;
    }

    /**
     * Apply settings enforced by the policy to the related feature.
     * @param logger PolicyLogger instance
     * @return a Pair object with first set to false and second set to feature/setting which cannot be applied properly.
     * Otherwise Pair with true, null
     */
    public Pair<Boolean, String> apply(PolicyLogger logger) {
        Pair<Boolean, String> result = new Pair<>(true, null);
        PolicySettingsFactory factory = new PolicySettingsFactory(logger);
        for (String key : settings.keySet()) {
            Settings settings = this.settings.get(key);
            // Any value other than "0" is treated as locked, the stricter choice.
            boolean locked = TRUE.equals(settings.attributes.locked) ? true : (FALSE.equals(settings.attributes.locked) ? false : true);
            PolicySettings policySettings = factory.createSettings(key, settings.data == null || settings.data.isJsonNull() ? null : settings.data.toString());

            if (policySettings != null && !policySettings.apply(locked)) {
                Logger.error(TAG, "failed to apply policy settings:" + key);
                result = new Pair<>(false, key);
                // Settings applied before the failing key stay applied; nothing is rolled back.
                break;
            }
        }

        return result;
    }
}
