package com.lanretro.feature.psl;

import android.view.View;

/**
 * The close button cancels the whole cloud connect flow.
 */
final class CloudConnectCloseListener implements View.OnClickListener {
    final CloudConnectActivity activity;

    CloudConnectCloseListener(CloudConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewModel.cancelFlow();
    }
}
