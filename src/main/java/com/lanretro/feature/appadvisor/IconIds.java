package com.lanretro.feature.appadvisor;

/**
 * The app advisor's plurals resource ids, by the names its classes use.
 */
final class IconIds {
    static final int account_info_count = R.plurals.account_info_count;
    static final int audio_info_count = R.plurals.audio_info_count;
    static final int browser_bookmarks_count = R.plurals.browser_bookmarks_count;
    static final int browser_history_count = R.plurals.browser_history_count;
    static final int calendar_info_count = R.plurals.calendar_info_count;
    static final int call_log_count = R.plurals.call_log_count;
    static final int camera_info_count = R.plurals.camera_info_count;
    static final int contact_info_count = R.plurals.contact_info_count;
    static final int device_info_count = R.plurals.device_info_count;
    static final int email_address_count = R.plurals.email_address_count;
    static final int installed_app_info_count = R.plurals.installed_app_info_count;
    static final int location_info_count = R.plurals.location_info_count;
    static final int operator_info_count = R.plurals.operator_info_count;
    static final int phone_number_count = R.plurals.phone_number_count;
    static final int photo_info_count = R.plurals.photo_info_count;
    static final int running_app_info_count = R.plurals.running_app_info_count;
    static final int settings_info_count = R.plurals.settings_info_count;
    static final int sim_card_info_count = R.plurals.sim_card_info_count;
    static final int sms_info_count = R.plurals.sms_info_count;
    static final int social_network_account_count = R.plurals.social_network_account_count;
    static final int video_info_count = R.plurals.video_info_count;
    static final int voice_mail_account_count = R.plurals.voice_mail_account_count;
    static final int w = R.plurals.app_advisor_icon_ids_w;
    static final int x = R.plurals.app_advisor_icon_ids_x;
    static final int y = R.plurals.app_advisor_icon_ids_y;

    private IconIds() {
    }
}
