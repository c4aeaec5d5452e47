package com.lanretro.feature.psl;

import android.app.Activity;
import android.view.View;

/**
 * The upsell dialog's action button: returns RESULT_OK with the dialog's entry and cloud connect
 * action, for the caller to start that action, and closes the dialog.
 */
final class OkClickListener implements View.OnClickListener {
    final UpsellDialog dialog;

    OkClickListener(UpsellDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setResult(Activity.RESULT_OK, dialog.createResultIntent(Activity.RESULT_OK));
        dialog.finish();
    }
}
