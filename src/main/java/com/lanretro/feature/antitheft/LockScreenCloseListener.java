package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.view.View;

/**
 * Closes the lock screen message.
 */
final class LockScreenCloseListener implements View.OnClickListener {
    private final Activity activity;

    LockScreenCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
