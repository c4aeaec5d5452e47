package com.lanretro.feature.backup;

/**
 * Constants that expose package view resource ids of the list items and dialogs.
 */
final class IdRes2 {
    static final int backupContactsText = R.id.backupContactsText;
    static final int backupNameText = R.id.backupNameText;
    static final int backupTimeText = R.id.backupTimeText;
    static final int detailText = R.id.detailText;
    static final int devContactsText = R.id.devContactsText;
    static final int display_name_layout = R.id.backup_name_layout;
    static final int firstButton = R.id.firstButton;
    static final int fragmentContainer = R.id.fragmentContainer;
    static final int iconImage = R.id.iconImage;
    static final int moreButton = R.id.moreButton;
    static final int replaceContactsRadio = R.id.replaceContactsRadio;
    static final int restoreModeGroup = R.id.restoreModeGroup;
    static final int secondButton = R.id.secondButton;

    private IdRes2() {
    }
}
