/*
 * Routes a click on the dialog's cancel view to the onCancel action of the callback supplied
 * alongside the activity.
 */
package com.lanretro.feature.psl;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {

  final CloudConnectActivity activity;
  final CloudConnectDialogCallback actions;

  DialogCancelClickListener(CloudConnectActivity activity,
      CloudConnectDialogCallback actions) {
    this.activity = activity;
    this.actions = actions;
  }

  @Override public final void onClick(View v) {
    actions.onCancel();
  }
}
