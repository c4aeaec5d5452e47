package com.lanretro.feature.callblocking.callblocker.ui;

import android.content.Intent;
import android.view.View;

/**
 * The block list's add button opens the add-number screen (written from CallBlockingActivity).
 */
class FabClickListener implements View.OnClickListener {
    private final CallBlockingActivity activity;

    FabClickListener(CallBlockingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CallBlockingAddPhoneNumberActivity.class));
    }
}
