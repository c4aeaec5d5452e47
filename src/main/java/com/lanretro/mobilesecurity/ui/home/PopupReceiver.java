/*
 * Forwards every broadcast it receives to MainUIPopupHelper.updatePopup, without reading the
 * intent's action or extras.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PopupReceiver extends BroadcastReceiver {
    PopupReceiver(MainUIPopupHelper mainUIPopupHelper) {
        this.helper = mainUIPopupHelper;
    }

    public final void onReceive(Context context, Intent intent) {
        this.helper.updatePopup();
    }

    private final MainUIPopupHelper helper;
}
