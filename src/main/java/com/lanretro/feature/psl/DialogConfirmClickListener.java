/*
 * Routes a click on the dialog's confirm view to the onConfirm action of the callback supplied
 * alongside the activity.
 */
package com.lanretro.feature.psl;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {

  final CloudConnectActivity activity;
  final CloudConnectDialogCallback actions;

  DialogConfirmClickListener(CloudConnectActivity activity,
      CloudConnectDialogCallback actions) {
    this.activity = activity;
    this.actions = actions;
  }

  @Override public final void onClick(final View v) {
    actions.onConfirm();
  }
}
