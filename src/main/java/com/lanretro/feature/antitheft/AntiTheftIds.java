package com.lanretro.feature.antitheft;

import com.lanretro.mobilesecurity.R;

/**
 * View ids of the anti-theft screens and dialogs.
 */
final class AntiTheftIds {
    static final int enable_device_admin_dialog_message = R.id.enable_device_admin_dialog_message;
    static final int enable_device_admin_dialog_enable_button = R.id.enable_device_admin_dialog_enable_button;
    static final int enable_device_admin_dialog_close_button = R.id.enable_device_admin_dialog_close_button;
    static final int enable_device_admin_fragment_message = R.id.enable_device_admin_fragment_message;
    static final int enable_device_admin_setup_button = R.id.enable_device_admin_setup_button;
    static final int enable_device_admin_skip_button = R.id.enable_device_admin_skip_button;
    static final int device_admin_disabled_message = R.id.device_admin_disabled_message;
    static final int device_admin_disabled_enable_button = R.id.device_admin_disabled_enable_button;
    static final int device_admin_disabled_close_button = R.id.device_admin_disabled_close_button;
    static final int lock_screen_title = R.id.lock_screen_title;
    static final int lock_screen_message = R.id.lock_screen_message;
    static final int lock_screen_button = R.id.lock_screen_button;
    static final int device_lock_set_password_button = R.id.device_lock_set_password_button;
    static final int device_lock_close_button = R.id.device_lock_close_button;
    static final int device_lock_message = R.id.device_lock_message;
    static final int row1Button = R.id.row1Button;
    static final int anti_theft_continue = R.id.anti_theft_continue;
    static final int text_setup = R.id.text_setup;
    static final int upgrade_warning_enable_button = R.id.upgrade_warning_enable_button;
    static final int upgrade_warning_later_button = R.id.upgrade_warning_later_button;
    static final int row1Status = R.id.row1Status;
    static final int primaryStatus = R.id.antitheft_primaryStatus;
    static final int secondaryStatus = R.id.antitheft_secondaryStatus;
    static final int phoneStateButton = R.id.antitheft_phoneStateButton;
    static final int productLinkButton = R.id.antitheft_productLinkButton;
    static final int locateSwitch = R.id.antitheft_locateSwitch;
    static final int phoneStateContainer = R.id.antitheft_phoneStateContainer;
    static final int wipeSwitch = R.id.antitheft_wipeSwitch;
    static final int messageText = R.id.antitheft_messageText;
    static final int messageIcon = R.id.antitheft_messageIcon;
    static final int descriptionText = R.id.antitheft_descriptionText;
    static final int row1Icon = R.id.antitheft_row1Icon;
    static final int row1Text = R.id.antitheft_row1Text;
    static final int row1Detail = R.id.antitheft_row1Detail;
    static final int row2Icon = R.id.antitheft_row2Icon;
    static final int row2Text = R.id.antitheft_row2Text;
    static final int row2Detail = R.id.antitheft_row2Detail;
    static final int row2Button = R.id.antitheft_row2Button;
    static final int row3Icon = R.id.antitheft_row3Icon;
    static final int row3Text = R.id.antitheft_row3Text;
    static final int row3Detail = R.id.antitheft_row3Detail;
    static final int row3Button = R.id.antitheft_row3Button;
    static final int row4Icon = R.id.antitheft_row4Icon;
    static final int row4Text = R.id.antitheft_row4Text;
    static final int row4Detail = R.id.antitheft_row4Detail;
    static final int row4Button = R.id.antitheft_row4Button;
    static final int row5Icon = R.id.antitheft_row5Icon;
    static final int row5Text = R.id.antitheft_row5Text;
    static final int row5Detail = R.id.antitheft_row5Detail;
    static final int row5Button = R.id.antitheft_row5Button;
    static final int noticeRow = R.id.antitheft_noticeRow;
    static final int backgroundRow = R.id.antitheft_backgroundRow;
    static final int phoneStateTitle = R.id.antitheft_phoneStateTitle;
    static final int phoneStateDetail = R.id.antitheft_phoneStateDetail;
    static final int wipeTitle = R.id.antitheft_wipeTitle;
    static final int wipeDetail = R.id.antitheft_wipeDetail;
    static final int fragmentContainer = R.id.antitheft_fragmentContainer;

    private AntiTheftIds() {
    }
}
