package com.lanretro.mobilesecurity.liveupdate;

import android.view.View;

/**
 * Closes the dialog; live update goes on without it.
 */
final class HideProgressListener implements View.OnClickListener {
    final LiveUpdateProgressDialog dialog;

    HideProgressListener(LiveUpdateProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
