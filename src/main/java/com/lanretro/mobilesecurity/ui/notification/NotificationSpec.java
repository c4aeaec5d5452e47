package com.lanretro.mobilesecurity.ui.notification;

import android.app.Notification;
import android.content.Context;

/**
 * A notification NotifyHelper shows or dismisses: its tag and id, and the notification it builds.
 * Written from its caller (NotifyHelper).
 */
public interface NotificationSpec {
    String getTag();

    int getId();

    Notification build(Context context);
}
