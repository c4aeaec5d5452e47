/*
 * Click handler that opens the add-phone-number screen. It builds the intent against the
 * application context and starts it through the held call blocking activity.
 */
package com.lanretro.feature.callblocking;

import android.content.Intent;
import android.view.View;

final class AddPhoneNumberClickListener implements View.OnClickListener {
    final CallBlockingActivity activity;

    AddPhoneNumberClickListener(CallBlockingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),
                CallBlockingAddPhoneNumberActivity.class);
        activity.startActivity(intent);
    }

}
