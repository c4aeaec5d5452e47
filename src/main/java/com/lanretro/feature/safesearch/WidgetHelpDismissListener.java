/*
 * Dismisses the held dialog when the view it is attached to is clicked.
 */
package com.lanretro.feature.safesearch;

import android.view.View;

final class WidgetHelpDismissListener implements View.OnClickListener {

    final WidgetHelpDialog dialog;

    WidgetHelpDismissListener(WidgetHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
