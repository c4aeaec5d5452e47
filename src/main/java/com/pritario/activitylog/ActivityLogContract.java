package com.pritario.activitylog;

import android.content.Context;
import android.net.Uri;

/**
 * Names the activity-log content provider: its authority, derived from the app's package, and the
 * URI of its "events" table.
 */
public final class ActivityLogContract {

    private ActivityLogContract() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".activitylog";
    }

    /**
     * The "events" table.
     */
    public static final class Events {

        private Events() {
        }

        public static Uri contentUri(Context context) {
            return Uri.parse("content://" + getAuthority(context) + "/events");
        }
    }
}
