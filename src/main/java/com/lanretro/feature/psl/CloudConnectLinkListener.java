/*
 * Each dialog action calls exactly one view-model method on the activity passed in. onCancel and
 * onDismiss share cancelForm, so the view model cannot tell which of them ended the dialog.
 */
package com.lanretro.feature.psl;

/**
 * Form resubmission dialog: confirming resends the form, anything else drops it.
 */
final class CloudConnectLinkListener implements CloudConnectDialogCallback {
    final CloudConnectActivity activity;

    CloudConnectLinkListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.viewModel.sendForm();
    }

    @Override
    public final void onCancel() {
        activity.viewModel.cancelForm();
    }

    @Override
    public final void onDismiss() {
        activity.viewModel.cancelForm();
    }
}
