package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyNortonReceiver extends BroadcastReceiver {
    final MyNortonFragment fragment;

    MyNortonReceiver(MyNortonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A login status change refreshes the posted account state.
        if ("psl.intent.action.LOGIN_STATUS_CHANGED".equals(intent.getAction())) {
            this.fragment.updateAccountStatus();
        }
    }
}
