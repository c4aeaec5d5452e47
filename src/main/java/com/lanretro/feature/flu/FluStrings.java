package com.lanretro.feature.flu;

/**
 * String resource ids used by the app update.
 */
final class FluStrings
{
    static final int appLabel = R.string.app_name;
    static final int featureTitle = R.string.flu_feature_title;
    static final int logTitle = R.string.flu_log_title;
    static final int downloadedMessage = R.string.flu_log_apk_downloaded;
    static final int copyFailedMessage = R.string.flu_log_apk_copy_failed;
    static final int appUpdatedMessage = R.string.flu_log_app_updated;
    static final int installPermissionDescription = R.string.flu_install_permission_description;
    static final int updatingStatus = R.string.flu_updating;
}
