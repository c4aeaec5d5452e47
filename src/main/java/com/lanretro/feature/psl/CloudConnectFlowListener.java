package com.lanretro.feature.psl;

/**
 * HTTP error dialog: retry reloads the failing page, anything else ends the flow.
 */
final class CloudConnectFlowListener implements CloudConnectDialogCallback {
    final CloudConnectActivity activity;

    CloudConnectFlowListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.viewModel.reloadFailedUrl();
    }

    @Override
    public final void onCancel() {
        activity.viewModel.cancelHttpError();
    }

    @Override
    public final void onDismiss() {
        activity.viewModel.cancelHttpError();
    }
}
