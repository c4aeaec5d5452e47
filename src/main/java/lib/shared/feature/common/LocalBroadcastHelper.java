package lib.shared.feature.common;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's local broadcast manager, for broadcasts that stay inside the app.
 */
public class LocalBroadcastHelper {

    public final LocalBroadcastManager broadcastManager;

    public LocalBroadcastHelper(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }
}
