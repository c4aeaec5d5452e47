package shared.feature.security.common;

/**
 * An event of app security's scanning; it travels as a local broadcast named by its class.
 */
public abstract class ScanEvent {

    /** Smart scan was turned on. */
    public static final class SmartScanEnabledEvent extends ScanEvent {
    }

    /** External storage was mounted or removed. */
    public static final class SdcardEvent extends ScanEvent {
    }
}
