/*
 * When the dialog itself is cancelled, this calls the callback's onDismiss action, not its
 * onCancel action.
 */
package com.lanretro.feature.psl;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

  final CloudConnectActivity activity;
  final CloudConnectDialogCallback actions;

  DialogCancelListener(CloudConnectActivity activity,
      CloudConnectDialogCallback actions) {
    this.activity = activity;
    this.actions = actions;
  }

  @Override public final void onCancel(DialogInterface dialog) {
    actions.onDismiss();
  }
}
