package shared.app.feature.appsecurity;

import android.content.Context;

import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.feature.threatscanner.ThreatScanner;

/**
 * App security's helpers around the installed packages and their scan.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * Starts a scan of the installed apps; the reason is logged with the scan.
     */
    public static void startScan(Context context, String reason) {
        ThreatScanner scanner = ThreatScanner.getInstance();
        scanner.initialize(context);
        scanner.startScan(new ScanConfigBuilder().withChecksum(reason).build());
    }
}
