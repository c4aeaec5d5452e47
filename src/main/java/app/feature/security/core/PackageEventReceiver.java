package app.feature.security.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritario.feature.appsecurity.NotificationActionService;

import app.core.security.antimalware.AntimalwareNotification;
import app.core.security.antimalware.ProtectionReporter;

/**
 * The notification action service's listener of the device: once the app it uninstalls is gone
 * its malware notification goes and the service stops; the screen going off stops it too.
 */
public class PackageEventReceiver extends BroadcastReceiver {

    private final NotificationActionService service;

    public PackageEventReceiver(NotificationActionService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            if (packageName == null || !packageName.equals(service.targetPackage)) {
                return;
            }
            new ProtectionReporter(context).getNotificationManager()
                    .cancel(packageName, new AntimalwareNotification.MalwareFound().getId());
        }
        service.stopSelf();
    }
}
