/*
 * Click handler that finishes the warning activity, closing the screen without sending anything to
 * the core.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.view.View;

final class WarningCloseListener implements View.OnClickListener {
    final WarningActivity activity;

    WarningCloseListener(WarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
