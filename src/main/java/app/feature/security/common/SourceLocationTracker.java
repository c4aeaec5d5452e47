package app.feature.security.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.util.LocationFinder;

/**
 * The device's place, the source of the privacy map's paths: the place the privacy report stored
 * (an accurate one, else the country's, as the app advisor keeps them), else, with the location
 * permission, the device's last known location.
 */
public class SourceLocationTracker {

    public interface Listener {
        void onSourceLocationChanged(double latitude, double longitude);
    }

    public final Context context;
    public final Listener listener;

    public SourceLocationTracker(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void start() {
        SharedPreferences pref = context.getSharedPreferences("privacy_report_preference", Context.MODE_PRIVATE);
        for (String kind : new String[] {"ACCURATE", "COUNTRY"}) {
            if (pref.contains("pref.key." + kind + "_LOCATION_LATITUDE")) {
                listener.onSourceLocationChanged(
                        Double.longBitsToDouble(pref.getLong("pref.key." + kind + "_LOCATION_LATITUDE", 0)),
                        Double.longBitsToDouble(pref.getLong("pref.key." + kind + "_LOCATION_LONGTITUDE", 0)));
                return;
            }
        }
        if (PermissionUtils.hasAllPermissions(context, LocationFinder.LOCATION_PERMISSIONS)) {
            Location last = new LocationFinder(context).getBestLastLocation();
            if (last != null) {
                listener.onSourceLocationChanged(last.getLatitude(), last.getLongitude());
            }
        }
    }
}
