package com.lanretro.starmobile.ncw.collector.util;

import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.interfaces.CollectorConfig;

import java.lang.reflect.Method;
import java.util.Properties;

/**
 * read config value from config object defined by customer app or from system attributes
 *
 */
public final class ConfigReader {
    /**
     * get the property value and wrap with try catch to avoid crash. Properties
     * has build in default value. But in order to keep the interface same as
     * other interface, it is wrapped here.
     *
     * @param properties
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getIntProperty(Properties properties, String key,
                                      int defaultValue) {
        try {
            // A missing key gives null, which throws NumberFormatException; the caller then gets
            // the default.
            return Integer.valueOf(properties.getProperty(key));
        } catch (RuntimeException e) {
            CollectorUtils.logWarning("Get user properties failed with runtime exception from " + key + " because of " + e.getMessage());
            return defaultValue;
        } catch (Exception e) {
            CollectorUtils.logWarning("Get user properties failed from " + key + " because of " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * get the property value and wrap with try catch to avoid crash. Properties
     * has build in default value. But in order to keep the interface same as
     * other interface, it is wrapped here.
     *
     * @param properties
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getStringProperty(Properties properties, String key, String defaultValue) {
        try {
            // A missing key gives the supplied default.
            return properties.getProperty(key, defaultValue);
        } catch (RuntimeException e) {
            CollectorUtils.logWarning("Get user properties failed with runtime exception from " + key + " because of " + e.getMessage());
            return defaultValue;
        } catch (Exception e) {
            CollectorUtils.logWarning("Get user properties failed from " + key + " because of " + e.getMessage());
            return defaultValue;
        }
    }

    /**
     * instead of storing the properties in file, we go through the system
     * attributes and get the configuration from there.
     *
     * @param config
     */
    public static boolean applyDebugOverrides(CollectorConfig config) {

        DebugConfig debugConfig = new DebugConfig();

        debugConfig.debugMode = ConfigReader
                .getSystemPropertyBoolean("debug.smrs.ncw_debug_mode");

        // The numeric overrides are read only when the debug-mode property is true; otherwise they
        // stay at -1 and are skipped below.
        if (debugConfig.debugMode) {
            debugConfig.collectDuration = getSystemPropertyInt("debug.smrs.collect_duration");
            debugConfig.uploadDuration = getSystemPropertyInt("debug.smrs.upload_duration");
            debugConfig.minUploadDuration = getSystemPropertyInt("debug.smrs.min_upload_duration");
            debugConfig.uploadUrl = getSystemPropertyString("debug.smrs.upload_server_url");
            debugConfig.maxRecordsCount = getSystemPropertyInt("debug.smrs.max_records_count");
            debugConfig.batteryDownUnits = getSystemPropertyInt("debug.smrs.battery_dg_unit");

            CollectorUtils.logDebug("system properties info: collect duration: "
                    + debugConfig.collectDuration + ", upload duration: "
                    + debugConfig.uploadDuration + ", min upload duration: "
                    + debugConfig.minUploadDuration + ", upload url: "
                    + debugConfig.uploadUrl + ", max records: "
                    + debugConfig.maxRecordsCount + ", battery down units: "
                    + debugConfig.batteryDownUnits);
        }

        // Debug mode is activated when the debugMode system property is true or the
        // user's config is verbose.
        if (!debugConfig.debugMode && !config.verbose) {
            CollectorUtils.logInfo("debug mode disabled.");
            return false;
        }

        // In verbose mode the user's config values are applied first; debug system
        // properties may override them below.
        if (config.verbose) {
            if (config.pollIntervalMinutes > 0) {
                long preset = CollectorUtils
                        .minutesToMillis(config.pollIntervalMinutes);
                // The minimum interval is lowered to half the poll interval only when the poll
                // interval is below the current minimum. For example, 1 minute gives 60000 ms, and
                // the minimum becomes 30000 ms.
                if (preset < CollectorSettings.getMinInterval()) {
                    CollectorSettings.setMinInterval(preset / 2);
                }
            }
            CollectorSettings.setCollectorUrl(config.serverUrl);
            // initialDelayMinutes is passed as the record-count limit; the debug override below
            // writes the same field.
            CollectorSettings.setMaxCollectRecordsCount(config.initialDelayMinutes);
        }

        if (debugConfig.collectDuration > 0) {
            // The system property takes precedence over the verbose user value and is written back
            // into config.
            if (debugConfig.collectDuration != config.pollIntervalMinutes) {
                config.pollIntervalMinutes = debugConfig.collectDuration;
                long preset = CollectorUtils
                        .minutesToMillis(debugConfig.collectDuration);
                if (preset < CollectorSettings.getMinInterval()) {
                    CollectorSettings.setMinInterval(preset / 2);
                }
            }
        }

        if (debugConfig.uploadDuration > 0
                && debugConfig.uploadDuration != config.fullInventoryIntervalMinutes) {
            config.fullInventoryIntervalMinutes = debugConfig.uploadDuration;
        }

        // URLs of 5 characters or fewer are ignored as unusable.
        if (debugConfig.uploadUrl != null
                && debugConfig.uploadUrl.length() > 5
                && !debugConfig.uploadUrl.equals(config.serverUrl)) {
            config.serverUrl = debugConfig.uploadUrl;
            CollectorSettings.setCollectorUrl(config.serverUrl);
        }

        if (debugConfig.maxRecordsCount > 0
                && debugConfig.maxRecordsCount != config.initialDelayMinutes) {
            config.initialDelayMinutes = debugConfig.maxRecordsCount;
            CollectorSettings.setMaxCollectRecordsCount(config.initialDelayMinutes);
        }

        // This is always set when debug is active; the fallback is 720 minutes.
        CollectorSettings.setUploadMinIntervalMinute(debugConfig.minUploadDuration > 0 ? debugConfig.minUploadDuration
                : 720L);

        if (debugConfig.batteryDownUnits > 0) {
            CollectorSettings.setBatteryDownUnits(debugConfig.batteryDownUnits);
        }

        CollectorUtils.logInfo(CollectorUtils.formatLocale("Debug file loaded! Upload url: %s, Collect Duration: %s mins, upload interval: %s mins," +
                        " maxium records: %s, traceview= %s", config.serverUrl, config.pollIntervalMinutes,
                config.fullInventoryIntervalMinutes, config.initialDelayMinutes, config.useTestServer));

        // Verbose is forced on, so a later call applies the user values even if the debug property
        // is off.
        config.verbose = true;
        CollectorSettings.setCollectorDebug();
        CollectorUtils.logInfo("Debug mode activated!");
        return true;
    }

    /**
     * get system property.
     *
     * @param key
     * @return
     */
    private static boolean getSystemPropertyBoolean(String key) {
        Boolean result = false;
        try {
            Class<?> SYSTEM_PROPERTIES = Class.forName("android.os.SystemProperties");
            Method method = SYSTEM_PROPERTIES.getDeclaredMethod("get", String.class);
            // A missing or non-"true" value reads as false.
            result = Boolean.valueOf((String) method.invoke(null, key));
        } catch (RuntimeException e) {
            CollectorUtils.logWarning("Get system properties failed with runtime exception from " + key + " because of " + e.getMessage());
        } catch (Exception e) {
            CollectorUtils.logWarning("Get system properties failed from " + key + " because of " + e.getMessage());
        }
        return result;
    }

    public static boolean getBooleanProperty(Properties properties, String key, boolean defaultValue) {
        Boolean booleanProperties = defaultValue;
        try {
            // A missing key gives the supplied default.
            booleanProperties = Boolean.valueOf(properties.getProperty(key, String.valueOf(defaultValue)));
        } catch (RuntimeException e) {
            CollectorUtils.logWarning("Get user properties failed with runtime exception from " + key + " because of " + e.getMessage());
            return defaultValue;
        } catch (Exception e) {
            CollectorUtils.logWarning("Get user properties failed from " + key + " because of " + e.getMessage());
            return defaultValue;
        }
        return booleanProperties;
    }

    /**
     * get system property.
     *
     * @param key
     * @return
     */
    private static String getSystemPropertyString(String key) {
        String result = null;
        try {
            Class<?> SYSTEM_PROPERTIES = Class.forName("android.os.SystemProperties");
            Method method = SYSTEM_PROPERTIES.getDeclaredMethod("get", String.class);
            // An absent property usually comes back as an empty string rather than null, so
            // callers check the length.
            result = (String) method.invoke(null, key);
        } catch (RuntimeException e) {
            CollectorUtils.logWarning("Get system properties failed with runtime exception from " + key + " because of " + e.getMessage());
        } catch (Exception e) {
            CollectorUtils.logWarning("Get system properties failed from " + key + " because of " + e.getMessage());
        }
        return result;
    }

    /**
     * get system property.
     *
     * @param key
     * @return
     */
    private static int getSystemPropertyInt(String key) {
        // -1 means unset or unparsable; callers treat any value that is not positive as no
        // override.
        int setting = -1;
        try {
            Class<?> SYSTEM_PROPERTIES = Class.forName("android.os.SystemProperties");
            Method method = SYSTEM_PROPERTIES.getDeclaredMethod("get", String.class);
            setting = Integer.valueOf((String) method.invoke(null, key));
        } catch (RuntimeException e) {
            CollectorUtils.logWarning("Get system properties failed with runtime exception from " + key + " because of " + e.getMessage());
        } catch (Exception e) {
            CollectorUtils.logWarning("Get system properties failed from " + key + " because of " + e.getMessage());
        }

        return setting;
    }
}
