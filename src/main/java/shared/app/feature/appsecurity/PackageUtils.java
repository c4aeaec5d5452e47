package shared.app.feature.appsecurity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import com.lanretro.feature.threatscanner.ThreatScanner;

import app.core.security.antimalware.AntimalwareNotification;
import app.core.security.antimalware.ProtectionReporter;
import shared.feature.security.common.AdvisorGpConfig;

/**
 * App security's helpers around the installed packages and their scan.
 */
public final class PackageUtils {

    /** The permissions the scans of storage ask for. */
    public static final String[] storagePermissions = new AdvisorGpConfig().permissions;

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

    /**
     * Starts a full scan (the installed apps and the storage's files) with the given reason.
     */
    public static void startFullScan(Context context, String reason) {
        ThreatScanner scanner = ThreatScanner.getInstance();
        scanner.initialize(context);
        scanner.startScan(new ScanConfigBuilder().withFullScan(true).withChecksum(reason).build());
    }

    /**
     * Keeps the state of the last full scan (1 started, 2 done, 7 interrupted), which the next
     * start of app security reads to resume a scan the process did not finish.
     */
    public static void setScanState(Context context, int state) {
        context.getSharedPreferences("AM_ScanState_Preference", Context.MODE_PRIVATE).edit()
                .putInt("ScanState", state).apply();
    }

    /** Keeps the reason the last full scan was started with. */
    public static void setScanStateReason(Context context, String reason) {
        context.getSharedPreferences("AM_ScanState_Preference", Context.MODE_PRIVATE).edit()
                .putString("ScanState_Reason", reason).apply();
    }

    /** Enables or disables one of the app's manifest components. */
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Asks the user for a scan: a notification whose tap starts a scan with the given reason.
     */
    public static void postNotification(Context context, String reason) {
        new ProtectionReporter(context).show(new AntimalwareNotification.ScanPrompt(reason));
    }

    /**
     * Whether app security's real-time scan still needs setting up: the permissions its scans of
     * storage need are not all granted.
     */
    public static boolean isSetupRequired(Context context) {
        return !new AdvisorGpConfig().isEnabled(context);
    }

    /**
     * Blocks an app found to be ransomware: the system's uninstall of it is put in front.
     */
    public static void blockApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Asks the system to uninstall the package (the user confirms).
     *
     * @return false when no activity takes the request
     */
    public static boolean launchUninstall(Context context, String packageName) {
        try {
            blockApp(context, packageName);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system's settings screen of the package, where the user can disable it.
     *
     * @return false when no settings screen could be opened
     */
    public static boolean openAppSettings(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the package holds an active device admin (it must be dropped before it can be
     * uninstalled).
     */
    public static boolean hasDeviceAdmin(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (admin.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether one of the package's accessibility services is turned on.
     */
    public static boolean hasAccessibility(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled != null) {
            for (String service : enabled.split(":")) {
                if (service.startsWith(packageName + "/")) {
                    return true;
                }
            }
        }
        return false;
    }
}
