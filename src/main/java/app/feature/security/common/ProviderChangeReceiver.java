package app.feature.security.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * The first location provider change after the location settings were opened: stops watching and,
 * within a minute of opening them, brings the activity back.
 */
public class ProviderChangeReceiver extends BroadcastReceiver {

    public final LocationSettingsMonitor monitor;

    public ProviderChangeReceiver(LocationSettingsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.stop();
        if (SystemClock.uptimeMillis() - monitor.startTime <= 60000) {
            Intent back = new Intent(monitor.activity, monitor.activity.getClass());
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            monitor.activity.startActivity(back);
        }
    }
}
