package com.lanretro.feature.psl;

/**
 * Actions of a Cloud Connect alert dialog: the positive button, the negative button, and the
 * dialog being cancelled.
 */
interface CloudConnectDialogCallback {

    void onConfirm();

    void onCancel();

    void onDismiss();
}
