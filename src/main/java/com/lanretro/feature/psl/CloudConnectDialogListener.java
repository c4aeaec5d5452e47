package com.lanretro.feature.psl;

/**
 * Network error dialog: retry reloads the page, anything else ends the flow.
 */
final class CloudConnectDialogListener implements CloudConnectDialogCallback {
    final CloudConnectActivity activity;

    CloudConnectDialogListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.viewModel.reloadFailedUrl();
    }

    @Override
    public final void onCancel() {
        activity.viewModel.cancelNetworkError();
    }

    @Override
    public final void onDismiss() {
        activity.viewModel.cancelNetworkError();
    }
}
