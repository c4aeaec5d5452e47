/*
 * Cancels the cloud connect flow through the activity's view model whenever the attached dialog is
 * cancelled.
 */
package com.lanretro.feature.psl;

import android.content.DialogInterface;

final class CloudConnectCancelListener implements DialogInterface.OnCancelListener {

  final CloudConnectActivity activity;

  CloudConnectCancelListener(CloudConnectActivity activity) {
    this.activity = activity;
  }

  @Override public final void onCancel(DialogInterface dialog) {
    activity.viewModel.cancelFlow();
  }
}
