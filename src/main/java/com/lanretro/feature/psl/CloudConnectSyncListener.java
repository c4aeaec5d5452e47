package com.lanretro.feature.psl;

/**
 * SSL error dialog: the page is not secure, so every choice cancels the load.
 */
final class CloudConnectSyncListener implements CloudConnectDialogCallback {
    final CloudConnectActivity activity;

    CloudConnectSyncListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.viewModel.cancelSslError();
    }

    @Override
    public final void onCancel() {
        activity.viewModel.cancelSslError();
    }

    @Override
    public final void onDismiss() {
        activity.viewModel.cancelSslError();
    }
}
