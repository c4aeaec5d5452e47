package com.lanretro.feature.appadvisor;

/**
 * The app advisor's drawable resource ids, by the names its classes use.
 */
final class IconResources {
    static final int accountInfoIcon = R.drawable.account_info_icon;
    static final int accountInfoIconAlt = R.drawable.account_info_icon_alt;
    static final int audioInfoIcon = R.drawable.audio_info_icon;
    static final int audioInfoIconAlt = R.drawable.audio_info_icon_alt;
    static final int bookmarkAdsIcon = R.drawable.bookmark_ads_icon;
    static final int bookmarkAdsIconAlt = R.drawable.bookmark_ads_icon_alt;
    static final int browserBookmarksIcon = R.drawable.browser_bookmarks_icon;
    static final int browserBookmarksIconAlt = R.drawable.browser_bookmarks_icon_alt;
    static final int browserHistoryIcon = R.drawable.browser_history_icon;
    static final int browserHistoryIconAlt = R.drawable.browser_history_icon_alt;
    static final int calendarInfoIcon = R.drawable.calendar_info_icon;
    static final int calendarInfoIconAlt = R.drawable.calendar_info_icon_alt;
    static final int callLogIcon = R.drawable.call_log_icon;
    static final int callLogIconAlt = R.drawable.call_log_icon_alt;
    static final int cameraInfoIcon = R.drawable.camera_info_icon;
    static final int cameraInfoIconAlt = R.drawable.camera_info_icon_alt;
    static final int changeHomepageIcon = R.drawable.change_homepage_icon;
    static final int changeHomepageIconAlt = R.drawable.change_homepage_icon_alt;
    static final int contactInfoIcon = R.drawable.contact_info_icon;
    static final int contactInfoIconAlt = R.drawable.contact_info_icon_alt;
    static final int deviceInfoIcon = R.drawable.device_info_icon;
    static final int deviceInfoIconAlt = R.drawable.device_info_icon_alt;
    static final int dialtoneAdsIcon = R.drawable.dialtone_ads_icon;
    static final int dialtoneAdsIconAlt = R.drawable.dialtone_ads_icon_alt;
    static final int emailAddressIcon = R.drawable.email_address_icon;
    static final int emailAddressIconAlt = R.drawable.email_address_icon_alt;
    static final int installAppIcon = R.drawable.install_app_icon;
    static final int installAppIconAlt = R.drawable.install_app_icon_alt;
    static final int installedAppInfoIcon = R.drawable.installed_app_info_icon;
    static final int installedAppInfoIconAlt = R.drawable.installed_app_info_icon_alt;
    static final int locationInfoIcon = R.drawable.location_info_icon;
    static final int locationInfoIconAlt = R.drawable.location_info_icon_alt;
    static final int notificationBarAdsIcon = R.drawable.notification_bar_ads_icon;
    static final int notificationBarAdsIconAlt = R.drawable.notification_bar_ads_icon_alt;
    static final int operatorInfoIcon = R.drawable.operator_info_icon;
    static final int operatorInfoIconAlt = R.drawable.operator_info_icon_alt;
    static final int phoneNumberIcon = R.drawable.phone_number_icon;
    static final int phoneNumberIconAlt = R.drawable.phone_number_icon_alt;
    static final int photoInfoIcon = R.drawable.photo_info_icon;
    static final int photoInfoIconAlt = R.drawable.photo_info_icon_alt;
    static final int placeholderIcon = R.drawable.placeholder_icon;
    static final int puaIcon = R.drawable.pua_icon;
    static final int puaIconAlt = R.drawable.pua_icon_alt;
    static final int runningAppInfoIcon = R.drawable.running_app_info_icon;
    static final int runningAppInfoIconAlt = R.drawable.running_app_info_icon_alt;
    static final int selfUpdateIcon = R.drawable.self_update_icon;
    static final int selfUpdateIconAlt = R.drawable.self_update_icon_alt;
    static final int settingsInfoIcon = R.drawable.settings_info_icon;
    static final int settingsInfoIconAlt = R.drawable.settings_info_icon_alt;
    static final int shortcutAdsIcon = R.drawable.shortcut_ads_icon;
    static final int shortcutAdsIconAlt = R.drawable.shortcut_ads_icon_alt;
    static final int simCardInfoIcon = R.drawable.sim_card_info_icon;
    static final int simCardInfoIconAlt = R.drawable.sim_card_info_icon_alt;
    static final int smsInboxAdsIcon = R.drawable.sms_inbox_ads_icon;
    static final int smsInboxAdsIconAlt = R.drawable.sms_inbox_ads_icon_alt;
    static final int smsInfoIcon = R.drawable.sms_info_icon;
    static final int smsInfoIconAlt = R.drawable.sms_info_icon_alt;
    static final int socialNetworkAccountIcon = R.drawable.social_network_account_icon;
    static final int socialNetworkAccountIconAlt = R.drawable.social_network_account_icon_alt;
    static final int videoInfoIcon = R.drawable.video_info_icon;
    static final int videoInfoIconAlt = R.drawable.video_info_icon_alt;

    private IconResources() {
    }
}
