package com.lanretro.mobilesecurity.flu;

import android.view.View;

/**
 * The dashboard message's button opens the update's progress dialog.
 */
final class LaunchUpdateListener implements View.OnClickListener {
    final FLUDashboardMessageFragment fragment;

    LaunchUpdateListener(FLUDashboardMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.launchProgressDialog();
    }
}
