package com.lanretro.mobilesecurity.liveupdate;

import android.view.View;

import com.lanretro.featurelib.App;

/**
 * Stops live update, which ends once the components in progress are done, and closes the dialog.
 */
final class StopUpdateListener implements View.OnClickListener {
    final LiveUpdateProgressDialog dialog;

    StopUpdateListener(LiveUpdateProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((App) dialog.getApplicationContext()).stopLiveUpdate();
        dialog.finish();
    }
}
