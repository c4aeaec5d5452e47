package com.lanretro.feature.flu;

/**
 * View ids used by the app update's screens.
 */
final class FluIds
{
    static final int popupTitle = R.id.flu_popup_title;
    static final int popupMessage = R.id.flu_popup_message;
    static final int updateButton = R.id.flu_popup_update_button;
    static final int closeButton = R.id.flu_popup_close_button;
    static final int progressBar = R.id.flu_popup_progress;
    static final int progressView = R.id.flu_progress_view;
    static final int lastUpdateText = R.id.flu_last_update_text;
    static final int wifiOnlySwitch = R.id.flu_wifi_only_switch;
    static final int liveUpdateButton = R.id.flu_live_update_button;
    static final int helpHeader = R.id.help_ui_liveupdate_layout;
    static final int helpCheckedText = R.id.help_ui_liveupdate_title;
    static final int helpDetails = R.id.help_ui_liveupdate_content;
}
