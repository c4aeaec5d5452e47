package lib.shared.feature.common;

import android.content.Context;

import com.lanretro.symlog.Logger;

import app.core.security.antimalware.AntimalwareNotification;
import app.core.security.antimalware.ProtectionReporter;

/**
 * Reports app security's scan events to the user.
 */
public class ScanReporter {

    private final Context context;

    public ScanReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void reportFullScanStarted(ScanReport.Details details) {
        Logger.debug("ScanReporter", "Full scan started");
    }

    /**
     * Definitions were updated three times or more without a full scan in between: with smart
     * scan off, the user is offered to turn it on.
     */
    public void reportLuLimitReached(ScanReport.Details details) {
        if (!details.smartScanEnabled) {
            new ProtectionReporter(context).show(new AntimalwareNotification.SmartScanOffer());
        }
    }
}
