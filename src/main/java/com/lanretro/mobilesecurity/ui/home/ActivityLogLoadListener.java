/*
 * Receives loaded activity log items and passes them straight to the activity's list adapter,
 * which replaces its list and redraws.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.support.annotation.NonNull;

import com.lanretro.activitylog.ActivityLogCallback;
import com.lanretro.activitylog.ActivityLogItem;

import java.util.List;

final class ActivityLogLoadListener implements ActivityLogCallback {

    final ActivityLogActivity activity;

    ActivityLogLoadListener(ActivityLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemsReceived(@NonNull List<ActivityLogItem> items) {
        activity.logAdapter.setItems(items);
    }
}
