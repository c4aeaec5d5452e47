/*
 * Click handler for the warning screen's action button. It sends the URL to the core with action 6
 * for an unsafe link or 7 otherwise, then closes the screen.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.view.View;

import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;

final class WarningButtonListener implements View.OnClickListener {
    final WarningActivity activity;
    final boolean isUnsafe;
    final String url;

    WarningButtonListener(WarningActivity activity, boolean isUnsafe, String url) {
        this.activity = activity;
        this.isUnsafe = isUnsafe;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        int action;
        Context context = this.activity.getApplicationContext();
        if (this.isUnsafe) {
            action = 6;
        } else {
            action = 7;
        }
        // No callback is passed, so the screen finishes without waiting for the action's outcome.
        LinkGuardManager.getInstance(context).takeAction(action, this.url, null);
        this.activity.finish();
    }
}
