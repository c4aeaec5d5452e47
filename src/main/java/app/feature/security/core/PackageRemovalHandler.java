package app.feature.security.core;

import android.content.Context;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;

import app.core.security.antimalware.AntimalwareNotification;
import app.core.security.antimalware.AppAdvisorNotification;
import app.core.security.antimalware.ProtectionReporter;

/**
 * Removes what app security keeps of a package that is gone (uninstalled or disabled): its
 * threat scanner results (the scanner's database drops their behaviors with them), and its malware and app advisor notifications. An
 * update keeps the results, which the scan of the new version replaces.
 */
public class PackageRemovalHandler {

    private final Context context;

    public PackageRemovalHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void removePackage(String packageName, boolean isUpdate) {
        ProtectionReporter reporter = new ProtectionReporter(context);
        reporter.getNotificationManager().cancel(packageName, new AntimalwareNotification.MalwareFound().getId());
        reporter.getNotificationManager().cancel(packageName, new AppAdvisorNotification.InstalledRisk().getId());
        if (isUpdate) {
            return;
        }
        ThreatScanner scanner = ThreatScanner.getInstance();
        scanner.initialize(context);
        String[] args = {packageName, ThreatScanner.ThreatType.NonInstalledFile.name()};
        scanner.delete(ThreatUris.threatUri, "packageOrPath = ? and threatType != ?", args);
        reporter.updateThreatNotification(false);
    }
}
