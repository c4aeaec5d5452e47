package com.lanretro.feature.backup;

/**
 * Constants that expose package string resource ids of dialogs and messages.
 */
final class StringRes2 {
    static final int authFailedMessage = R.string.authFailedMessage;
    static final int backupErrorTitle = R.string.backupErrorTitle;
    static final int backupNoChangeTitle = R.string.backupNoChangeTitle;
    static final int cancelButton = R.string.cancelButton;
    static final int contacts = R.string.contacts;
    static final int contactsLabel = R.string.contactsLabel;
    static final int contactsOnDeviceLabel = R.string.contactsOnDeviceLabel;
    static final int deleteErrorTitle = R.string.deleteErrorTitle;
    static final int display_name_hint = R.string.display_name_hint;
    static final int fileNotFoundMessage = R.string.fileNotFoundMessage;
    static final int fileTooLargeMessage = R.string.fileTooLargeMessage;
    static final int generalErrorMessage = R.string.generalErrorMessage;
    static final int invalid_display_name = R.string.invalid_display_name;
    static final int networkErrorMessage = R.string.networkErrorMessage;
    static final int noChangeMessage = R.string.noChangeMessage;
    static final int okButton = R.string.okButton;
    static final int reloginErrorTitle = R.string.reloginErrorTitle;
    static final int requestFailedMessage = R.string.requestFailedMessage;
    static final int requestTimeoutMessage = R.string.requestTimeoutMessage;
    static final int restoreButton = R.string.restoreButton;
    static final int restoreDialogTitle = R.string.restoreDialogTitle;
    static final int serverErrorMessage = R.string.serverErrorMessage;
    static final int sign_in_action = R.string.sign_in_action;
    static final int sign_in_notification_text = R.string.sign_in_notification_text;
    static final int sign_in_notification_title = R.string.sign_in_notification_title;
    static final int unexpectedErrorMessage = R.string.unexpectedErrorMessage;

    private StringRes2() {
    }
}
