package app.feature.security.common;

import android.app.Activity;
import android.content.BroadcastReceiver;

/**
 * Watches the location providers while the system's location settings are open (the map asked
 * the user to turn location on); {@link ProviderChangeReceiver} brings the activity back.
 */
public class LocationSettingsMonitor {

    public final Activity activity;
    public BroadcastReceiver receiver;
    public long startTime;

    public LocationSettingsMonitor(Activity activity) {
        this.activity = activity;
    }

    public void stop() {
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException alreadyUnregistered) {
                // the receiver unregistered itself
            }
            receiver = null;
        }
    }
}
