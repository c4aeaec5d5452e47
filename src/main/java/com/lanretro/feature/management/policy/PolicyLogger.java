package com.lanretro.feature.management.policy;

/**
 * This interface provides callback for PolicySettings to log the setting changes to Activity Log.
 */
interface PolicyLogger {

    /**
     * Both arguments are string resource ids: the setting's name and its new value.
     */
    void insertActivityLog(int featureNameResId, int settingResId);
}
