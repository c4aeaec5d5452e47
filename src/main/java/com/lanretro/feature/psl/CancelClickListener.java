package com.lanretro.feature.psl;

import android.app.Activity;
import android.view.View;

/**
 * The upsell dialog's cancel button: returns RESULT_CANCELED with the dialog's entry and action,
 * and closes the dialog.
 */
final class CancelClickListener implements View.OnClickListener {
    final UpsellDialog dialog;

    CancelClickListener(UpsellDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setResult(Activity.RESULT_CANCELED, dialog.createResultIntent(Activity.RESULT_CANCELED));
        dialog.finish();
    }
}
