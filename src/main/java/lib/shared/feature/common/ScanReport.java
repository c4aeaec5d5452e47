package lib.shared.feature.common;

/**
 * What app security reports about its scans to the app.
 */
public class ScanReport {

    /** The settings a report was made under. */
    public static class Details {
        public boolean smartScanEnabled;
    }
}
